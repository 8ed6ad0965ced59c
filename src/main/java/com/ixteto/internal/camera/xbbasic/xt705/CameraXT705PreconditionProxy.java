/*
 * Sits in front of another camera service that implements the same interface, and checks each
 * request against the camera's current state, the parameter ranges and the shared camera data
 * before passing it on. A setter that fails a check reports an error through the callback's
 * onFailure and never reaches the delegate. Most getters return without doing anything when the
 * callback is null. State comes from the inherited status getters (work status, camera mode, SD
 * card status) and from the CameraXB015Data singleton, so each check sees whatever those hold at
 * the moment of the call. Many methods forward straight to the delegate, and toRx wraps this proxy
 * so that reactive calls pass the same checks.
 */
package com.ixteto.internal.camera.xbbasic.xt705;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.base.WorkState;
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
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.VideoSum;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.camera.BaseCamera20PreconditionProxy;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.internal.sdk.camera.util.ResolutionFpsSupportUtil;
import com.ixteto.internal.camera.rx.RxIxtetoXT705Impl;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import java.util.List;

/**
 * Extends the base precondition proxy, giving it the same service, and implements the full service
 * interface so it can stand wherever the plain service is expected. Each override either validates
 * and then delegates, or delegates directly with no checks of its own.
 */
public class CameraXT705PreconditionProxy extends BaseCamera20PreconditionProxy implements CameraXT705Service {

    /**
     * The delegate that every call reaches once its checks pass. It is the same object handed to
     * the superclass constructor, and it is assigned only in the constructor.
     */
    private CameraXT705Service cameraXt701Service;

    /**
     * Cached reactive wrapper, null until toRx is first called.
     */
    private RxIxtetoXT705 rxIxtetoXT705;

    /**
     * The service must be non-null, because every method below dereferences this field without a
     * guard.
     */
    public CameraXT705PreconditionProxy(CameraXT705Service service) {
        super(service);
        cameraXt701Service = service;
    }

    /**
     * Listener registrations are forwarded unchanged, null included, so how a null listener is
     * treated is up to the delegate.
     */
    @Override
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener) {
        cameraXt701Service.setAutoFocusStateListener(listener);
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        cameraXt701Service.setHistogramListener(listener);
    }

    /**
     * A null aperture fails with the null-parameter error. The callback is used only when it is
     * non-null, so a call where both are null does nothing at all. Any non-null aperture is passed
     * on without a range check.
     */
    @Override
    public void setCameraAperture(final CameraAperture aperture, final CallbackWithNoParam callback) {
        if(null == aperture){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        cameraXt701Service.setCameraAperture(aperture, callback);
    }

    /**
     * Getters here share one pattern: without a callback there is nowhere to deliver a value, so
     * they return before contacting the delegate, and no error is reported.
     */
    @Override
    public void getCameraAperture(CallbackWithOneParam<CameraAperture> callback) {
        if(null == callback){
            return;
        }

        cameraXt701Service.getCameraAperture(callback);
    }

    /**
     * Only a null mode is rejected; every enum constant, whatever its value, reaches the delegate.
     */
    @Override
    public void setFocusMode(LensFocusMode mode, CallbackWithNoParam callback) {
        if(null == mode){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setFocusMode(mode, callback);
    }

    @Override
    public void getFocusMode(CallbackWithOneParam<LensFocusMode> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getFocusMode(callback);
    }

    /**
     * Unlike most getters in this class, this one has no null-callback guard, and the callback
     * goes to the delegate exactly as given.
     */
    @Override
    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        cameraXt701Service.getFocusAFSpotArea(callback);
    }

    @Override
    public void getFocusDistance(CallbackWithOneParam<Integer> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getFocusDistance(callback);
    }

    @Override
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getDigitalZoomScale(callback);
    }

    /**
     * The bounds come from the range manager on every call and are inclusive at both ends. If the
     * range were 1 to 10, a scale of 1 or 10 passes, and 0 or 11 fails with the out-of-range
     * error. The manager is fetched from the delegate, so the bounds follow whatever it reports at
     * that moment.
     */
    @Override
    public void setDigitalZoomScale(final int zoomScale, CallbackWithNoParam callback) {
        RangePair<Integer> zoomScaleRange = getParameterRangeManager().getDigitalZoomScale();
        int zoomScaleFrom = zoomScaleRange.getValueFrom();
        int zoomScaleTo = zoomScaleRange.getValueTo();
        if(zoomScale < zoomScaleFrom || zoomScale > zoomScaleTo){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_OUT_OF_RANGE);
            }
            return;
        }
        cameraXt701Service.setDigitalZoomScale(zoomScale, callback);
    }

    /**
     * The key strings for both encryption calls are forwarded with no check here, null and empty
     * strings included.
     */
    @Override
    public void startEncryption(String keyStr, CallbackWithNoParam callback) {
        cameraXt701Service.startEncryption(keyStr, callback);
    }

    @Override
    public void startDecryption(String keyStr, CallbackWithOneParam<Integer> callback) {
        cameraXt701Service.startDecryption(keyStr, callback);
    }

    /**
     * After the focus-meter request, the same coordinates are also sent as the image ROI area, but
     * only when the ROI status flag in the shared camera data is set. The flag is read after the
     * first call is issued, and the same callback object is handed to both calls.
     */
    @Override
    public void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback) {
        cameraXt701Service.setPhotoAutoFocusMeter(x, y, callback);

        if(CameraXB015Data.instance().isImageRoiStatus()){
            cameraXt701Service.setImageRoiArea(x, y, callback);
        }
    }

    /**
     * The distance is forwarded with no range check, unlike the zoom scale.
     */
    @Override
    public void setFocusDistance(int value, CallbackWithNoParam callback) {
        cameraXt701Service.setFocusDistance(value, callback);
    }

    /**
     * Checks run in a fixed order: storage first, then camera mode and work state, then the
     * video-format rule. A missing or unready card is therefore reported even when the camera is
     * also busy.
     */
    @Override
    public void startTakePhoto(CallbackWithNoParam callback) {
        // The SD state is derived before the storage type is known, so it is computed even when
        // the flash card is the active store and is then not used.
        SDCardState sdCardState = SDCardState.find(getSdCardStatus());
        // A storage type of exactly 1 selects the flash memory card; any other value, 0 or
        // otherwise, means the SD card is checked instead.
        boolean isUseFlashCard = CameraXB015Data.instance().getStorageType() == 1;
        FlashCardStatus flashCardStatus = CameraXB015Data.instance().getFlashCardStatus();

        if(isUseFlashCard){
            // For the flash card only CARD_READY passes. The failure reports the error attached to
            // the card's actual state rather than one fixed error.
            if(flashCardStatus.getFlashCardStatus() != MMCState.CARD_READY){
                if(callback != null){
                    callback.onFailure(flashCardStatus.getFlashCardStatus().getError());
                }
                return;
            }
        }else{
            // For the SD card both CARD_READY and LOW_SPEED_CARD pass, so a slow card can still
            // take photos. Every other state reports the error that state carries.
            if(sdCardState != SDCardState.CARD_READY
                    && sdCardState != SDCardState.LOW_SPEED_CARD){
                if(callback != null){
                    callback.onFailure(sdCardState.getError());
                }
                return;
            }
        }

        WorkState workState = WorkState.find(getWorkStatus());
        MediaMode mediaMode = MediaMode.find(getCameraMode());
        // The six photo modes all require the camera to be idle. For example, a camera in
        // TIMELAPSE mode whose work state is anything other than IDLE gets the not-idle error.
        if(MediaMode.BURST == mediaMode || MediaMode.AEB == mediaMode || MediaMode.SINGLE == mediaMode
                || MediaMode.TIMELAPSE == mediaMode || MediaMode.HDR == mediaMode || MediaMode.MFNR == mediaMode){
            if(WorkState.IDLE != workState){
                if(null != callback){
                    callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NOT_ON_IDLE_STATE);
                }
                return;
            }
        }else if(MediaMode.VIDEO == mediaMode){
            // The encoding and the resolution both come from the shared camera data, so the rule
            // is applied to the values last stored there.
            VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.find(CameraXB015Data.instance().getVideoMainEncoding());
            VideoResolutionAndFps videoMainResolutionAndFps = CameraXB015Data.instance().getVideoMainResolutionAndFps();
            if(videoMainResolutionAndFps.resolution == VideoResolution.Resolution_4096x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps){
                if(videoEncodeFormat == VideoEncodeFormat.H265){
                    if(null != callback){
                        callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NOT_ALLOWED_IN_4KP_60FPS_H265);
                    }
                    return;
                }
            }
        }else {
            if(null != callback){
                callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NEED_NOT_ON_UNKNOWN_MODE);
            }
            return;
        }

        // Only reached when every check has passed; the callback then belongs to the delegate.
        cameraXt701Service.startTakePhoto(callback);
    }

    /**
     * Runs the same storage, idle and video checks as startTakePhoto. Its photo-mode list holds
     * only BURST, AEB, SINGLE and TIMELAPSE, so a camera in HDR or MFNR mode reaches the final
     * branch and gets the unknown-mode error.
     */
    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        SDCardState sdCardState = SDCardState.find(getSdCardStatus());
        boolean isUseFlashCard = CameraXB015Data.instance().getStorageType() == 1;
        FlashCardStatus flashCardStatus = CameraXB015Data.instance().getFlashCardStatus();

        // Same storage rule as startTakePhoto: a flash card must be CARD_READY, and an SD card may
        // be CARD_READY or LOW_SPEED_CARD.
        if(isUseFlashCard){
            if(flashCardStatus.getFlashCardStatus() != MMCState.CARD_READY){
                if(callback != null){
                    callback.onFailure(flashCardStatus.getFlashCardStatus().getError());
                }
                return;
            }
        }else{
            if(sdCardState != SDCardState.CARD_READY
                    && sdCardState != SDCardState.LOW_SPEED_CARD){
                if(callback != null){
                    callback.onFailure(sdCardState.getError());
                }
                return;
            }
        }

        WorkState workState = WorkState.find(getWorkStatus());
        MediaMode mediaMode = MediaMode.find(getCameraMode());
        // Each of these four modes needs the IDLE work state before the focused shot is sent.
        if(MediaMode.BURST == mediaMode || MediaMode.AEB == mediaMode || MediaMode.SINGLE == mediaMode
                || MediaMode.TIMELAPSE == mediaMode){
            if(WorkState.IDLE != workState){
                if(null != callback){
                    callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NOT_ON_IDLE_STATE);
                }
                return;
            }
        }else if(MediaMode.VIDEO == mediaMode){
            VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.find(CameraXB015Data.instance().getVideoMainEncoding());
            VideoResolutionAndFps videoMainResolutionAndFps = CameraXB015Data.instance().getVideoMainResolutionAndFps();
            if(videoMainResolutionAndFps.resolution == VideoResolution.Resolution_4096x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps){
                if(videoEncodeFormat == VideoEncodeFormat.H265){
                    if(null != callback){
                        callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NOT_ALLOWED_IN_4KP_60FPS_H265);
                    }
                    return;
                }
            }
        }else {
            if(null != callback){
                callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NEED_NOT_ON_UNKNOWN_MODE);
            }
            return;
        }

        // All checks passed, so the focused shot goes to the delegate with the caller's callback.
        cameraXt701Service.startTakePhotoWithFocus(callback);
    }

    /**
     * The order differs from the photo methods: mode first, then work state, then storage. In a
     * non-video mode the mode error wins, even when no card is present.
     */
    @Override
    public void startRecordVideo(CallbackWithNoParam callback) {
        MediaMode mediaMode = MediaMode.find(getCameraMode());
        if(MediaMode.VIDEO != mediaMode){
            if(null != callback){
                callback.onFailure(IxtetoError.CAMERA_START_RECORD_NOT_ON_VIDEO_MODE);
            }
            return;
        }

        WorkState workState = WorkState.find(getWorkStatus());
        // Recording starts only from IDLE; any other work state gets the not-idle error, and the
        // delegate is not called.
        if(WorkState.IDLE != workState){
            if(null != callback){
                callback.onFailure(IxtetoError.CAMERA_START_RECORD_NOT_ON_IDLE_STATE);
            }
            return;
        }
        // Same storage rule as for photos: a flash card (storage type 1) must be CARD_READY, while
        // an SD card may be CARD_READY or LOW_SPEED_CARD.
        SDCardState sdCardState = SDCardState.find(getSdCardStatus());
        boolean isUseFlashCard = CameraXB015Data.instance().getStorageType() == 1;
        FlashCardStatus flashCardStatus = CameraXB015Data.instance().getFlashCardStatus();

        if(isUseFlashCard){
            if(flashCardStatus.getFlashCardStatus() != MMCState.CARD_READY){
                if(callback != null){
                    callback.onFailure(flashCardStatus.getFlashCardStatus().getError());
                }
                return;
            }
        }else{
            if(sdCardState != SDCardState.CARD_READY
                    && sdCardState != SDCardState.LOW_SPEED_CARD){
                if(callback != null){
                    callback.onFailure(sdCardState.getError());
                }
                return;
            }
        }
        cameraXt701Service.startRecordVideo(callback);
    }

    /**
     * Only a null mode is rejected; the camera's current state is not consulted before the
     * exposure mode changes.
     */
    @Override
    public void setExposureMode(final ExposureMode mode, CallbackWithNoParam callback) {
        if(null == mode){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setExposureMode(mode, callback);
    }

    /**
     * Each index is checked against its own inclusive range from the range manager, and one bad
     * axis rejects the pair. With an X range of 0 to 11, a noX of 11 passes that axis and 12
     * fails, whatever noY is.
     */
    @Override
    public void setSpotMeteringArea(int noX, int noY, CallbackWithNoParam callback) {
        XT705ParameterRangeManager parameterRangeManager = getParameterRangeManager();
        RangePair<Integer> spotMeteringAreaNoXRange = parameterRangeManager.getSpotMeteringAreaNoX();
        RangePair<Integer> spotMeteringAreaNoYRange = parameterRangeManager.getSpotMeteringAreaNoY();
        int spotMeteringAreaNoXFrom = spotMeteringAreaNoXRange.getValueFrom();
        int spotMeteringAreaNoXTo = spotMeteringAreaNoXRange.getValueTo();
        int spotMeteringAreaNoYFrom = spotMeteringAreaNoYRange.getValueFrom();
        int spotMeteringAreaNoYTo = spotMeteringAreaNoYRange.getValueTo();
        if(noX < spotMeteringAreaNoXFrom || noX > spotMeteringAreaNoXTo
                || noY < spotMeteringAreaNoYFrom || noY > spotMeteringAreaNoYTo){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_OUT_OF_RANGE);
            }
            return;
        }
        cameraXt701Service.setSpotMeteringArea(noX, noY, callback);
    }

    /**
     * After the null check, only LOCK and UNLOCK are forwarded, and any other constant fails with
     * the bad-params error. The else branch needs no return because nothing follows it.
     */
    @Override
    public void setAutoExposureLockState(AutoExposureLockState state, final CallbackWithNoParam callback) {
        if(null == state){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        if(AutoExposureLockState.LOCK == state || AutoExposureLockState.UNLOCK == state){
            cameraXt701Service.setAutoExposureLockState(state, callback);
        }else{
            if(null!=callback){
                callback.onFailure(IxtetoError.CAMERA_SET_AE_LOCK_STATE_WITH_BAD_PARAMS);
            }
        }
    }

    /**
     * Only null is rejected; the compensation value itself is not range-checked here.
     */
    @Override
    public void setExposure(ExposureCompensation compensation, final CallbackWithNoParam callback) {
        if(null == compensation){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setExposure(compensation, callback);
    }

    /**
     * Only null is rejected. The ISO is not checked against a supported list, unlike the shutter
     * speed.
     */
    @Override
    public void setISO(CameraISO iso, CallbackWithNoParam callback) {
        if(null == iso){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        cameraXt701Service.setISO(iso, callback);
    }

    /**
     * Four checks run in order: null, the UNKNOWN constant, the exposure mode, and membership in
     * the supported speed list. The first one that fails decides the error.
     */
    @Override
    public void setShutter(ShutterSpeed shutterSpeed, final CallbackWithNoParam callback) {
        if(null == shutterSpeed){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        // UNKNOWN is rejected as invalid before the exposure mode is even looked at.
        if(ShutterSpeed.UNKNOWN == shutterSpeed){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
            }
            return;
        }

        // The exposure mode is decoded from the camera gear value in the shared data. Only Manual
        // and ShutterPriority allow a shutter change, so in Auto or AperturePriority the
        // not-manual error is returned.
        ExposureMode mode = ExposureMode.find(CameraXB015Data.instance().getCameraGear());
        if(mode != ExposureMode.Manual && mode != ExposureMode.ShutterPriority){
            if(null!=callback){
                callback.onFailure(IxtetoError.CAMERA_SET_SHUTTER_NOT_ON_MANUAL_MODE);
            }
            return;
        }

        // The supported speeds come from the range manager, so a valid constant that is missing
        // from that list is still refused as invalid.
        if(!getParameterRangeManager().getCameraShutterSpeed().contains(shutterSpeed)){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
            }
            return;
        }
        cameraXt701Service.setShutter(shutterSpeed, callback);
    }

    /**
     * Null is rejected first; after that, only custom white balance gets a further check.
     */
    @Override
    public void setWhiteBalance(WhiteBalance whiteBalance, final CallbackWithNoParam callback) {
        if(null == whiteBalance){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        // Only the CUSTOM type has its colour temperature checked, and preset types go straight to
        // the delegate. The bounds are inclusive: if the range were 2000 to 10000, 10000 passes
        // and 10001 fails with the temperature error.
        if(whiteBalance.type == WhiteBalanceType.CUSTOM){
            RangePair<Integer> wbotcTemperaturesRange = getParameterRangeManager().getColorTemperature();
            int wbotcTemperaturesFrom = wbotcTemperaturesRange.getValueFrom();
            int wbotcTemperaturesTo = wbotcTemperaturesRange.getValueTo();
            if(whiteBalance.colorTemperature < wbotcTemperaturesFrom
                    || whiteBalance.colorTemperature > wbotcTemperaturesTo){
                if(null!=callback){
                    callback.onFailure(IxtetoError.CAMERA_COLOR_TEMPERATURE_RANGE_OUT);
                }
                return;
            }
        }

        cameraXt701Service.setWhiteBalance(whiteBalance, callback);
    }

    /**
     * Only a null style is rejected; every style constant is forwarded.
     */
    @Override
    public void setColorStyle(ColorStyle style, CallbackWithNoParam callback) {
        if(null == style){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setColorStyle(style, callback);
    }

    /**
     * A boolean cannot be null, so the flag is forwarded directly with no state check.
     */
    @Override
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback) {
        cameraXt701Service.set3DNoiseReductionEnable(enable, callback);
    }

    /**
     * Three checks run in order: null, the exposure mode, then the video frame-rate rule.
     */
    @Override
    public void setAntiFlicker(AntiFlicker antiFlicker, final CallbackWithNoParam callback) {
        if(null == antiFlicker){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        // Anti-flicker can only be set in Auto or AperturePriority exposure. The empty branch lets
        // those two modes fall through to the next check, and every other mode fails with the
        // parser-parameter error.
        ExposureMode mode = ExposureMode.find(CameraXB015Data.instance().getCameraGear());
        if(mode == ExposureMode.Auto || mode == ExposureMode.AperturePriority){
        }else{
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
            }
            return;
        }

        // In video mode, frame rates above 100 fps accept only the 60 Hz setting. For example, 120
        // fps with 50 Hz is refused, while exactly 100 fps, or a null frame rate, skips the rule.
        // Photo modes skip this check entirely.
        MediaMode mediaMode = MediaMode.find(getCameraMode());
        if(MediaMode.VIDEO == mediaMode){
            VideoResolutionAndFps videoMainResolutionAndFps = CameraXB015Data.instance().getVideoMainResolutionAndFps();
            if(videoMainResolutionAndFps.fps != null
                    && videoMainResolutionAndFps.fps.fps() > 100
                    && antiFlicker != AntiFlicker.ANTI_FLICKER_60HZ){
                if(null!=callback){
                    callback.onFailure(IxtetoError.CAMERA_ANTI_FLICKER_ONLY_60Hz_FOR_VIDEO_FPS_OVER_100);
                }
                return;
            }
        }
        // Reached when the exposure mode allows anti-flicker and no high-frame-rate rule blocked
        // the value.
        cameraXt701Service.setAntiFlicker(antiFlicker, callback);
    }

    /**
     * Null-guarded getters like this one never report an error for a missing callback; they simply
     * return.
     */
    @Override
    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getAutoExposureLockState(callback);
    }

    @Override
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getSpotMeteringArea(callback);
    }

    @Override
    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getAntiFlicker(callback);
    }

    @Override
    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getWhiteBalance(callback);
    }

    @Override
    public void getExposure(CallbackWithOneParam<ExposureCompensation> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getExposure(callback);
    }

    @Override
    public void getShutter(CallbackWithOneParam<ShutterSpeed> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getShutter(callback);
    }

    @Override
    public void getISO(CallbackWithOneParam<CameraISO> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getISO(callback);
    }

    /**
     * No null-callback guard here; the callback is forwarded as given.
     */
    @Override
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.isHistogramStatusEnable(callback);
    }

    @Override
    public void getColorStyle(CallbackWithOneParam<ColorStyle> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getColorStyle(callback);
    }

    @Override
    public void getExposureMode(CallbackWithOneParam<ExposureMode> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getExposureMode(callback);
    }

    /**
     * Custom style cannot be chosen through this overload, which carries no values; it fails with
     * a method-mismatch error, and callers must use the numeric overload instead.
     */
    @Override
    public void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam callback) {
        if(null == styleType){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        if(PhotoStyleType.Custom == styleType){
            if(null!=callback)callback.onFailure(IxtetoError.CAMERA_SET_CUSTOM_PHOTO_STYLE_NOT_MATCH_METHOD);
            return;
        }
        cameraXt701Service.setPhotoStyle(styleType, callback);
    }

    /**
     * Each of the three values must lie in -3 to 3 inclusive. For example, (3, 0, -3) is
     * forwarded, while (4, 0, 0) or (0, -4, 0) fails as out of range. These bounds are fixed here
     * rather than read from the range manager.
     */
    @Override
    public void setPhotoStyle(int sharpness, int generalSaturation, int contrast, CallbackWithNoParam callback) {
        if(sharpness < -3 || sharpness > 3
                || generalSaturation < -3 || generalSaturation > 3
                || contrast < -3 || contrast > 3){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_OUT_OF_RANGE);
            }
            return;
        }

        cameraXt701Service.setPhotoStyle(sharpness, generalSaturation, contrast, callback);
    }

    /**
     * The flag is forwarded with no mode or state check.
     */
    @Override
    public void setVideoSubtitleEnable(boolean isEble, CallbackWithNoParam callback) {
        cameraXt701Service.setVideoSubtitleEnable(isEble, callback);
    }

    /**
     * Only a null count is rejected; the count is not compared with the current media mode.
     */
    @Override
    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback) {
        if(null == count){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        cameraXt701Service.setPhotoBurstCount(count, callback);
    }

    /**
     * Only a null interval is rejected before forwarding.
     */
    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback) {
        if(null == interval){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        cameraXt701Service.setPhotoTimelapseInterval(interval, callback);
    }

    /**
     * Only a null AEB count is rejected before forwarding.
     */
    @Override
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback) {
        if(null == count){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        cameraXt701Service.setPhotoAEBCount(count, callback);
    }

    /**
     * No null-callback guard; the callback reaches the delegate as given.
     */
    @Override
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.isSubtitleEnable(callback);
    }

    /**
     * Guarded like the other getters: a null callback ends the call before the delegate is asked.
     */
    @Override
    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getPhotoBurstCount(callback);
    }

    @Override
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getPhotoTimelapseInterval(callback);
    }

    @Override
    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getPhotoAEBCount(callback);
    }

    @Override
    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getPhotoStyle(callback);
    }

    /**
     * Only null is rejected. Whether the ratio fits the current mode is left to the delegate,
     * though setHDREnable later reads the stored ratio.
     */
    @Override
    public void setAspectRatio(PhotoAspectRatio ratio, final CallbackWithNoParam callback) {
        if(null == ratio){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setAspectRatio(ratio, callback);
    }

    /**
     * Only a null format is rejected before forwarding.
     */
    @Override
    public void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        if(null == format){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setPhotoFormat(format, callback);
    }

    /**
     * Same null rule as setPhotoFormat, applied to the panoramic format.
     */
    @Override
    public void setPanoramicPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        if(null == format){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setPanoramicPhotoFormat(format, callback);
    }

    /**
     * Null is rejected first, then the resolution and frame rate are checked together.
     */
    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resAndFps, CallbackWithNoParam callback) {
        if(null == resAndFps){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }
        // The pair is checked as a combination for this product, so a resolution and a frame rate
        // that are each valid can still be refused together with the not-match error. The pair's
        // fields are passed to the check as they are.
        if (!ResolutionFpsSupportUtil.isSupport(CameraProduct.XT705, resAndFps.resolution,
                resAndFps.fps)) {
            if(null!=callback){
                callback.onFailure(IxtetoError.RESOLUTION_OR_FPS_IS_NOT_MATCH);
            }
            return;
        }

        cameraXt701Service.setVideoResolutionAndFrameRate(resAndFps, callback);
    }

    /**
     * Only a null format is rejected; no check is made against the current resolution or frame
     * rate.
     */
    @Override
    public void setVideoEncoder(VideoEncodeFormat format, CallbackWithNoParam callback) {
        if(null == format){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setVideoEncoder(format, callback);
    }

    /**
     * Guarded getter: a null callback returns at once.
     */
    @Override
    public void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoEncoderConfiguration(callback);
    }

    /**
     * The rotation is forwarded unchecked, null included.
     */
    @Override
    public void setVideoRotation(VideoRotation videoRotation, CallbackWithNoParam callback) {
        cameraXt701Service.setVideoRotation(videoRotation, callback);
    }

    @Override
    public void getVideoRotation(CallbackWithOneParam<VideoRotation> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoRotation(callback);
    }

    /**
     * The shutter mode is forwarded unchecked, null included.
     */
    @Override
    public void setShutterMode(ShutterMode shutterMode, CallbackWithNoParam callback) {
        cameraXt701Service.setShutterMode(shutterMode, callback);
    }

    @Override
    public void getShutterMode(CallbackWithOneParam<ShutterMode> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getShutterMode(callback);
    }

    /**
     * The assist-focus enable flags and their getters are plain pass-throughs with no state
     * checks.
     */
    @Override
    public void setAFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback) {
        cameraXt701Service.setAFAssistFocusEnable(isEnable, callback);
    }

    @Override
    public void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.getAFAssistFocusEnable(callback);
    }

    @Override
    public void setMFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback) {
        cameraXt701Service.setMFAssistFocusEnable(isEnable, callback);
    }

    @Override
    public void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.getMFAssistFocusEnable(callback);
    }

    /**
     * The PIV mode and its getter are forwarded with no checks, null included.
     */
    @Override
    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback) {
        cameraXt701Service.setPIVMode(pivMode, callback);
    }

    @Override
    public void getPIVMode(CallbackWithOneParam<PIVMode> callback) {
        cameraXt701Service.getPIVMode(callback);
    }

    /**
     * The interval is forwarded unchecked, null included.
     */
    @Override
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval snapshotInterval, CallbackWithNoParam callback) {
        cameraXt701Service.setAutoPIVTimelapseInterval(snapshotInterval, callback);
    }

    /**
     * The resulting mode is delivered by the delegate through the callback; this proxy checks
     * nothing first.
     */
    @Override
    public void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback) {
        cameraXt701Service.switchToPreviousPhotoMode(callback);
    }

    @Override
    public void setTrackingModeEnable(boolean enabled, CallbackWithNoParam callback) {
        cameraXt701Service.setTrackingModeEnable(enabled, callback);
    }

    /**
     * The coordinates are forwarded without a range check, unlike the spot-metering indices.
     */
    @Override
    public void getSkylinePositionData(int x, int y, CallbackWithOneParam<SkylinePositionData> callback) {
        cameraXt701Service.getSkylinePositionData(x, y, callback);
    }


    /**
     * Unlike setVideoEncoder, this setter has no null check, so a null format reaches the
     * delegate.
     */
    @Override
    public void setVideoEncodeFormat(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback) {
        cameraXt701Service.setVideoEncodeFormat(encodeFormat, callback);
    }

    @Override
    public void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback) {
        cameraXt701Service.getVideoEncodeFormat(callback);
    }

    /**
     * The save location and its getter are forwarded with no checks.
     */
    @Override
    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback) {
        cameraXt701Service.setAlbumSaveLocation(location, callback);
    }

    @Override
    public void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback) {
        cameraXt701Service.getAlbumLocation(callback);
    }

    /**
     * The flash card status query and the format request are forwarded; neither the work state nor
     * the card state is checked here.
     */
    @Override
    public void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback) {
        cameraXt701Service.getFMCStatus(callback);
    }

    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        cameraXt701Service.formatFlashMemoryCard(callback);
    }

    /**
     * The checks apply to both enabling and disabling, because isEnable is not looked at before
     * forwarding.
     */
    @Override
    public void setHDREnable(boolean isEnable, CallbackWithNoParam callback) {
        VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.find(CameraXB015Data.instance().getVideoMainEncoding());
        VideoResolutionAndFps videoMainResolutionAndFps = CameraXB015Data.instance().getVideoMainResolutionAndFps();
        // The 4096x2160 at 60 fps H.265 combination is refused first, with the same error the
        // photo methods use.
        if(videoMainResolutionAndFps.resolution == VideoResolution.Resolution_4096x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps){
            if(videoEncodeFormat == VideoEncodeFormat.H265){
                if(null != callback){
                    callback.onFailure(IxtetoError.CAMERA_TAKEN_PHOTO_NOT_ALLOWED_IN_4KP_60FPS_H265);
                }
                return;
            }
        }

        // Both the aspect ratio and the media mode are read at call time; the ratio is decoded
        // from the picture resolution in the shared data.
        PhotoAspectRatio ratio = PhotoAspectRatio.find(CameraXB015Data.instance().getPicResolution());
        MediaMode mediaMode = MediaMode.find(getCameraMode());

        // A single-photo camera set to the 16:9 HDR aspect ratio passes, and the empty branch
        // skips the resolution list. Otherwise the main video stream must be 3840x2160, 2720x1528
        // or 1920x1080 at 60, 50, 48, 30, 25 or 24 fps, or 1280x720 at 120 fps.
        if(MediaMode.SINGLE == mediaMode && ratio == PhotoAspectRatio.Aspect_16_9_HDR){
        }
        else if((videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_50ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_48ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_30ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_25ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_24ps)

                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_50ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_48ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_30ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_25ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_24ps)

                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_60ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_50ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_48ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_30ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_25ps)
                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_24ps)

                || (videoMainResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && videoMainResolutionAndFps.fps == VideoFps.FrameRate_120ps)){
        }
        else{
            // Anything outside that list fails here. For example, 1280x720 at 60 fps or 2720x1528
            // at 120 fps is refused. The list is applied to the video settings even in photo
            // modes, except for the single-mode HDR-ratio case above.
            if(null != callback){
                callback.onFailure(IxtetoError.CAMERA_THE_RESOLUTION_OR_FRAME_IS_NOT_SUPPORT);
            }
            return;
        }
        // Reached only when the main stream is allowed or the single-mode HDR ratio is set.
        cameraXt701Service.setHDREnable(isEnable, callback);
    }

    /**
     * Forwarded with no null-callback guard.
     */
    @Override
    public void getHDREnable(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.getHDREnable(callback);
    }

    /**
     * The enable flag and the strength for de-fog are forwarded unchecked; the strength has no
     * range check here.
     */
    @Override
    public void setDeFogEnable(boolean isEnable, CallbackWithNoParam callback) {
        cameraXt701Service.setDeFogEnable(isEnable, callback);
    }

    @Override
    public void setDeFogStrength(int strength, CallbackWithNoParam callback) {
        cameraXt701Service.setDeFogStrength(strength, callback);
    }

    @Override
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> callback) {
        cameraXt701Service.getDeFogParams(callback);
    }

    /**
     * The ROI flag that setPhotoAutoFocusMeter reads is kept in the shared camera data, not in
     * this class.
     */
    @Override
    public void setImageRoiEnable(boolean isEnable, CallbackWithNoParam callback) {
        cameraXt701Service.setImageRoiEnable(isEnable, callback);
    }

    /**
     * The strength is forwarded with no range check.
     */
    @Override
    public void setImageRoiStrength(int strength, CallbackWithNoParam callback) {
        cameraXt701Service.setImageRoiStrength(strength, callback);
    }

    /**
     * Called directly by clients and also from setPhotoAutoFocusMeter when ROI is active; both
     * paths reach the delegate unchecked.
     */
    @Override
    public void setImageRoiArea(int x, int y, CallbackWithNoParam callback) {
        cameraXt701Service.setImageRoiArea(x, y, callback);
    }

    @Override
    public void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback) {
        cameraXt701Service.getImageRoiParams(callback);
    }

    /**
     * The manual-focus spot coordinates are forwarded without a range check.
     */
    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        cameraXt701Service.setFocusMFSpotArea(x, y, callback);
    }

    @Override
    public void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        cameraXt701Service.getFocusMFSpotArea(callback);
    }

    /**
     * Only a null format is rejected before forwarding.
     */
    @Override
    public void setVideoFormat(VideoFormat format, CallbackWithNoParam callback) {
        if(null == format){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setVideoFormat(format, callback);
    }

    /**
     * Only a null standard is rejected before forwarding.
     */
    @Override
    public void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback) {
        if(null == standard){
            if(null!=callback){
                callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            }
            return;
        }

        cameraXt701Service.setVideoStandard(standard, callback);
    }

    /**
     * Guarded getter: with no callback it returns before the delegate is asked.
     */
    @Override
    public void getVideoSum(CallbackWithOneParam<VideoSum> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoSum(callback);
    }

    @Override
    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getLeftPhotoSum(callback);
    }

    @Override
    public void getCurrentRecordTime(CallbackWithOneParam<Integer> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getCurrentRecordTime(callback);
    }

    /**
     * The state snapshot is obtained from the delegate; a null callback returns at once.
     */
    @Override
    public void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getStateInfo(callback);
    }

    /**
     * Reads the setting from the delegate rather than from the shared data that the photo and HDR
     * checks use.
     */
    @Override
    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoResolutionAndFrameRate(callback);
    }

    @Override
    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getAspectRatio(callback);
    }

    @Override
    public void getVideoFormat(CallbackWithOneParam<VideoFormat> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoFormat(callback);
    }

    @Override
    public void getVideoStandard(CallbackWithOneParam<VideoStandard> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getVideoStandard(callback);
    }

    @Override
    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback) {
        if(null == callback){
            return;
        }
        cameraXt701Service.getPhotoFormat(callback);
    }

    /**
     * The listeners from here to setInfoListener are registered on the delegate unchanged, null
     * included.
     */
    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> listener) {
        cameraXt701Service.setFlashMemoryCardStateListener(listener);
    }

    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> listener) {
        cameraXt701Service.setPhotoExposureListener(listener);
    }

    @Override
    public void setAFCenterListener(CallbackWithOneParam<Boolean> callback) {
        cameraXt701Service.setAFCenterListener(callback);
    }

    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> listener) {
        cameraXt701Service.setMotionDelayShotListener(listener);
    }

    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener) {
        cameraXt701Service.setSettingChangedListener(listener);
    }

    @Override
    public void setInfoListener(CallbackWithOneParam<XT705CameraInfo> callback) {
        cameraXt701Service.setInfoListener(callback);
    }

    /**
     * The motion delay-shot interval and duration setters forward their integers with no range
     * check.
     */
    @Override
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback) {
        cameraXt701Service.setMotionDelayShotInterval(interval, callback);
    }

    @Override
    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback) {
        cameraXt701Service.getMotionDelayShotInterval(callback);
    }

    @Override
    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback) {
        cameraXt701Service.setMotionDelayShotDuration(duration, callback);
    }

    @Override
    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback) {
        cameraXt701Service.getMotionDelayShotDuration(callback);
    }

    /**
     * The keep-photo format is forwarded unchecked, null included.
     */
    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam callback) {
        cameraXt701Service.setMotionDelayShotKeepPhoto(format, callback);
    }

    @Override
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback) {
        cameraXt701Service.getMotionDelayShotKeepPhoto(callback);
    }

    /**
     * Unlike setISO, this setter has no null check, so a null mode reaches the delegate.
     */
    @Override
    public void setISOMode(ISOMode isoMode, CallbackWithNoParam callback) {
        cameraXt701Service.setISOMode(isoMode, callback);
    }

    @Override
    public void getISOMode(CallbackWithOneParam<ISOMode> callback) {
        cameraXt701Service.getISOMode(callback);
    }

    /**
     * The mode integer is forwarded with no validation.
     */
    @Override
    public void setSuperNightSetting(int mode, CallbackWithNoParam callback) {
        cameraXt701Service.setSuperNightSetting(mode, callback);
    }

    /**
     * The manager is not cached; each range check in this class fetches it from the delegate at
     * call time and uses whatever the delegate returns then.
     */
    @Override
    public XT705ParameterRangeManager getParameterRangeManager() {
        return cameraXt701Service.getParameterRangeManager();
    }

    /**
     * Returns without effect; this proxy does not handle connection itself.
     */
    @Override
    public void connect() {}

    /**
     * Returns without effect, the same as connect.
     */
    @Override
    public void disconnect() {}

    @Override
    public RxIxtetoXT705 toRx() {
        // Built on the first call and reused; its calls go through the checks here.
        if (rxIxtetoXT705 == null) {
            rxIxtetoXT705 = new RxIxtetoXT705Impl(this);
        }
        return rxIxtetoXT705;
    }
}
