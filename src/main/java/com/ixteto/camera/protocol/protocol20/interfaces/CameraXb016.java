package com.ixteto.camera.protocol.protocol20.interfaces;

import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.bean.camera.Histogram;
import com.ixteto.camera.protocol.protocol20.entity.ShutterInternal;
import com.ixteto.camera.protocol.protocol20.entity.TrackingStatus;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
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
 * Protocol 2.0 commands of the XB016 camera.
 */
public interface CameraXb016 {

    void addCameraSystemStatusListener(String key, CallbackWithOneParam<CameraSystemStatus> callback);

    void setFileNamingMode(FileNamingMode mode, CallbackWithNoParam callback);

    void setShutterMode(ShutterMode mode, CallbackWithNoParam callback);

    void getShutterMode(CallbackWithOneParam<ShutterMode> callback);

    void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback);

    void takePhotoWithFocus(CallbackWithNoParam callback);

    void setPIVMode(PIVMode mode, CallbackWithNoParam callback);

    void getPIVMode(CallbackWithOneParam<PIVMode> callback);

    void setVideoEncoderConfiguration(int vendorId, VideoEncoderConfiguration configuration, CallbackWithNoParam callback);

    void setTrackingGoalArea(TrackingTarget trackingTarget, CallbackWithNoParam callback);

    void cancelTracking(CallbackWithNoParam callback);

    void setTrackingMode(TrackMode mode, CallbackWithNoParam callback);

    void getTrackingState(CallbackWithOneParam<TrackStateInfo> callback);

    void setProductSubtitleSNEnable(boolean enable, CallbackWithNoParam callback);

    void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback);

    void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback);

    void setHistogramListener(CallbackWithOneParam<int[]> callback);

    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> params);

    void setSpotMeteringArea(int x, int y, CallbackWithNoParam callback);

    void setAutoExposureLockState(AutoExposureLockState lockState, CallbackWithNoParam callback);

    void setExposure(ExposureCompensation value, CallbackWithNoParam callback);

    void setISO(CameraISO value, CallbackWithNoParam callback);

    void setShutter(ShutterSpeed value, CallbackWithNoParam callback);

    void getColorStyle(CallbackWithOneParam<ColorStyle> callback);

    void setWhiteBalance(WhiteBalance value, CallbackWithNoParam callback);

    void setColorStyle(ColorStyle value, CallbackWithNoParam callback);

    void set3DNoiseReductionEnable(boolean value, CallbackWithNoParam callback);

    void setAntiFlicker(AntiFlicker value, CallbackWithNoParam callback);

    void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback);

    void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback);

    void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback);

    void getExposure(CallbackWithOneParam<ExposureCompensation> callback);

    void getShutter(CallbackWithOneParam<ShutterSpeed> callback);

    void getISO(CallbackWithOneParam<CameraISO> callback);

    void getExposureMode(CallbackWithOneParam<ExposureMode> callback);

    void setPhotoStyle(PhotoStyleType type, CallbackWithNoParam callback);

    void setPhotoStyle(int saturation, int contrast, int sharpness, CallbackWithNoParam callback);

    void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback);

    void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback);

    void isSubtitleEnable(CallbackWithOneParam<Boolean> callback);

    void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback);

    void setCameraAperture(CameraAperture aperture, CallbackWithNoParam callback);

    void getCameraAperture(CallbackWithOneParam<CameraAperture> callback);

    void setFocusMode(LensFocusMode mode, CallbackWithNoParam callback);

    void setExposureMode(ExposureMode mode, CallbackWithNoParam callback);

    void getFocusMode(CallbackWithOneParam<LensFocusMode> callback);

    void getFocusDistance(CallbackWithOneParam<Integer> callback);

    void getColorTemperature(CallbackWithOneParam<Integer> callback);

    void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    void setDigitalZoomScale(int number, CallbackWithNoParam callback);

    void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback);

    void setManualFocusDistance(int objectDistance, CallbackWithNoParam callback);

    void startTakePhotoWithFocus(CallbackWithNoParam callback);

    void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback);

    void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback);

    void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback);

    void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback);

    void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback);

    void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    void getVideoEncoderConfiguration(int vendorId, CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration> callback);

    void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback);

    void getPhotoTakingSettings(CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings> callback);

    void getRecordingSettings(CallbackWithOneParam<CameraAllSettings.RecordingSettings> callback);

    void getVideoSourceConfiguration(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> callback);

    void getVideoSourceConfigurationOptions(CallbackWithOneParam<CameraAllSettings.VideoSourceConfigurationOptions> callback);

    void getCameraFocus(CallbackWithOneParam<CameraAllSettings.Focus> callback);

    void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void getCameraMode(CallbackWithOneParam<MediaMode> callback);

    void getCameraAutoExposureState(CallbackWithOneParam<CameraAllSettings.AELock> callback);

    void setFocusAFSpotArea(int x, int y, CallbackWithNoParam callback);

    void startEncryption(String key, CallbackWithNoParam callback);

    void startDecryption(String key, CallbackWithOneParam<Integer> callback);
}
