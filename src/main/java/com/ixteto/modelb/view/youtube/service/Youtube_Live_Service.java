/*
 * Bound Android service that holds the state of one YouTube live session and pushes that state to
 * registered listeners. A caller gets the instance through the binder, starts the RTMP upload with
 * startRtmpUpload, advances the session with setLiveStatus, and tears it down with endLiveEvent,
 * which also runs on unbind and destroy. live_status, live_type and curEventData are the shared
 * state. A live_status of 3 counts as "living": it starts a background thread that raises the
 * event's duration once a second and notifies listeners on the main thread.
 */
package com.ixteto.modelb.view.youtube.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixteto.internal.video.core.audio.IxtetoAudioRecorderUtils;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.modelb.view.youtube.interfaces.YoutubeLiveStatusListener;
import com.ixteto.modelb.view.youtube.interfaces.YoutubeLivingStatusListener;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.video.IxtetoPlayer;
import com.ixteto.video.NetWorkProxyJni;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Youtube_Live_Service extends Service {
    public Youtube_Live_Service() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every one of them hands back this same service
        // instance.
        return new  YoutubeLiveServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
         return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding runs the full teardown through onDestroy, so endLiveEvent can run here and
        // again when the system destroys the service. On the second call live_status is already 0,
        // so the RTMP stop branch is skipped.
        onDestroy();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        endLiveEvent();
    }

    public class YoutubeLiveServiceBinder extends Binder {
        public Youtube_Live_Service getService() {
            return Youtube_Live_Service.this;
        }
    }

    /**
     * Delivers the current type and status to this listener once. The listener is not stored, so
     * later changes are not pushed to it.
     */
    public void setYoutubeLiveStatusListener(YoutubeLiveStatusListener listener) {
        if (listener != null) {

            listener.getLiveTypeAndStatus(live_type,live_status);
        }
    }

    private ArrayList<YoutubeLivingStatusListener> mStatusListeners = new ArrayList<>();

    /**
     * A listener already present is not added again. Every call sends the current state to all
     * registered listeners, not only the new one.
     */
    public void addYoutubeLivingStatusListener(YoutubeLivingStatusListener listener) {
        if (!mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }
        onYoutubeLivingStatusListener();
    }

    public void removeYoutubeLivingStatusListener(YoutubeLivingStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    private void onYoutubeLivingStatusListener() {
        for (YoutubeLivingStatusListener listener : mStatusListeners) {
            if (listener != null) {
                 listener.onYoutubeLivingStatus(curEventData,live_type,live_status);
            }
        }
    }

    /**
     * A live_type of 1 sets status 1 and arms a 35-second timer that moves the status to 2; other
     * types leave live_status unchanged. curEventData must be non-null, because its RTMP URL is
     * logged and used. The RTMP start and the optional audio recording run off the UI thread,
     * after listeners have been told of the new state.
     */
    public void startRtmpUpload(Youtube_EventData curEventData, int live_type,final boolean isStartRecorder){
        this.curEventData = curEventData;
        this.live_type = live_type;
        if(live_type == 1){
            live_status = 1;
            loadDatatoReady();
        }
        IxtetoLog.e("youtube_live",curEventData.getRtmpUrl());
        onYoutubeLivingStatusListener();
        IxtetoPlayer.init();
        // Request a key frame every 5 seconds
        if (keyFrameDisposable != null) {
            keyFrameDisposable.dispose();
        }
        keyFrameDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        NetWorkProxyJni.ForceKeyFrame(0);
                    }
                });
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                IxtetoPlayer.rtmpStart(curEventData.getRtmpUrl());
                if(isStartRecorder) {
                    IxtetoAudioRecorderUtils.instance_().startRecording();
                }
            }
        });
    }

    /**
     * Removes any pending ready task, so only the timer from the latest call stays armed; 1000 *
     * 35 ms fires 35 seconds after that call. The new Handler binds to the calling thread's
     * looper, so that thread must have one.
     */
    private void loadDatatoReady(){
        if (readyHandler != null) {
            readyHandler.removeCallbacks(readyTask);
        }
        readyHandler = new Handler();
        readyHandler.postDelayed(readyTask = new Runnable() {
            @Override
            public void run() {
                live_status = 2;
                onYoutubeLivingStatusListener();
            }
        },1000 * 35);
    }

    /**
     * Recording and RTMP are stopped, on a worker thread, only when the status is 3. In every case
     * the key-frame ticker and the ready timer are cancelled and the state is reset to 0 and null.
     * The player listener is also cleared, and listeners get a final callback before they are
     * dropped.
     */
    public synchronized  void endLiveEvent(){
        if(live_status == 3){
           ThreadUtils.runOnNonUIThread(new Runnable() {
               @Override
               public void run() {
                   IxtetoAudioRecorderUtils.instance_().stopRecording();
                   IxtetoPlayer.rtmpStop();
               }
           });
        }
        if (keyFrameDisposable != null) {
            keyFrameDisposable.dispose();
            keyFrameDisposable = null;
        }
        if (readyHandler != null) {
            readyHandler.removeCallbacks(readyTask);
        }
        live_status = 0;
        live_type = 0;
        curEventData = null;
        IxtetoPlayer.setOnIxtetoPlayerListener(null);
        clearAllEventData();
    }

    private void clearAllEventData(){
        for (YoutubeLivingStatusListener listener : mStatusListeners) {
            if (listener != null) {
                // curEventData is already null at this point, so each listener receives null data
                // with type and status 0.
                listener.onYoutubeLivingStatus(curEventData,0,0);
            }
        }
        mStatusListeners.clear();
    }

    /**
     * Status 3 cancels the pending ready timer so it cannot later set the status back to 2, and it
     * starts the duration counter. Each call with 3 starts a new counter thread and resets
     * live_duration to 0.
     */
    public void setLiveStatus(int status){
        live_status = status;
        onYoutubeLivingStatusListener();
        if(status == 3){
            if (readyHandler != null) {
                readyHandler.removeCallbacks(readyTask);
            }
            startLiveDurationThread();
        }
    }

    public int getLiveStatus(){
        return  live_status;
    }

    /**
     * The worker loop sleeps one second and then checks the status again, so a stop during the
     * sleep ends the loop without a final tick. Otherwise it stores the duration and posts a
     * listener broadcast to the main thread. Post-increment means the first stored value is 0,
     * then 1, and so on.
     */
    private Runnable liveEventDurationCheck = new Runnable() {
        @Override
        public void run() {
            while (isYoutubeLiving()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isYoutubeLiving()) {
                    break;
                }
                // Reading the volatile field once into a local keeps the null check and the use on
                // the same object, even if endLiveEvent sets the field to null in between.
                Youtube_EventData data = curEventData;
                if(data != null){
                    data.setLiveDuration(live_duration++);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onYoutubeLivingStatusListener();
                        }
                    });
                }
            }
            // Passing null drops every pending runnable on the shared main-thread handler,
            // including broadcasts queued just before the loop ended.
            handler.removeCallbacksAndMessages(null);
            return;
        }
    };
    private volatile Youtube_EventData curEventData;

    private void startLiveDurationThread(){
        live_duration = 0;
        Thread thread = new Thread(liveEventDurationCheck);
        thread.start();
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());

    private boolean isYoutubeLiving(){
        return live_status == 3;
    }
    /**
     * Volatile because the duration thread reads this value while other threads write it.
     */
    private volatile int live_status;
    private int live_type;
    private Disposable keyFrameDisposable;
    private Handler readyHandler;
    private Runnable readyTask;
    private int live_duration;
}
