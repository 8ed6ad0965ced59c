/*
 * Declares the XT705 camera service contract, adding to the base camera service and the
 * IxtetoXT705 calls a set of asynchronous operations on lens, exposure, photo, video, storage and
 * encryption settings. Every declared method returns void, so values come back only through the
 * callback or listener argument. Most setters and actions take a CallbackWithNoParam, and each
 * getter takes a CallbackWithOneParam typed to the value it reports. Many numeric and enum
 * arguments have matching bounds or choice lists in XT705ParameterRangeManagerImpl in this
 * package, which callers can consult before calling; the interface itself enforces none of them.
 */
package com.ixteto.internal.camera.xbbasic.xt705;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraAperture;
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
import com.ixteto.internal.camera.BaseCameraService;
import com.ixteto.sdk.camera.IxtetoXT705;

/**
 * Camera service type joining the base camera service with IxtetoXT705 calls.
 */
public interface CameraXT705Service extends BaseCameraService, IxtetoXT705 {

    /**
     * One focus event pairs the lens focus status with a list of spot areas, so a single event can
     * carry several regions.
     */
    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener);

    /**
     * Histogram data arrives as a bare int array with no separate bin count.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    /**
     * The range manager offers thirteen apertures, Aperture_2p8 through Aperture_11.
     */
    void setCameraAperture(CameraAperture aperture, CallbackWithNoParam callback);

    void getCameraAperture(CallbackWithOneParam<CameraAperture> callback);

    void setFocusMode(LensFocusMode mode, CallbackWithNoParam callback);

    void getFocusMode(CallbackWithOneParam<LensFocusMode> callback);

    void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void getFocusDistance(CallbackWithOneParam<Integer> callback);

    void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    /**
     * The range manager bounds zoomScale from 100 to 1600, so 0 falls outside its range.
     */
    void setDigitalZoomScale(int zoomScale, CallbackWithNoParam callback);

    void startEncryption(String keyStr, CallbackWithNoParam callback);

    /**
     * Unlike startEncryption, the decryption callback carries an Integer rather than a bare
     * completion.
     */
    void startDecryption(String keyStr, CallbackWithOneParam<Integer> callback);

    /**
     * The range manager bounds x and y from 1 to 100 each, through getAutoFocusMeterNoX and
     * getAutoFocusMeterNoY.
     */
    void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback);

    /**
     * The range manager's getFocusDistance bounds value from 300 to 45000.
     */
    void setFocusDistance(int value, CallbackWithNoParam callback);

    void startTakePhoto(CallbackWithNoParam callback);

    void startTakePhotoWithFocus(CallbackWithNoParam callback);

    void startRecordVideo(CallbackWithNoParam callback);

    /**
     * The range manager offers Auto, Manual and ShutterPriority, and the chosen mode also changes
     * which timelapse intervals it offers.
     */
    void setExposureMode(ExposureMode mode, CallbackWithNoParam callback);

    /**
     * The range manager bounds noX from 1 to 17 and noY from 1 to 15, so the grid is not square.
     */
    void setSpotMeteringArea(int noX, int noY, CallbackWithNoParam callback);

    void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback);

    void setExposure(ExposureCompensation compensation, CallbackWithNoParam callback);

    /**
     * ISO choices from the range manager depend on photo or video mode, the 4K flag and the real
     * camera type, so a value offered in one state may be absent in another.
     */
    void setISO(CameraISO iso, CallbackWithNoParam callback);

    /**
     * In video mode the range manager offers only speeds whose frequency reaches the current frame
     * rate; in photo mode it offers a fixed list of fifty.
     */
    void setShutter(ShutterSpeed shutterSpeed, CallbackWithNoParam callback);

    /**
     * The range manager offers six white balance types and a colour temperature span of 2000 to
     * 10000.
     */
    void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback);

    void setColorStyle(ColorStyle style, CallbackWithNoParam callback);

    void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback);

    void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback);

    void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback);

    void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback);

    void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback);

    void getExposure(CallbackWithOneParam<ExposureCompensation> callback);

    void getShutter(CallbackWithOneParam<ShutterSpeed> callback);

    void getISO(CallbackWithOneParam<CameraISO> callback);

    void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback);

    void getColorStyle(CallbackWithOneParam<ColorStyle> callback);

    void getExposureMode(CallbackWithOneParam<ExposureMode> callback);

    /**
     * This overload picks a preset type; the one below sets the three values directly.
     */
    void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback);

    /**
     * Each value spans -3 to 3 in the range manager; note the parameter order is sharpness,
     * saturation, contrast.
     */
    void setPhotoStyle(int sharpness, int generalSaturation, int contrast, CallbackWithNoParam callback);

    void setVideoSubtitleEnable(boolean isEble, CallbackWithNoParam callback);

    /**
     * The range manager offers only BURST_3 and BURST_5.
     */
    void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback);

    /**
     * Offered intervals depend on the exposure mode, the photo format and the current shutter
     * speed; see getPhotoTimelapseInterval in the range manager.
     */
    void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback);

    void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback);

    void isSubtitleEnable(CallbackWithOneParam<Boolean> callback);

    void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback);

    void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback);

    void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback);

    /**
     * In HDR or MFNR mode the range manager offers Aspect_16_9_HDR alone.
     */
    void setAspectRatio(PhotoAspectRatio ratio, CallbackWithNoParam callback);

    void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback);

    void setPanoramicPhotoFormat(PhotoFormat format, CallbackWithNoParam callback);

    /**
     * Supported pairs come from ResolutionFpsSupportUtil for the XT705 product.
     */
    void setVideoResolutionAndFrameRate(VideoResolutionAndFps resAndFps, CallbackWithNoParam callback);

    /**
     * Takes the same VideoEncodeFormat type as setVideoEncodeFormat below, but its matching reader
     * returns a VideoEncoderConfiguration instead of the bare format.
     */
    void setVideoEncoder(VideoEncodeFormat format, CallbackWithNoParam callback);

    void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback);

    void setVideoRotation(VideoRotation videoRotation, CallbackWithNoParam callback);

    void getVideoRotation(CallbackWithOneParam<VideoRotation> callback);

    void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback);

    void getShutterMode(CallbackWithOneParam<ShutterMode> callback);

    void setAFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback);

    void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    void setMFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback);

    void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback);

    void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback);

    void getPIVMode(CallbackWithOneParam<PIVMode> callback);

    void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval snapshotInterval, CallbackWithNoParam callback);

    /**
     * The callback receives a MediaMode, unlike the plain completion of most mode setters.
     */
    void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback);

    void setTrackingModeEnable(boolean enabled, CallbackWithNoParam callback);

    /**
     * The range manager gives no bounds for this point, unlike the metering and focus coordinates.
     */
    void getSkylinePositionData(int x, int y, CallbackWithOneParam<SkylinePositionData> callback);

    void setVideoEncodeFormat(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback);

    void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback);

    void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback);

    /**
     * This is the reader for setAlbumSaveLocation, though its name omits Save.
     */
    void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback);

    void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback);

    void setHDREnable(boolean isEnable, CallbackWithNoParam callback);

    void getHDREnable(CallbackWithOneParam<Boolean> callback);

    void setDeFogEnable(boolean isEnable, CallbackWithNoParam callback);

    /**
     * The enable flag and the strength are set by separate calls, but getDeFogParams reads them
     * back together as one DeFogParam.
     */
    void setDeFogStrength(int strength, CallbackWithNoParam callback);

    void getDeFogParams(CallbackWithOneParam<DeFogParam> callback);

    void setImageRoiEnable(boolean isEnable, CallbackWithNoParam callback);

    /**
     * As with de-fog, the enable flag, strength and area are each set separately and read back
     * through one ImageRoiParam.
     */
    void setImageRoiStrength(int strength, CallbackWithNoParam callback);

    void setImageRoiArea(int x, int y, CallbackWithNoParam callback);

    void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback);

    void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback);

    void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void setVideoFormat(VideoFormat format, CallbackWithNoParam callback);

    void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback);

    void getVideoSum(CallbackWithOneParam<VideoSum> callback);

    void getLeftPhotoSum(CallbackWithOneParam<Integer> callback);

    void getCurrentRecordTime(CallbackWithOneParam<Integer> callback);

    void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback);

    void getVideoFormat(CallbackWithOneParam<VideoFormat> callback);

    void getVideoStandard(CallbackWithOneParam<VideoStandard> callback);

    void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback);

    void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback);

    void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback);

    void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback);

    /**
     * The setter takes a RawFormat, while its reader reports a MotionPhotoInfo.
     */
    void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam callback);

    void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback);

    void setISOMode(ISOMode isoMode, CallbackWithNoParam callback);

    void getISOMode(CallbackWithOneParam<ISOMode> callback);

    /**
     * mode is a plain int with no range given by the range manager.
     */
    void setSuperNightSetting(int mode, CallbackWithNoParam callback);
}
