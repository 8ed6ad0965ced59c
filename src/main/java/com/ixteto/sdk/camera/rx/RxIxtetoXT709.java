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

    void setHistogramListener(CallbackWithOneParam<int[]> histogramListener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int arg0, int arg1);

    Observable<Boolean> setPhotoAutoFocusMeter(int arg0, int arg1);

    Observable<Boolean> setManualFocusMeter(int arg0, int arg1);

    Observable<Integer> getMotionDelayShotInterval();

    Observable<Integer> getMotionDelayShotDuration();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<Boolean> setMotionDelayShotInterval(int motionDelayShotInterval);

    Observable<Boolean> setMotionDelayShotDuration(int motionDelayShotDuration);

    Observable<Boolean> setPipBlenderRatio(int arg0, int arg1);

    void getPipBlenderRatio();

    void getPipBlenderBase();

    Observable<Boolean> setPipBlenderBase(String pipBlenderBase);

    Observable<Boolean> setVideoSubtitleEnable(boolean videoSubtitleEnable);

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation albumSaveLocation);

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

    Observable<IrTemperatureWarnParams> getIrTemperatureWarningParams();

    Observable<Integer> getIrTemperatureEmit();

    Observable<Boolean> setIrTemperatureEmit(int irTemperatureEmit);

    Observable<Boolean> setIrImageMode(ImageMode arg0, int arg1, int arg2);

    Observable<Boolean> setIrIsoTherm(IrIsoThermMode arg0, int arg1, int arg2);

    Observable<Boolean> setIrGain(IrGainMode irGain);

    Observable<Boolean> setIrEnhance(boolean arg0, int arg1);

    Observable<Boolean> setIrLum(int irLum);

    Observable<Boolean> setIrContrast(int irContrast);

    Observable<Boolean> resetIrImageSettings();

    Observable<Integer> getIrLum();

    Observable<Integer> getIrContrast();

    Observable<Boolean> setIrDeNoise(boolean irDeNoise);
}
