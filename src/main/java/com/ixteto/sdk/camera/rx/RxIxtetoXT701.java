package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import io.reactivex.Observable;
import java.util.List;

public interface RxIxtetoXT701 extends RxIxtetoBaseCamera {

    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus,List<SpotMeteringArea>> autoFocusStateListener);

    Observable<Boolean> setTrackingModeEnable(boolean trackingModeEnable);

    Observable<Boolean> setAspectRatio(PhotoAspectRatio aspectRatio);

    Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    Observable<SkylinePositionData> getSkylinePositionData(int arg0, int arg1);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation albumSaveLocation);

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
}
