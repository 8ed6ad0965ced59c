package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.ImageRoiParam;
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
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701ParameterRangeManager;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.IxtetoStateManager;
import com.ixteto.internal.camera.BaseCamera20;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

/**
 * The XT701 camera service over camera protocol 2.0. The XT701 takes the same settings as the
 * XT709's visible camera (both through the XT706 protocol object), so its calls go to a
 * CameraXT709Impl; CameraXT701InitializeProxy checks them before they come here.
 */
public class CameraXT701Impl extends BaseCamera20 implements CameraXT701Service {

    private final CameraXT709Impl settings = new CameraXT709Impl();
    private IxtetoStateManager stateManager;
    private XT701ParameterRangeManager parameterRangeManager;
    private RxIxtetoXT701 rx;

    @Override
    public void init(IxtetoStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public void setInfoListener(final CallbackWithOneParam<XT701CameraInfo> listener) {
        if (listener == null) {
            settings.setInfoListener(null);
            return;
        }
        settings.setInfoListener(new CallbackWithOneParam<XT706CameraInfo>() {
            @Override
            public void onSuccess(XT706CameraInfo info) {
                listener.onSuccess(info);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public XT701ParameterRangeManager getParameterRangeManager() {
        if (parameterRangeManager == null) {
            parameterRangeManager = new XT701ParameterRangeManagerImpl();
        }
        return parameterRangeManager;
    }

    @Override
    public RxIxtetoXT701 toRx() {
        if (rx == null) {
            rx = new RxIxtetoXT701Impl(this);
        }
        return rx;
    }

    @Override
    public void setDigitalZoomScale(int scale, CallbackWithNoParam callback) {
        settings.setDigitalZoomScale(scale, callback);
    }

    @Override
    public void startEncryption(String password, CallbackWithNoParam callback) {
        settings.startEncryption(password, callback);
    }

    @Override
    public void startDecryption(String password, CallbackWithOneParam<Integer> callback) {
        settings.startDecryption(password, callback);
    }

    @Override
    public void getCurrentRecordTime(CallbackWithOneParam<Integer> callback) {
        settings.getCurrentRecordTime(callback);
    }

    @Override
    public void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback) {
        settings.getStateInfo(callback);
    }

    @Override
    public void getSkylinePositionData(int px, int py, CallbackWithOneParam<SkylinePositionData> callback) {
        settings.getSkylinePositionData(px, py, callback);
    }

    @Override
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener) {
        settings.setAutoFocusStateListener(listener);
    }

    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        settings.startTakePhotoWithFocus(callback);
    }

    @Override
    public void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback) {
        settings.switchToPreviousPhotoMode(callback);
    }

    @Override
    public void setAFCenterListener(CallbackWithOneParam<Boolean> listener) {
        settings.setAFCenterListener(listener);
    }

    @Override
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback) {
        settings.set3DNoiseReductionEnable(enable, callback);
    }

    @Override
    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback) {
        settings.getMotionDelayShotInterval(callback);
    }

    @Override
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback) {
        settings.setMotionDelayShotInterval(interval, callback);
    }

    @Override
    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback) {
        settings.getMotionDelayShotDuration(callback);
    }

    @Override
    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback) {
        settings.setMotionDelayShotDuration(duration, callback);
    }

    @Override
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback) {
        settings.getMotionDelayShotKeepPhoto(callback);
    }

    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat rawFormat, CallbackWithNoParam callback) {
        settings.setMotionDelayShotKeepPhoto(rawFormat, callback);
    }

    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> callback) {
        settings.setMotionDelayShotListener(callback);
    }

    @Override
    public void setPhotoStyle(int value, int value2, int value3, CallbackWithNoParam callback) {
        settings.setPhotoStyle(value, value2, value3, callback);
    }

    @Override
    public void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback) {
        settings.setPhotoStyle(styleType, callback);
    }

    @Override
    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback) {
        settings.getPhotoStyle(callback);
    }

    @Override
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setVideoSubtitleEnable(enable, callback);
    }

    @Override
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> callback) {
        settings.isSubtitleEnable(callback);
    }

    @Override
    public void getVideoSum(CallbackWithOneParam<VideoSum> callback) {
        settings.getVideoSum(callback);
    }

    @Override
    public void setVideoFormat(VideoFormat videoFormat, CallbackWithNoParam callback) {
        settings.setVideoFormat(videoFormat, callback);
    }

    @Override
    public void getVideoFormat(CallbackWithOneParam<VideoFormat> callback) {
        settings.getVideoFormat(callback);
    }

    @Override
    public void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback) {
        settings.setVideoStandard(standard, callback);
    }

    @Override
    public void getVideoStandard(CallbackWithOneParam<VideoStandard> callback) {
        settings.getVideoStandard(callback);
    }

    @Override
    public void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setTrackingModeEnable(enable, callback);
    }

    @Override
    public void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback) {
        settings.getFMCStatus(callback);
    }

    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> callback) {
        settings.setFlashMemoryCardStateListener(callback);
    }

    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        settings.formatFlashMemoryCard(callback);
    }

    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> callback) {
        settings.setPhotoExposureListener(callback);
    }

    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> callback) {
        settings.setSettingChangedListener(callback);
    }

    @Override
    public void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback) {
        settings.setWhiteBalance(whiteBalance, callback);
    }

    @Override
    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback) {
        settings.getWhiteBalance(callback);
    }

    @Override
    public void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback) {
        settings.setExposure(exposure, callback);
    }

    @Override
    public void getExposure(CallbackWithOneParam<ExposureCompensation> callback) {
        settings.getExposure(callback);
    }

    @Override
    public void setISO(CameraISO iso, CallbackWithNoParam callback) {
        settings.setISO(iso, callback);
    }

    @Override
    public void getISO(CallbackWithOneParam<CameraISO> callback) {
        settings.getISO(callback);
    }

    @Override
    public void setShutter(ShutterSpeed shutter, CallbackWithNoParam callback) {
        settings.setShutter(shutter, callback);
    }

    @Override
    public void getShutter(CallbackWithOneParam<ShutterSpeed> callback) {
        settings.getShutter(callback);
    }

    @Override
    public void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback) {
        settings.setShutterMode(shutterMode, callback);
    }

    @Override
    public void getShutterMode(CallbackWithOneParam<ShutterMode> callback) {
        settings.getShutterMode(callback);
    }

    @Override
    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback) {
        settings.setPIVMode(pivMode, callback);
    }

    @Override
    public void getPIVMode(CallbackWithOneParam<PIVMode> callback) {
        settings.getPIVMode(callback);
    }

    @Override
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback) {
        settings.getDigitalZoomScale(callback);
    }

    @Override
    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback) {
        settings.getLeftPhotoSum(callback);
    }

    @Override
    public void setVideoEncodeFormat(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback) {
        settings.setVideoEncodeFormat(encodeFormat, callback);
    }

    @Override
    public void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback) {
        settings.getVideoEncodeFormat(callback);
    }

    @Override
    public void setVideoEncoder(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback) {
        settings.setVideoEncoder(encodeFormat, callback);
    }

    @Override
    public void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback) {
        settings.getVideoEncoderConfiguration(callback);
    }

    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps, CallbackWithNoParam callback) {
        settings.setVideoResolutionAndFrameRate(resolutionAndFps, callback);
    }

    @Override
    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback) {
        settings.getVideoResolutionAndFrameRate(callback);
    }

    @Override
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback) {
        settings.setAutoPIVTimelapseInterval(interval, callback);
    }

    @Override
    public void getExposureMode(CallbackWithOneParam<ExposureMode> callback) {
        settings.getExposureMode(callback);
    }

    @Override
    public void setExposureMode(ExposureMode exposureMode, CallbackWithNoParam callback) {
        settings.setExposureMode(exposureMode, callback);
    }

    @Override
    public void setAspectRatio(PhotoAspectRatio aspectRatio, CallbackWithNoParam callback) {
        settings.setAspectRatio(aspectRatio, callback);
    }

    @Override
    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback) {
        settings.getAspectRatio(callback);
    }

    @Override
    public void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback) {
        settings.getAlbumLocation(callback);
    }

    @Override
    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback) {
        settings.setAlbumSaveLocation(location, callback);
    }

    @Override
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> callback) {
        settings.getDeFogParams(callback);
    }

    @Override
    public void setDeFogEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setDeFogEnable(enable, callback);
    }

    @Override
    public void setDeFogStrength(int strength, CallbackWithNoParam callback) {
        settings.setDeFogStrength(strength, callback);
    }

    @Override
    public void setHDREnable(boolean enable, CallbackWithNoParam callback) {
        settings.setHDREnable(enable, callback);
    }

    @Override
    public void getHDREnable(CallbackWithOneParam<Boolean> callback) {
        settings.getHDREnable(callback);
    }

    @Override
    public void setFocusMode(LensFocusMode focusMode, CallbackWithNoParam callback) {
        settings.setFocusMode(focusMode, callback);
    }

    @Override
    public void getFocusMode(CallbackWithOneParam<LensFocusMode> callback) {
        settings.getFocusMode(callback);
    }

    @Override
    public void setFocusDistance(int distance, CallbackWithNoParam callback) {
        settings.setFocusDistance(distance, callback);
    }

    @Override
    public void getFocusDistance(CallbackWithOneParam<Integer> callback) {
        settings.getFocusDistance(callback);
    }

    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        settings.setFocusMFSpotArea(x, y, callback);
    }

    @Override
    public void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getFocusMFSpotArea(callback);
    }

    @Override
    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getFocusAFSpotArea(callback);
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setMFAssistFocusEnable(enable, callback);
    }

    @Override
    public void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.getMFAssistFocusEnable(callback);
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setAFAssistFocusEnable(enable, callback);
    }

    @Override
    public void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.getAFAssistFocusEnable(callback);
    }

    @Override
    public void setSpotMeteringArea(int x, int y, CallbackWithNoParam callback) {
        settings.setSpotMeteringArea(x, y, callback);
    }

    @Override
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getSpotMeteringArea(callback);
    }

    @Override
    public void setPhotoFormat(PhotoFormat photoFormat, CallbackWithNoParam callback) {
        settings.setPhotoFormat(photoFormat, callback);
    }

    @Override
    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback) {
        settings.getPhotoFormat(callback);
    }

    @Override
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback) {
        settings.setPhotoAEBCount(count, callback);
    }

    @Override
    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback) {
        settings.getPhotoAEBCount(callback);
    }

    @Override
    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback) {
        settings.setPhotoBurstCount(count, callback);
    }

    @Override
    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback) {
        settings.getPhotoBurstCount(callback);
    }

    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback) {
        settings.setPhotoTimelapseInterval(interval, callback);
    }

    @Override
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        settings.getPhotoTimelapseInterval(callback);
    }

    @Override
    public void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback) {
        settings.setAntiFlicker(antiFlicker, callback);
    }

    @Override
    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback) {
        settings.getAntiFlicker(callback);
    }

    @Override
    public void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback) {
        settings.setAutoExposureLockState(state, callback);
    }

    @Override
    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback) {
        settings.getAutoExposureLockState(callback);
    }

    @Override
    public void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback) {
        settings.setColorStyle(colorStyle, callback);
    }

    @Override
    public void getColorStyle(CallbackWithOneParam<ColorStyle> callback) {
        settings.getColorStyle(callback);
    }

    @Override
    public void setPhotoAutoFocusMeter(int positionX, int positionY, CallbackWithNoParam callback) {
        settings.setPhotoAutoFocusMeter(positionX, positionY, callback);
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> callback) {
        settings.setHistogramListener(callback);
    }

    @Override
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.isHistogramStatusEnable(callback);
    }

    @Override
    public void setImageRoiEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setImageRoiEnable(enable, callback);
    }

    @Override
    public void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback) {
        settings.getImageRoiParams(callback);
    }

    @Override
    public void setImageRoiArea(int x, int y, CallbackWithNoParam callback) {
        settings.setImageRoiArea(x, y, callback);
    }

    @Override
    public void setImageRoiStrength(int strength, CallbackWithNoParam callback) {
        settings.setImageRoiStrength(strength, callback);
    }

    @Override
    public void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback) {
        settings.setVideoRotation(rotation, callback);
    }

    @Override
    public void getVideoRotation(CallbackWithOneParam<VideoRotation> callback) {
        settings.getVideoRotation(callback);
    }
}
