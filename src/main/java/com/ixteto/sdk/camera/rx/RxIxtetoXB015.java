package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import io.reactivex.Observable;

public interface RxIxtetoXB015 extends RxIxtetoBaseCamera {

    Observable<Boolean> setTrackingModeEnable(boolean value);

    Observable<SkylinePositionData> getSkylinePositionData(int value0, int value1);

    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int value0, int value1);

    boolean isSubtitleEnable();

    Observable<Boolean> setVideoSubtitleEnable(boolean value);

    Observable<AntiFlicker> getAntiFlicker();

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<VideoEncodeFormat> getVideoEncodeFormat();

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    Observable<MediaMode> switchToPreviousMediaMode();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<PhotoFormat> getPhotoFormat();

    Observable<MediaMode> getMediaMode();
}
