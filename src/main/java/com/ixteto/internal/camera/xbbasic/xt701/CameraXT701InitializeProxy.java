/*
 * Guards and forwards camera commands for the XT701 model. buildConnection creates the
 * model-specific service through CameraFactory and publishes it as the shared cameraService. Every
 * later command first passes checkStateEnable and is then handed to that service. Results and
 * errors come back asynchronously through the callbacks passed in: when a precondition fails, the
 * callback's onFailure receives an IxtetoError and the service is never called. Event listeners
 * are kept in the shared IxtetoListenerManager under string keys, so a listener set before the
 * service exists is attached later by initListener, and one set afterwards is attached at once. A
 * few setters also reject UNKNOWN enum values before forwarding, and toRx wraps the proxy in a
 * cached reactive facade.
 */
package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.FailedCallback;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701ParameterRangeManager;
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
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.IxtetoListenerManager;
import com.ixteto.internal.IxtetoModuleService;
import com.ixteto.internal.IxtetoServiceVersion;
import com.ixteto.internal.camera.BaseCameraInitializeProxy;
import com.ixteto.internal.camera.CameraFactory;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import java.util.List;

/**
 * Implements the XT701 initialize-facing service interface by delegation. The only state of its
 * own is the XT701 service reference and the cached Rx wrapper; listenerManager, stateManager,
 * hasInit and cameraService are inherited from BaseCameraInitializeProxy and are read or written
 * here.
 */
public class CameraXT701InitializeProxy extends BaseCameraInitializeProxy implements CameraXT701Service4Initialize {

    /**
     * Set by buildConnection, after which it points at the same object as the inherited
     * cameraService. It is null before that, which is why the listener setters, initListener and
     * getParameterRangeManager test it before use.
     */
    protected CameraXT701Service xt701Service;

    /**
     * Cache for toRx, created on the first request and returned on every later one, so all callers
     * of toRx on this proxy share one wrapper.
     */
    protected RxIxtetoXT701 rxIxtetoXT701;

    /**
     * Keeps the given manager as the listener store. The setters below write into it under fixed
     * string keys and initListener reads the same keys back, so the listeners live in the manager
     * rather than only in the service.
     */
    public CameraXT701InitializeProxy(IxtetoListenerManager listenerManager){
        this.listenerManager = listenerManager;
    }

    /**
     * Creates the XT701 service for the given protocol version and initialises it with whatever
     * stateManager currently holds. It then publishes the service both as xt701Service and as the
     * inherited cameraService, so XT701-specific calls here and generic camera calls in the base
     * class reach one object.
     */
    @Override
    protected IxtetoModuleService buildConnection(IxtetoServiceVersion version) {
        xt701Service = CameraFactory.createXT701(version);
        // init runs before the service is published or returned, so nothing reached through
        // xt701Service or cameraService sees it without its state manager.
        xt701Service.init(stateManager);
        cameraService = xt701Service;
        return xt701Service;
    }

    /**
     * Runs the base listener setup first, then copies the XT701-specific listeners that the
     * setters stored in listenerManager into the current service. Each lookup is tested with
     * instanceof, which skips keys never set, because instanceof is false for null, and values of
     * another callback interface. The generic type arguments are not checked at runtime, so the
     * key alone decides which parameter types the callback is assumed to take.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Nothing is attached when no service has been built yet; the stored listeners stay in the
        // manager for a later call.
        if (xt701Service != null){
            // Keys read here must match the strings written by the matching setters exactly, for
            // example "CameraAutoFocusListener" in setAutoFocusStateListener; a mismatch would
            // leave a stored listener unattached without any error.
            Object autoFocusListener = listenerManager.get("CameraAutoFocusListener");
            if (autoFocusListener instanceof CallbackWithTwoParams){
                xt701Service.setAutoFocusStateListener((CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>>) autoFocusListener);
            }
            Object histogramListener = listenerManager.get("CameraHistogramListener");
            if (histogramListener instanceof CallbackWithOneParam){
                xt701Service.setHistogramListener((CallbackWithOneParam<int[]>) histogramListener);
            }
            Object infoListener = listenerManager.get("CameraMediaInfoListener");
            if (infoListener instanceof CallbackWithOneParam){
                xt701Service.setInfoListener((CallbackWithOneParam<XT701CameraInfo>) infoListener);
            }
            Object flashMemoryCardStateListener = listenerManager.get("FlashMemoryCardStateListener");
            if (flashMemoryCardStateListener instanceof CallbackWithOneParam){
                xt701Service.setFlashMemoryCardStateListener((CallbackWithOneParam<MMCState>) flashMemoryCardStateListener);
            }
            // From here on the keys reuse setter names, such as "setSettingChangedListener".
            // Changing one of them means changing the matching put call in its setter as well.
            Object settingChangedListener = listenerManager.get("setSettingChangedListener");
            if (settingChangedListener instanceof CallbackWithOneParam){
                xt701Service.setSettingChangedListener((CallbackWithOneParam<SettingEvent>) settingChangedListener);
            }
            Object afCenterListener = listenerManager.get("setAFCenterListener");
            if (afCenterListener instanceof CallbackWithOneParam){
                xt701Service.setAFCenterListener((CallbackWithOneParam<Boolean>) afCenterListener);
            }

            // Motion-delay-shot and photo-exposure listeners follow the same lookup, type test and
            // cast as the ones above.
            Object motionDelayShotListener = listenerManager.get("setMotionDelayShotListener");
            if (motionDelayShotListener instanceof CallbackWithOneParam){
                xt701Service.setMotionDelayShotListener((CallbackWithOneParam<MotionDelayShot>) motionDelayShotListener);
            }
            Object photoExposureListener = listenerManager.get("setPhotoExposureListener");
            if (photoExposureListener instanceof CallbackWithOneParam){
                xt701Service.setPhotoExposureListener((CallbackWithOneParam<Boolean>) photoExposureListener);
            }

        }
    }

    /**
     * Returns true only when checkError finds no problem. Otherwise it reports that error to
     * failedCallback, if one was given, and returns false so the caller skips the command. Every
     * command method passes its own result callback here, which compiles only because those
     * callback types are accepted as FailedCallback. As a result, the object that would receive
     * the result receives the precondition failure instead.
     */
    @Override
    protected boolean checkStateEnable(FailedCallback failedCallback){
        IxtetoError error = checkError();
        if (error != null){
            // A null callback is allowed: the error is then dropped and the caller still gets
            // false.
            if(failedCallback != null){
                failedCallback.onFailure(error);
            }
        }
        return error == null;
    }

    /**
     * Checks the preconditions in a fixed order and returns the first one that fails, or null when
     * all pass. For example, with the module initialised, the SDK validated and the product
     * connected but the camera not connected, the result is SDK_HAS_NOT_CONNECT_TO_CAMERA. If the
     * module is also uninitialised, SDK_MODULE_SERVICE_HAS_NOT_BEEN_INITIALIZED wins because it is
     * tested first.
     */
    private IxtetoError checkError() {
        // The null test on stateManager is evaluated before any of its methods are called, so the
        // later branches can call it without their own null checks.
        if (!hasInit || null == stateManager) {
            return IxtetoError.SDK_MODULE_SERVICE_HAS_NOT_BEEN_INITIALIZED;
        } else if (!stateManager.isSdkValidate()) {
            return IxtetoError.SDK_AUTHOR_NEED_MORE_THAN_DISABLE;
        } else if (!stateManager.isProductConnected()) {
            return IxtetoError.SDK_HAS_NOT_CONNECT_TO_AIRCRAFT;
        } else if(!stateManager.isCameraConnected()){
            return IxtetoError.SDK_HAS_NOT_CONNECT_TO_CAMERA;
        }else{
            return null;
        }
    }

    /**
     * Stores the listener first, so initListener can attach it to a service built later, then
     * attaches it at once if a service already exists. A null argument is passed to the current
     * service as is, and initListener would skip it because instanceof is false for null.
     */
    @Override
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener) {
        listenerManager.put("CameraAutoFocusListener", listener);
        if (xt701Service != null){
            xt701Service.setAutoFocusStateListener(listener);
        }
    }

    /**
     * Same store-then-attach steps under "CameraHistogramListener"; the callback receives the
     * histogram as an int array.
     */
    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> histogramListener) {
        listenerManager.put("CameraHistogramListener",histogramListener);
        if (xt701Service != null){
            xt701Service.setHistogramListener(histogramListener);
        }
    }

    /**
     * Stored under "FlashMemoryCardStateListener"; once attached, the callback receives MMCState
     * values from the service.
     */
    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> flashListener) {
        listenerManager.put("FlashMemoryCardStateListener",flashListener);
        if (xt701Service != null){
            xt701Service.setFlashMemoryCardStateListener(flashListener);
        }
    }

    /**
     * The key equals the method name, "setPhotoExposureListener", and initListener reads that
     * exact string back; the callback receives a Boolean.
     */
    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> callback){
        listenerManager.put("setPhotoExposureListener",callback);
        if (xt701Service != null){
            xt701Service.setPhotoExposureListener(callback);
        }
    }

    /**
     * Stored under "setAFCenterListener"; the callback receives a Boolean from the service once
     * attached.
     */
    @Override
    public void setAFCenterListener(CallbackWithOneParam<Boolean> callback){
        listenerManager.put("setAFCenterListener",callback);
        if (xt701Service != null){
            xt701Service.setAFCenterListener(callback);
        }
    }

    /**
     * Stored under "setMotionDelayShotListener"; once attached, it receives MotionDelayShot
     * events.
     */
    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> callback) {
        listenerManager.put("setMotionDelayShotListener",callback);
        if (xt701Service != null){
            xt701Service.setMotionDelayShotListener(callback);
        }
    }

    /**
     * Stored under "setSettingChangedListener" and attached again by initListener whenever that
     * method runs with a service present.
     */
    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> callback) {
        listenerManager.put("setSettingChangedListener",callback);
        if (xt701Service != null){
            xt701Service.setSettingChangedListener(callback);
        }
    }

    /**
     * Stored under "CameraMediaInfoListener". That key is not derived from the method name, so it
     * has to stay in step with the lookup in initListener by hand.
     */
    @Override
    public void setInfoListener(CallbackWithOneParam<XT701CameraInfo> listener){
        listenerManager.put("CameraMediaInfoListener",listener);
        if(xt701Service != null){
            xt701Service.setInfoListener(listener);
        }
    }

    /**
     * State preconditions are checked before the argument. So an UNKNOWN mode while the camera is
     * disconnected yields SDK_HAS_NOT_CONNECT_TO_CAMERA, not COMMAND_PARAMS_ARE_INVALID. Any other
     * mode is forwarded to the service.
     */
    @Override
    public void setFocusMode(final LensFocusMode focusMode, final CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (LensFocusMode.UNKNOWN == focusMode){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                // Returning here keeps the rejected value from reaching the service, even when
                // there is no callback to report the failure to.
                return;
            }
            xt701Service.setFocusMode(focusMode, callback);
        }
    }

    /**
     * Reads pass the same gate as writes. On success the value arrives later through the callback
     * from the service; on a failed precondition the callback gets the error and the service is
     * not queried.
     */
    @Override
    public void getFocusMode(final CallbackWithOneParam<LensFocusMode> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getFocusMode(callback);
        }
    }

    /**
     * The autofocus spot comes back as a SpotMeteringArea, the same type returned by
     * getSpotMeteringArea and getFocusMFSpotArea.
     */
    @Override
    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getFocusAFSpotArea(callback);
        }
    }

    /**
     * The distance is delivered as an Integer; setFocusDistance below sends a plain int the other
     * way.
     */
    @Override
    public void getFocusDistance(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getFocusDistance(callback);
        }
    }

    /**
     * Pairs with setDigitalZoomScale, which takes the same plain int scale.
     */
    @Override
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getDigitalZoomScale(callback);
        }
    }

    /**
     * The scale is passed through as given; this method does no range check of its own.
     */
    @Override
    public void setDigitalZoomScale(int scale, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setDigitalZoomScale(scale,callback);
        }
    }

    /**
     * The password string goes to the service unchanged after the state check; completion or error
     * arrives on the no-result callback.
     */
    @Override
    public void startEncryption(String password, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.startEncryption(password,callback);
        }
    }

    /**
     * Unlike startEncryption, the callback here receives an Integer result from the service.
     */
    @Override
    public void startDecryption(String password, CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.startDecryption(password,callback);
        }

    }

    /**
     * x and y reach the service without conversion or bounds checking in this method.
     */
    @Override
    public void setPhotoAutoFocusMeter(final int x, final int y, final CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setPhotoAutoFocusMeter(x,y,callback);
        }
    }

    /**
     * The parameter is named focusDegrees but is forwarded as a plain int to the service's
     * setFocusDistance.
     */
    @Override
    public void setFocusDistance(final int focusDegrees, final CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setFocusDistance(focusDegrees,callback);
        }
    }

    /**
     * Only the state gate applies; no mode or parameter is examined before the capture command is
     * forwarded.
     */
    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.startTakePhotoWithFocus(callback);
        }
    }

    /**
     * Same order as setFocusMode: state first, then ExposureMode.UNKNOWN is refused with
     * COMMAND_PARAMS_ARE_INVALID.
     */
    @Override
    public void setExposureMode(ExposureMode mode, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (ExposureMode.UNKNOWN == mode){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setExposureMode(mode,callback);
        }
    }

    /**
     * The coordinates go to the service unchanged; getSpotMeteringArea reads the resulting area
     * back.
     */
    @Override
    public void setSpotMeteringArea(final int x,final int y, final CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setSpotMeteringArea(x,y,callback);
        }
    }

    /**
     * After the state check, an UNKNOWN lock state is refused locally with
     * COMMAND_PARAMS_ARE_INVALID.
     */
    @Override
    public void setAutoExposureLockState(AutoExposureLockState autoExposureLockState, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (AutoExposureLockState.UNKNOWN == autoExposureLockState){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setAutoExposureLockState(autoExposureLockState,callback);
        }
    }

    /**
     * ExposureCompensation.UNKNOWN is refused locally; any other compensation value is forwarded.
     */
    @Override
    public void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (ExposureCompensation.UNKNOWN == exposure){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setExposure(exposure,callback);
        }
    }

    /**
     * CameraISO.UNKNOWN is refused locally; any other ISO value is forwarded.
     */
    @Override
    public void setISO(CameraISO iso, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (CameraISO.UNKNOWN == iso){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setISO(iso,callback);
        }
    }

    /**
     * No UNKNOWN test is made for the shutter speed here. After the state check, the value reaches
     * the service as given.
     */
    @Override
    public void setShutter(ShutterSpeed shutterSpeed, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setShutter(shutterSpeed,callback);
        }
    }

    /**
     * Only the type field is compared with WhiteBalanceType.UNKNOWN. That field is read once the
     * state check passes, so whiteBalance has to be non-null at that point.
     */
    @Override
    public void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (WhiteBalanceType.UNKNOWN == whiteBalance.type){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setWhiteBalance(whiteBalance,callback);
        }
    }

    /**
     * ColorStyle.UNKNOWN is refused locally before anything is sent.
     */
    @Override
    public void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (ColorStyle.UNKNOWN == colorStyle){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setColorStyle(colorStyle,callback);
        }
    }

    /**
     * A boolean needs no UNKNOWN test, so the value goes straight to the service once the gate
     * passes.
     */
    @Override
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.set3DNoiseReductionEnable(enable,callback);
        }
    }

    /**
     * AntiFlicker.UNKNOWN is refused locally with COMMAND_PARAMS_ARE_INVALID.
     */
    @Override
    public void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            if (AntiFlicker.UNKNOWN == antiFlicker){
                if (callback != null){
                    callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_INVALID);
                }
                return;
            }
            xt701Service.setAntiFlicker(antiFlicker,callback);
        }
    }

    /**
     * Read counterpart of setAutoExposureLockState; the value arrives through the callback.
     */
    @Override
    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getAutoExposureLockState(callback);
        }
    }

    @Override
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getSpotMeteringArea(callback);
        }
    }

    @Override
    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getAntiFlicker(callback);
        }
    }

    @Override
    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getWhiteBalance(callback);
        }
    }

    @Override
    public void getExposure(CallbackWithOneParam<ExposureCompensation> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getExposure(callback);
        }
    }

    @Override
    public void getShutter(CallbackWithOneParam<ShutterSpeed> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getShutter(callback);
        }
    }

    @Override
    public void getISO(CallbackWithOneParam<CameraISO> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getISO(callback);
        }
    }

    /**
     * Reports through the callback whether the histogram is enabled. The histogram data itself
     * arrives separately through the listener set by setHistogramListener.
     */
    @Override
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> callback) {
        if (checkStateEnable(callback)){
            xt701Service.isHistogramStatusEnable(callback);
        }
    }

    @Override
    public void getColorStyle(CallbackWithOneParam<ColorStyle> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getColorStyle(callback);
        }
    }

    @Override
    public void getExposureMode(CallbackWithOneParam<ExposureMode> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getExposureMode(callback);
        }
    }

    /**
     * Preset overload that selects a PhotoStyleType; the overload below sets saturation, contrast
     * and sharpness as separate ints. getPhotoStyle reads the style back as a PhotoStyle.
     */
    @Override
    public void setPhotoStyle(PhotoStyleType type, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setPhotoStyle(type,callback);
        }
    }

    /**
     * The three values are forwarded in this order with no local range checks.
     */
    @Override
    public void setPhotoStyle(int saturation, int contrast, int sharpness, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setPhotoStyle(saturation,contrast,sharpness,callback);
        }
    }

    @Override
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setVideoSubtitleEnable(enable,callback);
        }
    }

    /**
     * Burst count, timelapse interval and AEB count setters take enum-like values but, unlike the
     * exposure setters, do no UNKNOWN test here.
     */
    @Override
    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setPhotoBurstCount(count,callback);
        }
    }

    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setPhotoTimelapseInterval(interval,callback);
        }
    }

    @Override
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setPhotoAEBCount(count,callback);
        }
    }

    @Override
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> callback) {
        if(checkStateEnable(callback)){
            xt701Service.isSubtitleEnable(callback);
        }
    }

    @Override
    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getPhotoBurstCount(callback);
        }
    }

    @Override
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        if(checkStateEnable(callback)){
            xt701Service.getPhotoTimelapseInterval(callback);
        }
    }

    @Override
    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> callback) {
        if(checkStateEnable(callback)){
            xt701Service.getPhotoAEBCount(callback);
        }
    }

    @Override
    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> callback) {
        if(checkStateEnable(callback)){
            xt701Service.getPhotoStyle(callback);
        }
    }

    @Override
    public void setAspectRatio(PhotoAspectRatio photoAspectRatio, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setAspectRatio(photoAspectRatio, callback);
        }
    }

    @Override
    public void setPhotoFormat(PhotoFormat photoFormat, CallbackWithNoParam callback) {
        if(checkStateEnable(callback)){
            xt701Service.setPhotoFormat(photoFormat, callback);
        }
    }

    /**
     * The combined resolution and frame-rate value is forwarded whole;
     * getVideoResolutionAndFrameRate reads it back.
     */
    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps videoResolutionAndFps, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoResolutionAndFrameRate(videoResolutionAndFps, callback);
        }
    }

    /**
     * Takes the same VideoEncodeFormat type as setVideoEncodeFormat but calls a different service
     * method, setVideoEncoder. Its read side is getVideoEncoderConfiguration, not
     * getVideoEncodeFormat.
     */
    @Override
    public void setVideoEncoder(VideoEncodeFormat format, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoEncoder(format, callback);
        }
    }

    @Override
    public void getVideoEncoderConfiguration(CallbackWithOneParam<VideoEncoderConfiguration> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoEncoderConfiguration(callback);
        }
    }

    @Override
    public void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoRotation(rotation,callback);
        }
    }

    @Override
    public void getVideoRotation(CallbackWithOneParam<VideoRotation> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoRotation(callback);
        }
    }

    @Override
    public void setShutterMode(ShutterMode mode, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setShutterMode(mode,callback);
        }
    }

    @Override
    public void getShutterMode(CallbackWithOneParam<ShutterMode> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getShutterMode(callback);
        }
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setAFAssistFocusEnable(enable,callback);
        }
    }

    @Override
    public void getAFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getAFAssistFocusEnable(callback);
        }
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setMFAssistFocusEnable(enable,callback);
        }
    }

    @Override
    public void getMFAssistFocusEnable(CallbackWithOneParam<Boolean> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getMFAssistFocusEnable(callback);
        }
    }

    /**
     * PIVMode comes from the xb015 package yet is forwarded here like any other XT701 setting.
     */
    @Override
    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setPIVMode(pivMode,callback);
        }
    }

    @Override
    public void getPIVMode(CallbackWithOneParam<PIVMode> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getPIVMode(callback);
        }
    }

    /**
     * Sets the interval, as a VideoSnapshotTimelapseInterval, that the service uses for the
     * automatic PIV mode.
     */
    @Override
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setAutoPIVTimelapseInterval(interval,callback);
        }
    }

    /**
     * The callback receives the MediaMode the service reports after switching.
     */
    @Override
    public void switchToPreviousPhotoMode(CallbackWithOneParam<MediaMode> callback) {
        if (checkStateEnable(callback)){
            xt701Service.switchToPreviousPhotoMode(callback);
        }
    }

    /**
     * Enables or disables tracking with a single boolean after the state gate.
     */
    @Override
    public void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setTrackingModeEnable(enable,callback);
        }
    }

    /**
     * The point x, y is sent with the request, and the answer comes back as SkylinePositionData.
     */
    @Override
    public void getSkylinePositionData(int x, int y, CallbackWithOneParam<SkylinePositionData> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getSkylinePositionData(x,y,callback);
        }
    }

    /**
     * Pairs with getVideoEncodeFormat below; setVideoEncoder above is a separate path.
     */
    @Override
    public void setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoEncodeFormat(videoEncodeFormat,callback);
        }
    }

    @Override
    public void getVideoEncodeFormat(CallbackWithOneParam<VideoEncodeFormat> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoEncodeFormat(callback);
        }
    }

    /**
     * The setter's name says AlbumSaveLocation while its read side is getAlbumLocation; both use
     * SaveLocation.
     */
    @Override
    public void setAlbumSaveLocation(SaveLocation saveLocation, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setAlbumSaveLocation(saveLocation,callback);
        }
    }

    @Override
    public void getAlbumLocation(CallbackWithOneParam<SaveLocation> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getAlbumLocation(callback);
        }
    }

    @Override
    public void getFMCStatus(CallbackWithOneParam<FlashCardStatus> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getFMCStatus(callback);
        }
    }

    /**
     * Formatting passes only the state check; this method asks for no confirmation before
     * forwarding.
     */
    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.formatFlashMemoryCard(callback);
        }
    }

    @Override
    public void setHDREnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setHDREnable(enable,callback);
        }
    }

    @Override
    public void getHDREnable(CallbackWithOneParam<Boolean> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getHDREnable(callback);
        }
    }

    /**
     * The enable switch and the strength are separate commands; getDeFogParams returns both
     * together as one DeFogParam.
     */
    @Override
    public void setDeFogEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setDeFogEnable(enable,callback);
        }
    }

    @Override
    public void setDeFogStrength(int strength, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setDeFogStrength(strength,callback);
        }
    }

    @Override
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getDeFogParams(callback);
        }
    }

    /**
     * ROI enable, strength and area are set by three separate calls; getImageRoiParams returns
     * them together as one ImageRoiParam.
     */
    @Override
    public void setImageRoiEnable(boolean enable, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setImageRoiEnable(enable,callback);
        }
    }

    @Override
    public void setImageRoiStrength(int strength, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setImageRoiStrength(strength,callback);
        }
    }

    @Override
    public void setImageRoiArea(int x, int y, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setImageRoiArea(x,y,callback);
        }
    }

    @Override
    public void getImageRoiParams(CallbackWithOneParam<ImageRoiParam> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getImageRoiParams(callback);
        }
    }

    @Override
    public void setVideoFormat(VideoFormat videoFormat, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoFormat(videoFormat,callback);
        }
    }

    @Override
    public void setVideoStandard(VideoStandard videoStandard, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setVideoStandard(videoStandard,callback);
        }
    }

    /**
     * Returns a VideoSum; getLeftPhotoSum and getCurrentRecordTime below deliver plain Integers.
     */
    @Override
    public void getVideoSum(CallbackWithOneParam<VideoSum> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoSum(callback);
        }
    }

    @Override
    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getLeftPhotoSum(callback);
        }
    }

    @Override
    public void getCurrentRecordTime(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getCurrentRecordTime(callback);
        }
    }

    /**
     * Delivers a BaseStateInfo from the service through the callback.
     */
    @Override
    public void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getStateInfo(callback);
        }
    }

    @Override
    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoResolutionAndFrameRate(callback);
        }
    }

    @Override
    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getAspectRatio(callback);
        }
    }

    @Override
    public void getVideoFormat(CallbackWithOneParam<VideoFormat> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoFormat(callback);
        }
    }

    @Override
    public void getVideoStandard(CallbackWithOneParam<VideoStandard> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getVideoStandard(callback);
        }
    }

    @Override
    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getPhotoFormat(callback);
        }
    }

    /**
     * Sets the manual-focus spot from x and y; getFocusMFSpotArea reads it back as a
     * SpotMeteringArea.
     */
    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setFocusMFSpotArea(x,y,callback);
        }
    }

    @Override
    public void getFocusMFSpotArea(CallbackWithOneParam<SpotMeteringArea> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getFocusMFSpotArea(callback);
        }
    }

    /**
     * Interval and duration are separate int settings, each with its own getter returning an
     * Integer.
     */
    @Override
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setMotionDelayShotInterval(interval,callback);
        }
    }

    @Override
    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getMotionDelayShotInterval(callback);
        }
    }

    @Override
    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setMotionDelayShotDuration(duration,callback);
        }
    }

    @Override
    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getMotionDelayShotDuration(callback);
        }
    }

    /**
     * The setter takes a RawFormat, while getMotionDelayShotKeepPhoto answers with a
     * MotionPhotoInfo.
     */
    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)){
            xt701Service.setMotionDelayShotKeepPhoto(format,callback);
        }
    }

    @Override
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callback) {
        if (checkStateEnable(callback)){
            xt701Service.getMotionDelayShotKeepPhoto(callback);
        }
    }

    /**
     * Bypasses checkStateEnable. It returns the service's range manager whenever a service has
     * been built, even if the camera is disconnected, and null before buildConnection has run.
     */
    @Override
    public XT701ParameterRangeManager getParameterRangeManager() {
        if (xt701Service == null){
            return null;
        }
        return xt701Service.getParameterRangeManager();
    }

    /**
     * Lazily creates the reactive wrapper on first use and returns the cached instance afterwards.
     */
    @Override
    public RxIxtetoXT701 toRx() {
        if (rxIxtetoXT701 == null){
            // The wrapper is built around this proxy rather than around xt701Service.
            rxIxtetoXT701 = new RxIxtetoXT701Impl(this);
        }
        return rxIxtetoXT701;
    }
}
