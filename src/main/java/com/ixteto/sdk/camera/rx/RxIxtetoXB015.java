/*
 * Rx camera commands for the XB015 on top of the base set: tracking mode, skyline position data,
 * histogram, auto exposure lock and spot metering, subtitles, anti-flicker, video encode format,
 * media mode read and switch back, and photo and video settings from exposure, ISO, shutter and
 * white balance to burst, AEB, timelapse, format, aspect ratio, resolution with frame rate, and
 * video standard.
 */
package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import io.reactivex.Observable;

public interface RxIxtetoXB015 extends RxIxtetoBaseCamera {

    Observable<Boolean> setTrackingModeEnable(boolean value);

    /**
     * Takes two ints and emits SkylinePositionData.
     */
    Observable<SkylinePositionData> getSkylinePositionData(int value0, int value1);

    /**
     * A plain callback, not an Observable: each update arrives as an int array.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int x, int y);

    Observable<Boolean> isSubtitleEnable();

    Observable<Boolean> setVideoSubtitleEnable(boolean value);

    /**
     * Anti-flicker and video encode format each have a matching get and set pair.
     */
    Observable<AntiFlicker> getAntiFlicker();

    Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker);

    Observable<VideoEncodeFormat> getVideoEncodeFormat();

    Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat);

    /**
     * Emits the resulting MediaMode rather than a Boolean.
     */
    Observable<MediaMode> switchToPreviousMediaMode();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<PhotoFormat> getPhotoFormat();

    Observable<MediaMode> getMediaMode();

    /**
     * Of the setters from here to the end, only photo format, aspect ratio and video resolution
     * with frame rate have a getter in this interface.
     */
    Observable<Boolean> setColorStyle(ColorStyle colorStyle);

    Observable<Boolean> setExposure(ExposureCompensation exposureCompensation);

    Observable<Boolean> setExposureMode(ExposureMode exposureMode);

    Observable<Boolean> setISO(CameraISO cameraISO);

    /**
     * PIV mode and its automatic timelapse interval are set by separate calls.
     */
    Observable<Boolean> setPIVMode(PIVMode pIVMode);

    Observable<Boolean> setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval);

    Observable<Boolean> setShutter(ShutterSpeed shutterSpeed);

    /**
     * Two overloads of setPhotoStyle: three ints, or a PhotoStyleType.
     */
    Observable<Boolean> setPhotoStyle(int value0, int value1, int value2);

    Observable<Boolean> setPhotoStyle(PhotoStyleType photoStyleType);

    Observable<Boolean> setWhiteBalance(WhiteBalance whiteBalance);

    Observable<Boolean> setPhotoAEBCount(PhotoAEBCount photoAEBCount);

    Observable<Boolean> setPhotoBurstCount(PhotoBurstCount photoBurstCount);

    Observable<Boolean> setPhotoFormat(PhotoFormat photoFormat);

    Observable<Boolean> setAspectRatio(PhotoAspectRatio photoAspectRatio);

    Observable<Boolean> setPhotoTimelapseInterval(PhotoTimelapseInterval photoTimelapseInterval);

    Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    Observable<Boolean> setVideoResolutionAndFrameRate(VideoResolutionAndFps videoResolutionAndFps);

    Observable<Boolean> setVideoStandard(VideoStandard videoStandard);

    /**
     * Emits the same VideoResolutionAndFps type that setVideoResolutionAndFrameRate takes.
     */
    Observable<VideoResolutionAndFps> getVideoResolutionAndFrameRate();
}
