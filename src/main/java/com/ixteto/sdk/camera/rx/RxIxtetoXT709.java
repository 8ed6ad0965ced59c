package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import io.reactivex.Observable;

public interface RxIxtetoXT709 extends RxIxtetoBaseCamera {

    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int value0, int value1);

    Observable<Boolean> setPhotoAutoFocusMeter(int value0, int value1);

    Observable<Boolean> setManualFocusMeter(int value0, int value1);

    Observable<Integer> getMotionDelayShotInterval();

    Observable<Integer> getMotionDelayShotDuration();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<Boolean> setMotionDelayShotInterval(int value);

    Observable<Boolean> setMotionDelayShotDuration(int value);

    Observable<Boolean> setPipBlenderRatio(int value0, int value1);

    void getPipBlenderRatio();

    void getPipBlenderBase();

    Observable<Boolean> setPipBlenderBase(String value);

    Observable<Boolean> setVideoSubtitleEnable(boolean value);

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation saveLocation);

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

    Observable<IrTemperatureWarnParams> getIrTemperatureWarningParams();

    Observable<Integer> getIrTemperatureEmit();

    Observable<Boolean> setIrTemperatureEmit(int value);

    Observable<Boolean> setIrImageMode(ImageMode imageMode, int value1, int value2);

    Observable<Boolean> setIrIsoTherm(IrIsoThermMode irIsoThermMode, int value1, int value2);

    Observable<Boolean> setIrGain(IrGainMode irGainMode);

    Observable<Boolean> setIrEnhance(boolean value0, int value1);

    Observable<Boolean> setIrLum(int value);

    Observable<Boolean> setIrContrast(int value);

    Observable<Boolean> resetIrImageSettings();

    Observable<Integer> getIrLum();

    Observable<Integer> getIrContrast();

    Observable<Boolean> setIrDeNoise(boolean value);
}
