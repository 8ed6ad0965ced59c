/*
 * Prepares the home-screen video and its marker file as an RxJava chain that runs each time it is
 * subscribed. getVideoRes emits a (video path, marker path) pair. If the marker file is missing,
 * it first runs HomeDataHelper's copy and cover steps, and it emits an error if either step fails.
 * checkVideoValidate then requires the video file to exist and initialises ijkplayer before
 * passing the pair on.
 */
package com.ixteto.modelblib.lib.domain.model.home;

import android.util.Pair;

import com.ixteto.modelblib.lib.domain.model.home.data.HomeDataHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class HomeDataSource {

    private Observable<Pair<String, String>> getVideoRes() {
        // The Boolean only starts the chain and is ignored. All the file work happens inside
        // flatMap when a subscriber arrives.
        return Observable.just(false)
                .flatMap(new Function<Boolean, ObservableSource<Pair<String, String>>>() {
                    @Override
                    public ObservableSource<Pair<String, String>> apply(Boolean aBoolean) throws Exception {
                        Pair<String, String> videoRes = new Pair<>(HomeDataHelper.getVideoPath(), HomeDataHelper.getMarkerPath());
                        // An existing marker skips the copy and cover steps, and the video itself
                        // is not checked here; checkVideoValidate does that.
                        if (new File(videoRes.second).exists()) {
                            return Observable.just(videoRes);
                        }
                        // Both helpers must return true, in this order. The cover step runs only
                        // after a successful copy.
                        if (HomeDataHelper.copyFileToDataDic(videoRes.first)) {
                            if (HomeDataHelper.coverBitmap(videoRes.first, videoRes.second)) {
                                return Observable.just(videoRes);
                            }
                        }
                        return Observable.error(new Throwable("Video data is invalidate"));
                    }
                });
    }

    public Observable<Pair<String, String>> checkVideoValidate() {
        return getVideoRes()
                .flatMap(new Function<Pair<String, String>, ObservableSource<Pair<String, String>>>() {
                    @Override
                    public ObservableSource<Pair<String, String>> apply(Pair<String, String> pair) throws Exception {
                        if (pair == null) {
                            return Observable.error(new Throwable("Video data is invalidate"));
                        } else {
                            // A missing video file ends the chain with a "Video is empty" error,
                            // even when the marker exists.
                            if (new File(pair.first).exists()) {
                                // A failure to load the native libraries is only printed. The
                                // chain still goes on to native_profileBegin and emits the pair.
                                try {
                                    IjkMediaPlayer.loadLibrariesOnce(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                                return Observable.just(pair);
                            } else {
                                return Observable.error(new Throwable("Video is empty"));
                            }
                        }
                    }
                });
    }
}
