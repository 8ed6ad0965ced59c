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

    Observable<Boolean> setTrackingModeEnable(boolean value);

    Observable<Boolean> setAspectRatio(PhotoAspectRatio photoAspectRatio);

    Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation saveLocation);

    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int value0, int value1);

    Observable<Boolean> setPhotoAutoFocusMeter(int value0, int value1);

    Observable<Boolean> setManualFocusMeter(int value0, int value1);

    Observable<Boolean> setVideoSubtitleEnable(boolean value);

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    Observable<Boolean> setAFAssistFocusEnable(boolean value);

    Observable<Boolean> setMFAssistFocusEnable(boolean value);

    Observable<Boolean> setShutterMode(ShutterMode shutterMode);

    Observable<Boolean> getAFAssistFocusEnable();

    Observable<ShutterMode> getShutterMode();

    Observable<Boolean> formatFlashMemoryCard();

    Observable<Boolean> setDeFogEnable(boolean value);

    Observable<Boolean> setImageRoiEnable(boolean value);

    Observable<Boolean> setDeFogStrength(int value);

    Observable<Boolean> setImageRoiStrength(int value);

    Observable<Boolean> setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarnParams);

    Observable<Boolean> setIrTemperatureEmit(int value);

    Observable<Integer> getMotionDelayShotInterval();

    Observable<Integer> getMotionDelayShotDuration();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<Boolean> setMotionDelayShotInterval(int value);

    Observable<Boolean> setMotionDelayShotDuration(int value);
}
