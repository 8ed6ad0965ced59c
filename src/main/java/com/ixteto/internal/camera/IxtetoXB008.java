/*
 * Camera control contract for the XB008 camera, built mostly from set/get pairs. Each setter takes
 * a value plus a no-argument completion callback, and each getter hands the current value to a
 * one-argument callback instead of returning it. Listener methods register callbacks for data the
 * camera pushes, such as autofocus status and histograms. Among the members declared here, only
 * getParameterRangeManager and toRx return a value directly.
 */
package com.ixteto.internal.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.PhotoFormat;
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
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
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
import com.ixteto.internal.camera.rx.RxIxtetoXB008;
import com.ixteto.internal.sdk.camera.xb008.XB008ParameterRangeManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import java.util.List;

public interface IxtetoXB008 extends IxtetoBaseCamera {

    void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback);

    void getExposure(CallbackWithOneParam<ExposureCompensation> callback);

    void setISO(CameraISO iso, CallbackWithNoParam callback);

    void getISO(CallbackWithOneParam<CameraISO> callback);

    void setIRIS(CameraAperture aperture, CallbackWithNoParam callback);

    void getIRIS(CallbackWithOneParam<CameraAperture> callback);

    void setShutter(ShutterSpeed shutter, CallbackWithNoParam callback);

    void getShutter(CallbackWithOneParam<ShutterSpeed> callback);

    void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback);

    void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);

    /**
     * Picks a predefined style type. The overload below sets contrast, sharpness and saturation
     * individually, and getPhotoStyle reads the result back as a single PhotoStyle.
     */
    void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback);

    /**
     * The three values are plain ints, and this interface declares no range for them.
     */
    void setPhotoStyle(int contrast, int sharpness, int saturation, CallbackWithNoParam callback);

    void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback);

    void setFocusMode(LensFocusMode focusMode, CallbackWithNoParam callback);

    void getFocusMode(CallbackWithOneParam<LensFocusMode> callback);

    /**
     * The distance is a plain int with no unit or range declared here. getFocusDistance delivers
     * it back boxed as an Integer.
     */
    void setFocusDistance(int distance, CallbackWithNoParam callback);

    void getFocusDistance(CallbackWithOneParam<Integer> callback);

    /**
     * Registers a two-argument callback that receives a LensFocusStatus together with a list of
     * SpotMeteringArea values. Unlike the setters, there is no completion callback here.
     */
    void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> callback);

    void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback);

    void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback);

    void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback);

    void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback);

    /**
     * The getter is declared before its setter here, but it follows the same callback pattern as
     * the other pairs.
     */
    void getExposureMode(CallbackWithOneParam<ExposureMode> callback);

    void setExposureMode(ExposureMode exposureMode, CallbackWithNoParam callback);

    void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback);

    void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback);

    void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback);

    void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback);

    /**
     * sx and sy are plain int coordinates, and this interface does not define their coordinate
     * space.
     */
    void setPhotoAutoFocusMeter(int sx, int sy, CallbackWithNoParam callback);

    void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback);

    void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    /**
     * Delivers a count of remaining photos as an Integer. There is no matching setter.
     */
    void getLeftPhotoSum(CallbackWithOneParam<Integer> callback);

    void startTakePhotoWithFocus(CallbackWithNoParam callback);

    /**
     * Uses the same sx/sy int pair as setPhotoAutoFocusMeter. The getter below returns the area as
     * a SpotMeteringArea object rather than as the two ints.
     */
    void setSpotMeteringArea(int sx, int sy, CallbackWithNoParam callback);

    void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback);

    void setVideoFormat(VideoFormat format, CallbackWithNoParam callback);

    void getVideoFormat(CallbackWithOneParam<VideoFormat> callback);

    void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps,
                                        CallbackWithNoParam callback);

    void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback);

    void setAntiFlicker(AntiFlicker type, CallbackWithNoParam callback);

    void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback);

    /**
     * A boolean toggle with no matching getter declared in this interface.
     */
    void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback);

    void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback);

    /**
     * Reads back the state written by setVideoSubtitleEnable.
     */
    void isSubtitleEnable(CallbackWithOneParam<Boolean> callback);

    /**
     * Read-only: no setter for the zoom scale is declared here.
     */
    void getDigitalZoomScale(CallbackWithOneParam<Integer> callback);

    void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback);

    void getColorStyle(CallbackWithOneParam<ColorStyle> callback);

    /**
     * The setter takes only an encode format, but the getter below delivers a full
     * VideoEncoderConfiguration, so the two calls do not round-trip the same type.
     */
    void setVideoEncoder(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback);

    void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback);

    void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback);

    void getVideoRotation(CallbackWithOneParam<VideoRotation> callback);

    /**
     * The listener receives raw int arrays. isHistogramStatusEnable reports whether histogram
     * output is switched on.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> callback);

    void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback);

    void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback);

    void getVideoStandard(CallbackWithOneParam<VideoStandard> callback);

    void setAspectRatio(PhotoAspectRatio aspectRatio, CallbackWithNoParam callback);

    void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback);

    /**
     * Read-only: delivers a VideoSum with no setter.
     */
    void getVideoSum(CallbackWithOneParam<VideoSum> callback);

    /**
     * Returns synchronously instead of taking a callback, unlike the camera calls above.
     */
    XB008ParameterRangeManager getParameterRangeManager();

    /**
     * Covariant override, so callers get an RxIxtetoXB008 without casting.
     */
    @Override
    RxIxtetoXB008 toRx();

}
