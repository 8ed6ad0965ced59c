/*
 * Declares the XT709 camera's asynchronous contract on top of BaseCameraService and IxtetoXT709.
 * Each method declared here takes a callback and returns nothing. Reads deliver their value
 * through CallbackWithOneParam, while writes and actions take a CallbackWithNoParam, which carries
 * no value. Several settings are written through separate setters, or as loose ints, but read back
 * as one bundled type, for example defog, image ROI, IR enhance and IR image mode. A maintainer
 * changing one side of such a pair must keep the matching getter's type in step.
 */
package com.ixteto.internal.camera.xbbasic.xt709;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.VideoSum;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import java.util.List;
import com.ixteto.internal.camera.BaseCameraService;
import com.ixteto.sdk.camera.IxtetoXT709;

/**
 * The XT709 camera service: the base camera calls, IxtetoXT709, and the XT709's own settings
 * (exposure, focus, white balance, photo and video formats, infrared image and temperature, ...).
 */
public interface CameraXT709Service extends BaseCameraService, IxtetoXT709 {

    /**
     * Histogram data arrives as a plain int array. isHistogramStatusEnable reads whether the
     * histogram is switched on.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> callback);

    /**
     * Each report pairs a LensFocusStatus with a List of SpotMeteringArea. One callback therefore
     * carries both the focus state and its areas.
     */
    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> param);

    /**
     * The metering spot is written as a point, pointX and pointY. getSpotMeteringArea returns a
     * SpotMeteringArea, so what comes back has the area type rather than the two ints passed in.
     */
    void setSpotMeteringArea(int pointX, int pointY, CallbackWithNoParam param);

    void setAutoExposureLockState(AutoExposureLockState value, CallbackWithNoParam param);

    /**
     * Exposure compensation, ISO and shutter speed are written one value at a time. Each is read
     * back by its own getter: getExposure, getISO and getShutter.
     */
    void setExposure(ExposureCompensation value, CallbackWithNoParam param);

    void setISO(CameraISO value, CallbackWithNoParam param);

    void setShutter(ShutterSpeed value, CallbackWithNoParam param);

    /**
     * Colour style has its getter declared before its setter setColorStyle. Both use the
     * ColorStyle type.
     */
    void getColorStyle(CallbackWithOneParam<ColorStyle> param);

    void setWhiteBalance(WhiteBalance value, CallbackWithNoParam param);

    void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam param);

    void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam param);

    void setAntiFlicker(AntiFlicker value, CallbackWithNoParam param);

    void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> param);

    void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> param);

    void getAntiFlicker(CallbackWithOneParam<AntiFlicker> param);

    void getWhiteBalance(CallbackWithOneParam<WhiteBalance> param);

    void getExposure(CallbackWithOneParam<ExposureCompensation> param);

    void getShutter(CallbackWithOneParam<ShutterSpeed> param);

    void getISO(CallbackWithOneParam<CameraISO> param);

    void getExposureMode(CallbackWithOneParam<ExposureMode> param);

    /**
     * This overload picks a preset PhotoStyleType. The next one gives sharpness, contrast and
     * color as ints. getPhotoStyle returns a PhotoStyle whichever overload was used.
     */
    void setPhotoStyle(PhotoStyleType photoStyle, CallbackWithNoParam param);

    void setPhotoStyle(int sharpness, int contrast, int color, CallbackWithNoParam param);

    void isHistogramStatusEnable(CallbackWithOneParam<Boolean> param);

    void setVideoSubtitleEnable(boolean isEnable, CallbackWithNoParam param);

    void isSubtitleEnable(CallbackWithOneParam<Boolean> param);

    void getPhotoStyle(CallbackWithOneParam<PhotoStyle> param);

    /**
     * The focus mode pairs with getFocusMode. Focus distance is an int both ways, through
     * getFocusDistance and setFocusDistance.
     */
    void setFocusMode(LensFocusMode value, CallbackWithNoParam param);

    void getFocusMode(CallbackWithOneParam<LensFocusMode> param);

    void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> param);

    void getFocusDistance(CallbackWithOneParam<Integer> param);

    /**
     * The digital zoom scale is read as an Integer and written as an int, so both sides use whole
     * numbers.
     */
    void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    void setDigitalZoomScale(int zoomScale, CallbackWithNoParam callback);

    /**
     * startEncryption takes a key and reports no value. startDecryption also takes a key but
     * reports an Integer through its callback.
     */
    void startEncryption(String key, CallbackWithNoParam callback);

    void startDecryption(String key, CallbackWithOneParam<Integer> callback);

    /**
     * Autofocus metering is set by a point, in the same way as setSpotMeteringArea.
     */
    void setPhotoAutoFocusMeter(int pointX, int pointY, CallbackWithNoParam callback);

    void setFocusDistance(int value, CallbackWithNoParam param);

    void startTakePhotoWithFocus(CallbackWithNoParam callback);

    /**
     * Burst count, timelapse interval and AEB count each use their own typed value, not a raw
     * number.
     */
    void setPhotoBurstCount(PhotoBurstCount value, CallbackWithNoParam param);

    void setPhotoTimelapseInterval(PhotoTimelapseInterval value, CallbackWithNoParam param);

    void setPhotoAEBCount(PhotoAEBCount value, CallbackWithNoParam param);

    void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> param);

    void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> param);

    /**
     * The setter for exposure mode is declared apart from getExposureMode. Both use ExposureMode.
     */
    void setExposureMode(ExposureMode value, CallbackWithNoParam param);

    /**
     * These reads report counts and state: the video sum, the photos left, the current record time
     * and a BaseStateInfo snapshot.
     */
    void getVideoSum(CallbackWithOneParam<VideoSum> callback);

    void getLeftPhotoSum(CallbackWithOneParam<Integer> callback);

    void getCurrentRecordTime(CallbackWithOneParam<Integer> callback);

    void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback);

    void setAspectRatio(PhotoAspectRatio value, CallbackWithNoParam callback);

    /**
     * Normal and panoramic photo formats both take a PhotoFormat but are set through separate
     * methods. Setting one does not name the other.
     */
    void setPhotoFormat(PhotoFormat value, CallbackWithNoParam callback);

    void setPanoramicPhotoFormat(PhotoFormat photoFormat, CallbackWithNoParam callback);

    void getPanoramicPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);

    /**
     * Resolution and frame rate are set together as one VideoResolutionAndFps value.
     */
    void setVideoResolutionAndFrameRate(VideoResolutionAndFps value, CallbackWithNoParam callback);

    void setVideoFormat(VideoFormat value, CallbackWithNoParam callback);

    void setVideoStandard(VideoStandard value, CallbackWithNoParam callback);

    /**
     * Both setVideoEncoder and setVideoEncodeFormat take a VideoEncodeFormat. The value reads back
     * as a whole VideoEncoderConfiguration or as the format alone through getVideoEncodeFormat.
     */
    void setVideoEncoder(VideoEncodeFormat value, CallbackWithNoParam callback);

    void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback);

    void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback);

    void getVideoRotation(CallbackWithOneParam<VideoRotation> callback);

    /**
     * Shutter mode is a ShutterMode, a separate setting from shutter speed.
     */
    void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback);

    void getShutterMode(CallbackWithOneParam<ShutterMode> callback);

    /**
     * Assist focus is switched separately for autofocus and for manual focus, each with its own
     * boolean pair.
     */
    void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    /**
     * PIV mode uses the PIVMode type from the xb015 package. Its automatic interval is a
     * VideoSnapshotTimelapseInterval.
     */
    void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback);

    void getPIVMode(CallbackWithOneParam<PIVMode> callback);

    void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback);

    /**
     * The callback gets the MediaMode the camera is in after the switch.
     */
    void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback);

    void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * Takes two ints, viewHeight and gimPitch, and reports the resulting SkylinePositionData.
     */
    void getSkylinePositionData(int viewHeight, int gimPitch, CallbackWithOneParam<SkylinePositionData> callback);

    void setVideoEncodeFormat(VideoEncodeFormat value, CallbackWithNoParam callback);

    void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback);

    /**
     * This pairs with getAlbumLocation despite the different names. Both use SaveLocation.
     */
    void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback);

    void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback);

    void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback);

    /**
     * Display mode is set and read as a DisplayMode. The callback parameters here are named
     * listener.
     */
    void setDisplayMode(DisplayMode displayMode, CallbackWithNoParam listener);

    void getDisplayMode(CallbackWithOneParam<DisplayMode> listener);

    void getVideoFormat(CallbackWithOneParam<VideoFormat> callback);

    void getVideoStandard(CallbackWithOneParam<VideoStandard> callback);

    /**
     * Brightness and contrast are sent together with the ImageMode. getIrImageMode returns all
     * three as one IrImageModeParam.
     */
    void setIrImageMode(ImageMode imageMode, int brightness, int contrast, CallbackWithNoParam callback);

    void getIrImageMode(CallbackWithOneParam<IrImageModeParam> callback);

    /**
     * Takes no settings, only a callback. It resets the IR image settings as a single action.
     */
    void resetIrImageSettings(CallbackWithNoParam callback);

    /**
     * The enable flag and strength travel together and read back as an IrEnhanceParam.
     */
    void setIrEnhance(boolean enable, int strength, CallbackWithNoParam callback);

    void getIrEnhance(CallbackWithOneParam<IrEnhanceParam> callback);

    void setIrDeNoise(boolean enable, CallbackWithNoParam callback);

    void getIrDeNoise(CallbackWithOneParam<Boolean> callback);

    void setIrGain(IrGainMode mode, CallbackWithNoParam callback);

    void getIrGain(CallbackWithOneParam<IrGainMode> callback);

    /**
     * The mode is sent with a high and a low temperature as ints. getIrIsoTherm returns them as an
     * IrThresholdParam.
     */
    void setIrIsoTherm(IrIsoThermMode mode, int highTemperature, int lowTemperature, CallbackWithNoParam callback);

    void getIrIsoTherm(CallbackWithOneParam<IrThresholdParam> callback);

    /**
     * The super night setting is a single int, maxISO. getSuperNightSetting returns it as an
     * Integer.
     */
    void setSuperNightSetting(int maxISO, CallbackWithNoParam callback);

    void getSuperNightSetting(CallbackWithOneParam<Integer> callback);

    /**
     * The IR and visible ratios are two ints. getPipBlenderRatio returns them together as a
     * PipBlenderRatio.
     */
    void setPipBlenderRatio(int irRatio, int visibleRatio, CallbackWithNoParam callback);

    void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatioCallbackWith);

    void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> pipBlenderRatioCallbackWith);

    /**
     * The blend base is written as a String but read back as a PipBlenderBase.
     */
    void setPipBlenderBase(String base, CallbackWithNoParam callback);

    /**
     * IR color and IR position each use their own type, IrColor and IrPosition.
     */
    void setIrColor(IrColor color, CallbackWithNoParam callback);

    void getIrColor(CallbackWithOneParam<IrColor> callback);

    void setIrPosition(IrPosition irPosition, CallbackWithNoParam callback);

    void getIrPosition(CallbackWithOneParam<IrPosition> callback);

    /**
     * HDR is a plain on/off flag, read back as a Boolean.
     */
    void setHDREnable(boolean enable, CallbackWithNoParam listener);

    void getHDREnable(CallbackWithOneParam<Boolean> listener);

    /**
     * The defog flag and strength have separate setters. Both read back through getDeFogParams as
     * one DeFogParam.
     */
    void setDeFogEnable(boolean enable, CallbackWithNoParam listener);

    void setDeFogStrength(int strength, CallbackWithNoParam listener);

    void getDeFogParams(CallbackWithOneParam<DeFogParam> listener);

    /**
     * ROI enable, strength and area offsets deltaX and deltaY are set one by one. All of them read
     * back as one ImageRoiParam.
     */
    void setImageRoiEnable(boolean status, CallbackWithNoParam listener);

    void setImageRoiStrength(int strength, CallbackWithNoParam listener);

    void setImageRoiArea(int deltaX, int deltaY, CallbackWithNoParam listener);

    void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> listener);

    /**
     * The manual focus spot is written as x and y. getFocusMFSpotArea returns a SpotMeteringArea.
     */
    void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback);

    void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam);

    /**
     * Takes only a callback, so despite the set prefix it runs as an action with no value.
     */
    void setIrFlushShutter(CallbackWithNoParam callback);

    /**
     * IR temperature parameters go in and out as one IrTempetureParams. Warning parameters use
     * IrTemperatureWarnParams. The emit value is a single int.
     */
    void setIrTemperatureParams(IrTempetureParams irTemperatureParams, CallbackWithNoParam callback);

    void getIrTemperatureParams(CallbackWithOneParam<IrTempetureParams> callback);

    void setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarnParams, CallbackWithNoParam callbackWithNoParam);

    void getIrTemperatureWarningParams(CallbackWithOneParam<IrTemperatureWarnParams> callback);

    void setIrTemperatureEmit(int emit, CallbackWithNoParam callbackWithNoParam);

    void getIrTemperatureEmit(CallbackWithOneParam<Integer> callbackWithOneParam);

    /**
     * Motion delay shot interval and duration are plain ints. Each has its own Integer getter.
     */
    void setMotionDelayShotInterval(int interval, CallbackWithNoParam callbackWithNoParam);

    void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callbackWithOneParam);

    void setMotionDelayShotDuration(int duration, CallbackWithNoParam callbackWithNoParam);

    void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callbackWithOneParam);

    /**
     * The keep-photo setting is written as a RawFormat but read back as a MotionPhotoInfo.
     */
    void setMotionDelayShotKeepPhoto(RawFormat keepPhotoRawFormat, CallbackWithNoParam callbackWithNoParam);

    void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callbackWithOneParam);

    /**
     * IR luminance and IR contrast are single ints. They sit alongside the contrast passed in
     * setIrImageMode.
     */
    void getIrLum(CallbackWithOneParam<Integer> callbackWithOneParam);

    void setIrLum(int lum, CallbackWithNoParam callbackWithNoParam);

    void getIrContrast(CallbackWithOneParam<Integer> callback);

    void setIrContrast(int contrast, CallbackWithNoParam callback);
}
