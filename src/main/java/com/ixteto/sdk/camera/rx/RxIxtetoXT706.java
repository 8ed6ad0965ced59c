/*
 * Declares the RxJava contract for a second camera model with the same shape: setters and commands
 * emit Boolean through an Observable, getters emit their value type, and only setHistogramListener
 * uses a push callback instead. The interface extends RxIxtetoBaseCamera. It adds Ir-prefixed,
 * display and PipBlender members typed from the XT706 package. Not every setter has a getter:
 * setIrTemperatureWarningParams and setIrPosition have none here, and the PipBlender setters take
 * raw values while their getters emit objects.
 */
package com.ixteto.sdk.camera.rx;

import com.ixteto.common.camera.XT706.PipBlenderBase;

import com.ixteto.common.camera.XT706.PipBlenderRatio;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import io.reactivex.Observable;

public interface RxIxtetoXT706 extends RxIxtetoBaseCamera {

    Observable<Boolean> setTrackingModeEnable(boolean value);

    Observable<Boolean> setAspectRatio(PhotoAspectRatio photoAspectRatio);

    Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    Observable<Boolean> setAlbumSaveLocation(SaveLocation saveLocation);

    /**
     * Void and callback-based. Each histogram arrives as an int[], and the interface fixes neither
     * the array length nor its layout.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    /**
     * x and y are ints with no declared range. setPhotoAutoFocusMeter and setManualFocusMeter
     * share the same pair shape, so all three need one agreed coordinate space.
     */
    Observable<Boolean> setSpotMeteringArea(int x, int y);

    Observable<Boolean> setPhotoAutoFocusMeter(int x, int y);

    Observable<Boolean> setManualFocusMeter(int x, int y);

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

    /**
     * Write-only in this interface, since no matching getter is declared. A caller that needs the
     * current warning parameters has no read path here.
     */
    Observable<Boolean> setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarnParams);

    /**
     * Takes a plain int, and the interface declares no range or unit for it.
     */
    Observable<Boolean> setIrTemperatureEmit(int value);

    Observable<Integer> getMotionDelayShotInterval();

    Observable<Integer> getMotionDelayShotDuration();

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<Boolean> setMotionDelayShotInterval(int value);

    Observable<Boolean> setMotionDelayShotDuration(int value);

    Observable<Boolean> setCameraPattern(CameraPattern cameraPattern);

    Observable<MediaMode> switchToPreviousMediaMode();

    Observable<MotionPhotoInfo> getMotionDelayShotKeepPhoto();

    Observable<Boolean> setDisplayMode(DisplayMode displayMode);

    Observable<IrTempetureParams> getIrTemperatureParams();

    /**
     * Takes the same IrTempetureParams type that getIrTemperatureParams emits, so a
     * read-modify-write round trip works without conversion.
     */
    Observable<Boolean> setIrTemperatureParams(IrTempetureParams irTempetureParams);

    Observable<Boolean> setIrPosition(IrPosition irPosition);

    /**
     * Takes no argument, so the Boolean emission is the caller's only feedback.
     */
    Observable<Boolean> setIrFlushShutter();

    Observable<Boolean> getHDREnable();

    Observable<Boolean> setHDREnable(boolean value);

    /**
     * Takes a RawFormat, while getMotionDelayShotKeepPhoto emits a MotionPhotoInfo, so the read
     * and write types differ.
     */
    Observable<Boolean> setMotionDelayShotKeepPhoto(RawFormat rawFormat);

    Observable<Boolean> setVideoStandard(VideoStandard videoStandard);

    Observable<VideoResolutionAndFps> getVideoResolutionAndFrameRate();

    Observable<Boolean> setIrColor(IrColor irColor);

    Observable<Boolean> setPIVMode(PIVMode pIVMode);

    Observable<Boolean> setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval);

    Observable<Boolean> setVideoResolutionAndFrameRate(VideoResolutionAndFps videoResolutionAndFps);

    Observable<VideoEncoderConfiguration> getVideoEncoderConfiguration();

    /**
     * Overloaded with the PhotoStyleType version. This one takes three raw ints with no declared
     * ranges, and overload resolution chooses between the two by argument types.
     */
    Observable<Boolean> setPhotoStyle(int value0, int value1, int value2);

    Observable<Boolean> setPhotoStyle(PhotoStyleType photoStyleType);

    Observable<Boolean> setWhiteBalance(WhiteBalance whiteBalance);

    Observable<Boolean> setISO(CameraISO cameraISO);

    Observable<Boolean> setShutter(ShutterSpeed shutterSpeed);

    Observable<Boolean> setExposure(ExposureCompensation exposureCompensation);

    Observable<Boolean> setExposureMode(ExposureMode exposureMode);

    Observable<Boolean> setFocusMode(LensFocusMode lensFocusMode);

    Observable<Integer> getFocusDistance();

    /**
     * Takes a boxed Integer, so null compiles here even though the int setters cannot receive it.
     * Its handling is not stated.
     */
    Observable<Boolean> setFocusDistance(Integer value);

    Observable<Boolean> setColorStyle(ColorStyle colorStyle);

    Observable<Boolean> setPhotoBurstCount(PhotoBurstCount photoBurstCount);

    Observable<Boolean> setPhotoTimelapseInterval(PhotoTimelapseInterval photoTimelapseInterval);

    Observable<Boolean> setPhotoAEBCount(PhotoAEBCount photoAEBCount);

    Observable<Boolean> setPhotoFormat(PhotoFormat photoFormat);

    /**
     * Takes two ints, while getPipBlenderRatio emits a PipBlenderRatio object. To write back a
     * value it has read, a caller must unpack that object into the pair. No range or required sum
     * for the two ints is declared.
     */
    Observable<Boolean> setPipBlenderRatio(int value0, int value1);

    Observable<PipBlenderRatio> getPipBlenderRatio();

    Observable<PipBlenderBase> getPipBlenderBase();

    /**
     * Takes a String, whereas getPipBlenderBase emits a PipBlenderBase object. The accepted
     * strings are not declared in this interface.
     */
    Observable<Boolean> setPipBlenderBase(String value);
}
