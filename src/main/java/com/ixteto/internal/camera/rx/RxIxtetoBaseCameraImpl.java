/*
 * Turns the callback style of a camera service into RxJava 2 Observables. Each method wraps one
 * service call in Observable.create, and the shared helpers done and value turn the service's
 * callback into emitter events. Setters and actions use done and emit a single true; queries use
 * value and emit the answer once. Any failure becomes an RxException error. The Observables are
 * cold, so the service call is made on each subscription, not when the method is called.
 */
package com.ixteto.internal.camera.rx;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.internal.camera.BaseCameraService;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The Rx calls every camera shares (RxIxtetoBaseCamera) over its camera service, and the callbacks that
 * turn the camera's answers into Observables; each camera's Rx twin adds its own calls.
 */
public abstract class RxIxtetoBaseCameraImpl<C extends BaseCameraService> implements RxIxtetoBaseCamera {

    /**
     * The service every call is sent to, typed as C so that subclasses can reach their model's
     * extra calls without casting.
     */
    protected final C camera;

    protected RxIxtetoBaseCameraImpl(C camera) {
        this.camera = camera;
    }

    /**
     * A new callback is made for each subscription because it is bound to that subscription's
     * emitter.
     */
    protected static CallbackWithNoParam done(final ObservableEmitter<Boolean> emitter) {
        return new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // onNext followed by onComplete makes a one-item stream, so operators such as
                // flatMap or blockingFirst see exactly one true.
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                // tryOnError rather than onError: if the subscriber has already disposed, the
                // error is dropped instead of going to RxJavaPlugins' global handler as an
                // undeliverable exception.
                emitter.tryOnError(new RxException(error));
            }
        };
    }

    protected static <T> CallbackWithOneParam<T> value(final ObservableEmitter<T> emitter) {
        return new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                // RxJava 2 rejects null items in onNext, so a null answer becomes a
                // COMMON_PARSER_PARAMETER_FAILED error. For example, getImageMode answered with
                // null reaches the subscriber as that error instead of a NullPointerException.
                if (value == null) {
                    emitter.tryOnError(new RxException(IxtetoError.COMMON_PARSER_PARAMETER_FAILED));
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }

            @Override
            public void onFailure(IxtetoError error) {
                emitter.tryOnError(new RxException(error));
            }
        };
    }

    @Override
    public Observable<Boolean> stopRecordVideo() {
        // Nothing is sent until subscribe; subscribing twice sends stop twice.
        return Observable.create(emitter -> camera.stopRecordVideo(done(emitter)));
    }

    @Override
    public Observable<Boolean> stopTakePhoto() {
        return Observable.create(emitter -> camera.stopTakePhoto(done(emitter)));
    }

    @Override
    public Observable<Boolean> setMediaMode(MediaMode mediaMode) {
        return Observable.create(emitter -> camera.setMediaMode(mediaMode, done(emitter)));
    }

    @Override
    public Observable<Boolean> startTakePhoto() {
        return Observable.create(emitter -> camera.startTakePhoto(done(emitter)));
    }

    @Override
    public Observable<Boolean> startRecordVideo() {
        return Observable.create(emitter -> camera.startRecordVideo(done(emitter)));
    }

    @Override
    public Observable<Boolean> startPanoramicShoot() {
        return Observable.create(emitter -> camera.startPanoramicShoot(done(emitter)));
    }

    @Override
    public Observable<Boolean> stopPanoramicShoot() {
        return Observable.create(emitter -> camera.stopPanoramicShoot(done(emitter)));
    }

    @Override
    public Observable<Boolean> setPanoramicType(PanoramicType panoramicType) {
        return Observable.create(emitter -> camera.setPanoramicType(panoramicType, done(emitter)));
    }

    @Override
    public Observable<Boolean> setLiveScreenDir(int value) {
        return Observable.create(emitter -> camera.setLiveScreenDir(value, done(emitter)));
    }

    @Override
    public Observable<Integer> getLiveScreenDir() {
        // Emits the Integer the service answers; a null answer is an error, not an empty stream.
        return Observable.create(emitter -> camera.getLiveScreenDir(value(emitter)));
    }

    @Override
    public Observable<Boolean> formatSDCard() {
        return Observable.create(emitter -> camera.formatSDCard(done(emitter)));
    }

    @Override
    public Observable<Boolean> setUserTaskName(String value) {
        return Observable.create(emitter -> camera.setUserTaskName(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> resetDefaults() {
        return Observable.create(emitter -> camera.resetDefaults(done(emitter)));
    }

    @Override
    public Observable<WorkState> getWorkStatus() {
        // The WorkState arrives through value, so the stream completes right after one state and
        // does not follow later changes.
        return Observable.create(emitter -> camera.getWorkStatus(value(emitter)));
    }

    @Override
    public Observable<Boolean> setZoomSlide(int value) {
        return Observable.create(emitter -> camera.setZoomSlide(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setImageMode(int value) {
        return Observable.create(emitter -> camera.setImageMode(value, done(emitter)));
    }

    @Override
    public Observable<Integer> getImageMode() {
        return Observable.create(emitter -> camera.getImageMode(value(emitter)));
    }

    @Override
    public Observable<Integer> getCalibrationFormat() {
        return Observable.create(emitter -> camera.getCalibrationFormat(value(emitter)));
    }

    @Override
    public Observable<Boolean> setCalibrationFormat(int value) {
        return Observable.create(emitter -> camera.setCalibrationFormat(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setGpsCoordinateType(int value) {
        return Observable.create(emitter -> camera.setGpsCoordinateType(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> lockGimbalWhenTakePhoto(IxtetoSwitchState ixtetoSwitchState) {
        // The switch state goes to the service unchanged; the stream emits true once the service
        // confirms.
        return Observable.create(emitter -> camera.lockGimbalWhenTakePhoto(ixtetoSwitchState, done(emitter)));
    }
}
