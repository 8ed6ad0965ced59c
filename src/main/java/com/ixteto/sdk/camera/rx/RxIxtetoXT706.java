package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import io.reactivex.Observable;

public interface RxIxtetoXT706 extends RxIxtetoBaseCamera {

    Observable<Boolean> setTrackingModeEnable(boolean trackingModeEnable);

    Observable<Boolean> setAspectRatio(PhotoAspectRatio aspectRatio);

    Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation albumSaveLocation);

    void setHistogramListener(CallbackWithOneParam<int[]> histogramListener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int arg0, int arg1);

    Observable<Boolean> setPhotoAutoFocusMeter(int arg0, int arg1);

    Observable<Boolean> setManualFocusMeter(int arg0, int arg1);

    Observable<Boolean> setVideoSubtitleEnable(boolean videoSubtitleEnable);

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    Observable<Boolean> setAFAssistFocusEnable(boolean aFAssistFocusEnable);

    Observable<Boolean> setMFAssistFocusEnable(boolean mFAssistFocusEnable);

    Observable<Boolean> setShutterMode(ShutterMode shutterMode);

    Observable<Boolean> getAFAssistFocusEnable();

    Observable<ShutterMode> getShutterMode();

    Observable<Boolean> formatFlashMemoryCard();

    Observable<Boolean> setDeFogEnable(boolean deFogEnable);

    Observable<Boolean> setImageRoiEnable(boolean imageRoiEnable);

    Observable<Boolean> setDeFogStrength(int deFogStrength);

    Observable<Boolean> setImageRoiStrength(int imageRoiStrength);

    Observable<Boolean> setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarningParams);

    Observable<Boolean> setIrTemperatureEmit(int irTemperatureEmit);

    Observable<Integer> getMotionDelayShotInterval();

    Observable<Integer> getMotionDelayShotDuration();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<Boolean> setMotionDelayShotInterval(int motionDelayShotInterval);

    Observable<Boolean> setMotionDelayShotDuration(int motionDelayShotDuration);
}
