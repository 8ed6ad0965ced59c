/*
 * Declares the protocol 2.0 commands an XT706 camera object offers; through CameraXT701 the XT701
 * has them too. Every method returns void and takes a callback. Setters and actions report
 * completion through a CallbackWithNoParam. Reads deliver their value through a
 * CallbackWithOneParam. Either kind reports a failure as an IxtetoError to onFailure, the pattern
 * requestDeviceInformation uses with the same callback types. Where a setter and its getter share
 * a type, such as ShutterMode or PIVMode, a value read can be written back unchanged. Some reads
 * instead return nested CameraAllSettings types, which have the same shape as the full settings
 * read.
 */
package com.ixteto.camera.protocol.protocol20.interfaces;

import com.ixteto.bean.camera.CameraMainSetting;
import com.ixteto.bean.camera.CameraSecondSetting;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.bean.camera.Histogram;
import com.ixteto.camera.protocol.protocol20.entity.DehazeSetting;
import com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting;
import com.ixteto.camera.protocol.protocol20.entity.ShutterInternal;
import com.ixteto.camera.protocol.protocol20.entity.TrackingStatus;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.base.HDRStatus;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.visual.TrackMode;
import com.ixteto.common.camera.visual.TrackState;
import com.ixteto.common.camera.visual.TrackStateInfo;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.xb008.FileNamingMode;
import java.util.List;

/**
 * Protocol 2.0 commands of the XT706 camera (visible and infrared).
 */
public interface CameraXT706 {

    /**
     * The camera method is passed as a plain string, so it must be spelled as the camera names it.
     * Results arrive as CameraSystemStatus, whose fields are keyed as the camera's status reply.
     */
    void addCameraSystemStatusListener(String method , CallbackWithOneParam<CameraSystemStatus> param);

    void setShutterMode(ShutterMode mode, CallbackWithNoParam param);

    void getShutterMode(CallbackWithOneParam<ShutterMode> callback);

    void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam param);

    void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam param);

    /**
     * Has the same signature as startTakePhotoWithFocus: both take only a completion callback.
     */
    void takePhotoWithFocus(CallbackWithNoParam param);

    void setPIVMode(PIVMode mode, CallbackWithNoParam callback);

    void getPIVMode(CallbackWithOneParam<PIVMode> callback);

    /**
     * The area is given as a TrackingTarget, and cancelTracking takes no argument.
     * getTrackingState reports a TrackStateInfo, not the TrackingStatus entity.
     */
    void setTrackingGoalArea(TrackingTarget trackingTarget, CallbackWithNoParam param);

    void cancelTracking(CallbackWithNoParam param);

    void setTrackingMode(TrackMode mode, CallbackWithNoParam param);

    void getTrackingState(CallbackWithOneParam<TrackStateInfo> callback);

    void setProductSubtitleSNEnable(boolean enable, CallbackWithNoParam param);

    /**
     * The interface fixes no range or origin for x and y. setSpotMeteringArea,
     * setPhotoAutoFocusMeter and setFocusAFSpotArea take the same x, y pair.
     */
    void setFocusMFSpotArea(int x, int y, CallbackWithNoParam param);

    void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam);

    /**
     * The location is written as a SaveLocation but read back as CameraAllSettings.StorageType, so
     * a caller comparing the two has to map one onto the other.
     */
    void setAlbumSaveLocation(SaveLocation saveLocation, CallbackWithNoParam callback);

    void getAlbumLocation(CallbackWithOneParam<CameraAllSettings.StorageType> param);

    void getFMCStatus(CallbackWithOneParam<CameraAllSettings.MMCStatus> param);

    void formatFlashMemoryCard(CallbackWithNoParam param);

    void setDisplayMode(DisplayMode mode, CallbackWithNoParam param);

    void getDisplayMode(CallbackWithOneParam<DisplayMode> callback);

    void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback);

    /**
     * Counts arrive as a plain int array, the same form Histogram.parse produces from a
     * comma-separated list.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> callback);

    /**
     * Delivers the lens focus status together with a list of SpotMeteringArea, so one report can
     * carry several areas.
     */
    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> params);

    void setSpotMeteringArea(int x, int y, CallbackWithNoParam param);

    void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam param);

    void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback);

    void setISO(CameraISO iso, CallbackWithNoParam callback);

    void setShutter(ShutterSpeed shutterSpeed, CallbackWithNoParam callback);

    void getColorStyle(CallbackWithOneParam<ColorStyle> callback);

    void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback);

    void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback);

    void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam param);

    void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback);

    void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback);

    void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback);

    void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback);

    void getExposure(CallbackWithOneParam<ExposureCompensation> callback);

    void getShutter(CallbackWithOneParam<ShutterSpeed> callback);

    void getISO(CallbackWithOneParam<CameraISO> callback);

    void getExposureMode(CallbackWithOneParam<ExposureMode> callback);

    void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam param);

    /**
     * This overload takes raw contrast, hue and saturation values instead of a preset
     * PhotoStyleType, and the interface gives no range for them. getPhotoStyle returns a
     * PhotoStyle after either form.
     */
    void setPhotoStyle(int contrast, int hue, int saturation, CallbackWithNoParam param);

    void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback);

    void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam param);

    void isSubtitleEnable(CallbackWithOneParam<Boolean> callback);

    void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback);

    void setCameraAperture(CameraAperture aperture, CallbackWithNoParam param);

    void getCameraAperture(CallbackWithOneParam<CameraAperture> callback);

    void setFocusMode(LensFocusMode focusMode, CallbackWithNoParam callback);

    void setExposureMode(ExposureMode exposureMode, CallbackWithNoParam callback);

    void getFocusMode(CallbackWithOneParam<LensFocusMode> callback);

    void getFocusDistance(CallbackWithOneParam<Integer> callback);

    void getColorTemperature(CallbackWithOneParam<Integer> callback);

    /**
     * Zoom is read back as an Integer and written by setDigitalZoomScale as an int.
     */
    void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    void setDigitalZoomScale(int scale, CallbackWithNoParam param);

    void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam param);

    void setManualFocusDistance(int objectDistance, CallbackWithNoParam callback);

    void startTakePhotoWithFocus(CallbackWithNoParam param);

    void setPhotoBurstCount(PhotoBurstCount num, CallbackWithNoParam callback);

    void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback);

    void setPhotoAEBCount(PhotoAEBCount num, CallbackWithNoParam callback);

    void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback);

    void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback);

    void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    /**
     * streamId chooses which encoder configuration is read. setVideoEncoderConfiguration takes the
     * same kind of choice as its index argument.
     */
    void getVideoEncoderConfiguration(int streamId, CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration> param);

    void getPhotoTakingSettings(CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings> param);

    void getRecordingSettings(CallbackWithOneParam<CameraAllSettings.RecordingSettings> param);

    void getVideoSourceConfiguration(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> param);

    void getVideoSourceConfigurationOptions(CallbackWithOneParam<CameraAllSettings.VideoSourceConfigurationOptions> param);

    void getCameraFocus(CallbackWithOneParam<CameraAllSettings.Focus> callbackWithOneParam);

    void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam);

    void getCameraMode(CallbackWithOneParam<MediaMode> callbackWithOneParam);

    void getCameraAutoExposureState(CallbackWithOneParam<CameraAllSettings.AELock> param);

    void setFocusAFSpotArea(int x,int y, CallbackWithNoParam param);

    void setFileNamingMode(FileNamingMode mode, CallbackWithNoParam param);

    void setVideoRotation(VideoRotation rotation, CallbackWithNoParam param);

    /**
     * Encryption reports only completion, while startDecryption also returns an Integer. Both take
     * the password as a plain String.
     */
    void startEncryption(String password, CallbackWithNoParam param);

    void startDecryption(String password, CallbackWithOneParam<Integer> callback);

    void setVideoEncoderConfiguration(int index ,VideoEncoderConfiguration videoEncoderConfiguration, CallbackWithNoParam param);

    void setIrColor(IrColor irColor, CallbackWithNoParam param);

    void getIrColor(CallbackWithOneParam<IrColor> callback);

    void setIrPosition(IrPosition ir, CallbackWithNoParam param);

    void getIrPosition(CallbackWithOneParam<IrPosition> callback);

    void setHDREnable(boolean enable, CallbackWithNoParam callback);

    void getHDRSetting(CallbackWithOneParam<Boolean> callback);

    /**
     * Enabling and strength are written by separate calls and read back together as one
     * DeFogParam.
     */
    void setDeFogEnable(boolean enable, CallbackWithNoParam callback);

    void setDeFogStrength(int strength, CallbackWithNoParam callback);

    void getDeFogParams(CallbackWithOneParam<DeFogParam> callback);

    void setImageRoiEnable(boolean enable, CallbackWithNoParam callback);

    void setImageRoiStrength(int strength, CallbackWithNoParam callback);

    /**
     * Strength and angle here correspond to the two values of ImageRoiSetting.RoiRegion. Unlike
     * setImageRoiStrength, this call passes an angle too. All ROI values are read back as one
     * ImageRoiParam.
     */
    void setImageRoiArea(int strength, int angle, CallbackWithNoParam callback);

    void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback);

    void setIrFlushShutter(CallbackWithNoParam param);

    /**
     * The int passed here is named timeout, as are those passed to the interval and duration
     * setters, and the interface gives no unit for any of them. Stop, pause and resume take
     * nothing but the callback.
     */
    void startMotionDelayShot(int timeout,CallbackWithNoParam param);

    void stopMotionDelayShot(CallbackWithNoParam param);

    void pauseMotionDelayShot(CallbackWithNoParam param);

    void resumeMotionDelayShot(CallbackWithNoParam param);

    void setMotionDelayShotInterval(int timeout, CallbackWithNoParam param);

    void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback);

    void setMotionDelayShotDuration(int timeout, CallbackWithNoParam param);

    void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback);

    /**
     * The kept photo is written as a RawFormat but read back as a MotionPhotoInfo.
     */
    void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam param);

    void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback);

    /**
     * The visible and thermal ratios are set in one call and read back as one
     * CameraAllSettings.PipBlenderRatio.
     */
    void setPipBlenderRatio(int visibleRatio, int thermalRatio, CallbackWithNoParam param);

    void getPipBlenderRatio(CallbackWithOneParam<CameraAllSettings.PipBlenderRatio> param);

    void getPipBlenderBase(CallbackWithOneParam<CameraAllSettings.PipBlenderBase> param);

    /**
     * The base is written as raw text, but getPipBlenderBase reads it as
     * CameraAllSettings.PipBlenderBase, so the caller supplies the camera's value as a string.
     */
    void setPipBlenderBase(String value, CallbackWithNoParam param);

    <T> void getSDCardStatus(Class<T> type, CallbackWithOneParam<T> callback);

    <T> void getCameraAllSetting(Class<T> type, CallbackWithOneParam<T> callback);

    /**
     * The main and second settings are read by separate calls. The generic getSDCardStatus and
     * getCameraAllSetting just above instead take the Class to read the result into, such as
     * CameraAllSettings.SDCardStatus or its thermal subclass FlirCameraAllSettings.SDCardStatus.
     */
    void getCameraMainSetting(CallbackWithOneParam<CameraMainSetting> callback);

    void getCameraSecondSetting(CallbackWithOneParam<CameraSecondSetting> callback);

    void getSuperFeel(CallbackWithOneParam<CameraAllSettings.SuperFeelBean> callback);

    /**
     * The aspect ratio is passed as a String named resolution, and the interface fixes no format
     * for it.
     */
    void setAspectRatio(String resolution, CallbackWithNoParam callback);

    void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback);

    void setPanoramicPhotoFormat(PhotoFormat format, CallbackWithNoParam callback);

    void getPanoramicPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);

    /**
     * Resolution and frame rate travel together in one VideoResolutionAndFps, so this call never
     * sets either alone.
     */
    void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps, CallbackWithNoParam callback);

    void setVideoFormat(VideoFormat format, CallbackWithNoParam callback);

    void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback);

    /**
     * Changes arrive as SettingEvent values through a CallbackWithOneParam, the callback type the
     * getters use, so the listener must also handle onFailure.
     */
    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener);
}
