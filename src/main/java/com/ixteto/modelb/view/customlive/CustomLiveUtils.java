/*
 * Starts and stops an RTMP live upload through IxtetoPlayer, with a static flag so that repeated
 * start or stop calls only log and return. Starting initialises the player, schedules a forced key
 * frame every five seconds, and runs the stream start and optional audio recording off the UI
 * thread. Stopping stops the recorder and stream in the background, clears the player listener and
 * disposes the timer.
 */
package com.ixteto.modelb.view.customlive;

import com.ixteto.internal.video.core.audio.IxtetoAudioRecorderUtils;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.video.IxtetoPlayer;
import com.ixteto.video.NetWorkProxyJni;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CustomLiveUtils {
    /**
     * Set when a start is accepted, before the background start has run, so it records the
     * requested state rather than a confirmed connection.
     */
    private static boolean isStartingRtmp = false;
    /**
     * Key-frame timer subscription, kept so stopRtmpUpload can dispose it.
     */
    private static Disposable mDisposable;


    public static void startRtmpUpload(boolean isStartRecorder, String url) {
        if (isStartingRtmp) {
            IxtetoLog.debug_i("live_tag", "直播已开启，不用重复打开");
            return;
        }
        isStartingRtmp = true;
        IxtetoPlayer.init();
        // request a key frame every 5 seconds while streaming
        mDisposable = Observable.interval(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        NetWorkProxyJni.ForceKeyFrame(0);
                    }
                });
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                // The return code of rtmpStart is only logged; isStartingRtmp stays true whatever
                // it returns.
                IxtetoLog.debug_i("live_tag", "star rtmp code : " + IxtetoPlayer.rtmpStart(url));
                // Recording starts only after rtmpStart has returned on the same background
                // thread.
                if (isStartRecorder) {
                    IxtetoAudioRecorderUtils.instance_().startRecording();
                }
            }
        });
    }

    public static void stopRtmpUpload() {
        if (!isStartingRtmp) {
            IxtetoLog.debug_i("live_tag", "直播已关闭，不用重复关闭");
            return;
        }
        isStartingRtmp = false;
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                IxtetoAudioRecorderUtils.instance_().stopRecording();
                IxtetoPlayer.rtmpStop();
            }
        });
        // Runs on the calling thread, so the listener may be cleared before rtmpStop runs.
        IxtetoPlayer.setOnIxtetoPlayerListener(null);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * stopRtmpUpload sets the listener back to null, so it has to be registered again for each new
     * session.
     */
    public static void liveStatusListener(IxtetoPlayer.OnIxtetoPlayerListener listener) {
        IxtetoPlayer.setOnIxtetoPlayerListener(listener);
    }
}
