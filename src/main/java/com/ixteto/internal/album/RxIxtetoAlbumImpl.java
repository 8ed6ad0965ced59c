/*
 * Turns the callback-style album manager into RxJava Observables. Each method wraps one manager
 * call through rx and picks either the SD card's or the flash card's file-list address from a
 * private IxtetoCamProCamera. Nothing is sent until subscription, and each new subscription sends
 * the request again.
 */
package com.ixteto.internal.album;

import com.ixteto.IxtetoNet2.ablum.AblumRequestManager;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import io.reactivex.Observable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The camera's album through an album request manager (over the image link's UDP album protocol
 * or the camera's HTTP album): the SD card's album by its file-list address, the flash memory
 * card's (FMC) by its own.
 */
public class RxIxtetoAlbumImpl implements RxIxtetoAlbum {

    /**
     * Every request goes through this manager, whichever one the caller passed in (UDP or HTTP).
     */
    private final AblumRequestManager manager;
    private final IxtetoCamProCamera camera = new IxtetoCamProCamera();

    public RxIxtetoAlbumImpl(AblumRequestManager manager) {
        this.manager = manager;
    }

    private interface Request<T> {
        void run(CallbackWithOneParam<T> callback);
    }

    /**
     * Runs the request with a callback that feeds the emitter: success gives one item and then
     * completion, and failure gives an RxException that wraps the IxtetoError.
     */
    private static <T> Observable<T> rx(Request<T> request) {
        return Observable.create(emitter -> request.run(new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onNext(value);
                // Completing right after the one item lets operators such as timeout, toList or
                // concat finish.
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                // If the subscriber has already disposed or the stream has ended, tryOnError drops
                // the error instead of passing it to RxJava's global error handler.
                emitter.tryOnError(new RxException(error));
            }
        }));
    }

    @Override
    public Observable<List<MediaInfo>> getMedia(int start, int count) {
        // With no album type given, AlbumType.ALL is used; start and count page the list and reach
        // the manager unchecked.
        return getMedia(AlbumType.ALL, start, count);
    }

    @Override
    public Observable<List<MediaInfo>> getMedia(AlbumType albumType, int start, int count) {
        return rx(callback -> manager.requestMediaList(albumType, camera.getUrlFileList(), start, count, callback));
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(int start, int count) {
        return getFMCMedia(AlbumType.ALL, start, count);
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(AlbumType albumType, int start, int count) {
        // Same request as getMedia, but with the flash memory card's file-list address.
        return rx(callback -> manager.requestMediaList(albumType, camera.getFMCUrlFileList(), start, count, callback));
    }

    @Override
    public Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list) {
        return rx(callback -> manager.deleteAlbumMedia(list, camera.getUrlFileList(), callback));
    }

    /** A long batch: the delete may take up to timeout ms. */
    @Override
    public Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list, long timeout) {
        // If no result arrives within timeout ms, the stream fails with a TimeoutException; for
        // example, 30000 allows 30 s before the wrapped delete is disposed.
        return deleteMedia(list).timeout(timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list) {
        return rx(callback -> manager.deleteAlbumMedia(list, camera.getFMCUrlFileList(), callback));
    }

    @Override
    public Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list, long timeout) {
        return deleteFMCMedia(list).timeout(timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<VideoResolutionAndFps> getVideoResolutionFromHttpHeader(MediaInfo mediaInfo) {
        return rx(callback -> manager.getVideoResolutionInfo(mediaInfo, callback));
    }
}
