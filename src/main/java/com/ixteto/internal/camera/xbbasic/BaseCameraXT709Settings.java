/*
 * Gives protocol 2.0 cameras one settings object, a CameraXT709Impl, and forwards every getter,
 * setter and listener call declared here to the method of the same name on it. Arguments and
 * callbacks pass through unchanged. No method here checks or alters a value, and all of them
 * return void, so a result or an error reaches the caller only through the callback. Subclasses
 * such as CameraXT701Impl reach the same object through the protected field and add the setters
 * and listeners this class leaves out, so all of one model's calls meet a single settings
 * instance.
 */
package com.ixteto.internal.camera.xbbasic;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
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
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.VideoSum;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.internal.camera.BaseCamera20;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import java.util.List;

/**
 * A protocol 2.0 camera whose settings calls go to the XT709 camera's settings code (the XT701 and XT705
 * use the same XT706 protocol requests); each model's camera adds what it does differently.
 */
public abstract class BaseCameraXT709Settings extends BaseCamera20 {

    /**
     * Created with each camera object and, being final, never replaced. The forwards here and
     * those in subclasses share it, so any listener or state it holds is common to all of them.
     */
    protected final CameraXT709Impl settings = new CameraXT709Impl();

    /**
     * Like every method here, hands the callback on without a null check, so what a null callback
     * does is decided by CameraXT709Impl.
     */
    public void getCurrentRecordTime(CallbackWithOneParam<Integer> callback) {
        settings.getCurrentRecordTime(callback);
    }

    public void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback) {
        settings.getStateInfo(callback);
    }

    /**
     * Each event carries two values, the focus status and a list of spot areas. The listener is
     * registered without wrapping, unlike the info listener in CameraXT701Impl, which is wrapped.
     */
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener) {
        settings.setAutoFocusStateListener(listener);
    }

    /**
     * The callback takes no value, so the caller learns only success or failure, not the photo or
     * the focus result.
     */
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        settings.startTakePhotoWithFocus(callback);
    }

    /**
     * The callback receives the MediaMode the settings object reports after the switch.
     */
    public void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback) {
        settings.switchToPreviousPhotoMode(callback);
    }

    public void setAFCenterListener(CallbackWithOneParam<Boolean> listener) {
        settings.setAFCenterListener(listener);
    }

    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback) {
        settings.set3DNoiseReductionEnable(enable, callback);
    }

    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback) {
        settings.getMotionDelayShotInterval(callback);
    }

    /**
     * The interval and duration setters take plain ints with no bounds check in this class, so any
     * limit is applied elsewhere.
     */
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback) {
        settings.setMotionDelayShotInterval(interval, callback);
    }

    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback) {
        settings.getMotionDelayShotDuration(callback);
    }

    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback) {
        settings.setMotionDelayShotDuration(duration, callback);
    }

    /**
     * Reads the keep-photo setting as MotionPhotoInfo. Its setter is not declared here:
     * CameraXT701Impl sets it with a RawFormat instead of this type.
     */
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback) {
        settings.getMotionDelayShotKeepPhoto(callback);
    }

    /**
     * Sets a preset style by type. CameraXT701Impl adds an overload taking three ints, which
     * forwards to the three-int settings method of the same name.
     */
    public void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback) {
        settings.setPhotoStyle(styleType, callback);
    }

    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback) {
        settings.getPhotoStyle(callback);
    }

    /**
     * Only the read side lives here; CameraXT701Impl turns subtitles on or off with
     * setVideoSubtitleEnable.
     */
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> callback) {
        settings.isSubtitleEnable(callback);
    }

    public void getVideoSum(CallbackWithOneParam<VideoSum> callback) {
        settings.getVideoSum(callback);
    }

    /**
     * This getter is read-only in this class, as are getExposure, getShutter, getExposureMode,
     * getAspectRatio, getHDREnable, getFocusMode, getFocusDistance, getPhotoFormat, getColorStyle
     * and getVideoRotation. CameraXT701Impl declares the matching setters for all of them.
     */
    public void getVideoFormat(CallbackWithOneParam<VideoFormat> callback) {
        settings.getVideoFormat(callback);
    }

    public void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback) {
        settings.setVideoStandard(standard, callback);
    }

    public void getVideoStandard(CallbackWithOneParam<VideoStandard> callback) {
        settings.getVideoStandard(callback);
    }

    public void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback) {
        settings.getFMCStatus(callback);
    }

    /**
     * Forwards the format request at once, with no prompt or state check in this class. The
     * callback reports only success or failure.
     */
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        settings.formatFlashMemoryCard(callback);
    }

    public void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback) {
        settings.setWhiteBalance(whiteBalance, callback);
    }

    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback) {
        settings.getWhiteBalance(callback);
    }

    public void getExposure(CallbackWithOneParam<ExposureCompensation> callback) {
        settings.getExposure(callback);
    }

    public void setISO(CameraISO iso, CallbackWithNoParam callback) {
        settings.setISO(iso, callback);
    }

    public void getISO(CallbackWithOneParam<CameraISO> callback) {
        settings.getISO(callback);
    }

    public void getShutter(CallbackWithOneParam<ShutterSpeed> callback) {
        settings.getShutter(callback);
    }

    public void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback) {
        settings.setShutterMode(shutterMode, callback);
    }

    public void getShutterMode(CallbackWithOneParam<ShutterMode> callback) {
        settings.getShutterMode(callback);
    }

    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback) {
        settings.setPIVMode(pivMode, callback);
    }

    public void getPIVMode(CallbackWithOneParam<PIVMode> callback) {
        settings.getPIVMode(callback);
    }

    /**
     * Reads the zoom scale as an int; setDigitalZoomScale is declared in CameraXT701Impl.
     */
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback) {
        settings.getDigitalZoomScale(callback);
    }

    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback) {
        settings.getLeftPhotoSum(callback);
    }

    /**
     * CameraXT701Impl also has setVideoEncoder, which takes the same VideoEncodeFormat type but
     * forwards to a different settings method. Keep the two apart when changing either.
     */
    public void setVideoEncodeFormat(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback) {
        settings.setVideoEncodeFormat(encodeFormat, callback);
    }

    public void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback) {
        settings.getVideoEncodeFormat(callback);
    }

    public void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback) {
        settings.getVideoEncoderConfiguration(callback);
    }

    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback) {
        settings.getVideoResolutionAndFrameRate(callback);
    }

    public void getExposureMode(CallbackWithOneParam<ExposureMode> callback) {
        settings.getExposureMode(callback);
    }

    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback) {
        settings.getAspectRatio(callback);
    }

    public void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback) {
        settings.getAlbumLocation(callback);
    }

    /**
     * The names do not pair: the getter is getAlbumLocation and the setter is
     * setAlbumSaveLocation, though both use SaveLocation.
     */
    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback) {
        settings.setAlbumSaveLocation(location, callback);
    }

    /**
     * The de-fog values come back together in one DeFogParam. This class sets only the strength;
     * CameraXT701Impl turns de-fog on or off with setDeFogEnable.
     */
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> callback) {
        settings.getDeFogParams(callback);
    }

    public void setDeFogStrength(int strength, CallbackWithNoParam callback) {
        settings.setDeFogStrength(strength, callback);
    }

    public void getHDREnable(CallbackWithOneParam<Boolean> callback) {
        settings.getHDREnable(callback);
    }

    public void getFocusMode(CallbackWithOneParam<LensFocusMode> callback) {
        settings.getFocusMode(callback);
    }

    public void getFocusDistance(CallbackWithOneParam<Integer> callback) {
        settings.getFocusDistance(callback);
    }

    /**
     * Sets the MF spot from x and y as given, with no range check here. The AF spot has only a
     * getter in this class.
     */
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        settings.setFocusMFSpotArea(x, y, callback);
    }

    public void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getFocusMFSpotArea(callback);
    }

    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getFocusAFSpotArea(callback);
    }

    /**
     * Both assist-focus flags are only read here; CameraXT701Impl declares setMFAssistFocusEnable
     * and setAFAssistFocusEnable.
     */
    public void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.getMFAssistFocusEnable(callback);
    }

    public void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.getAFAssistFocusEnable(callback);
    }

    /**
     * CameraXT701Impl sets this area with setSpotMeteringArea(x, y). Its setPhotoAutoFocusMeter
     * takes a separate position pair.
     */
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        settings.getSpotMeteringArea(callback);
    }

    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback) {
        settings.getPhotoFormat(callback);
    }

    /**
     * The AEB count, burst count and timelapse interval each have both a setter and a getter here,
     * passing their own types through unchanged.
     */
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback) {
        settings.setPhotoAEBCount(count, callback);
    }

    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback) {
        settings.getPhotoAEBCount(callback);
    }

    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback) {
        settings.setPhotoBurstCount(count, callback);
    }

    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback) {
        settings.getPhotoBurstCount(callback);
    }

    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback) {
        settings.setPhotoTimelapseInterval(interval, callback);
    }

    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        settings.getPhotoTimelapseInterval(callback);
    }

    public void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback) {
        settings.setAntiFlicker(antiFlicker, callback);
    }

    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback) {
        settings.getAntiFlicker(callback);
    }

    public void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback) {
        settings.setAutoExposureLockState(state, callback);
    }

    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback) {
        settings.getAutoExposureLockState(callback);
    }

    public void getColorStyle(CallbackWithOneParam<ColorStyle> callback) {
        settings.getColorStyle(callback);
    }

    /**
     * Reads whether the histogram is on. CameraXT701Impl registers a listener that receives int
     * arrays through setHistogramListener.
     */
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback) {
        settings.isHistogramStatusEnable(callback);
    }

    /**
     * The ROI values come back together in one ImageRoiParam. The area and strength are set here,
     * while CameraXT701Impl adds setImageRoiEnable to switch ROI on or off.
     */
    public void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback) {
        settings.getImageRoiParams(callback);
    }

    /**
     * x and y are forwarded as given; their range is not checked in this class.
     */
    public void setImageRoiArea(int x, int y, CallbackWithNoParam callback) {
        settings.setImageRoiArea(x, y, callback);
    }

    public void setImageRoiStrength(int strength, CallbackWithNoParam callback) {
        settings.setImageRoiStrength(strength, callback);
    }

    public void getVideoRotation(CallbackWithOneParam<VideoRotation> callback) {
        settings.getVideoRotation(callback);
    }
}
