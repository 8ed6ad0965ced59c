/*
 * Exposes the XT709 camera service over two request channels: a protocol request object for the
 * XT706 product, obtained from CameraFactory, which handles most setters and getters, and a
 * CameraHttpRequest, which handles the infrared, temperature and night settings whose JSON replies
 * are parsed here. Every result reaches the caller through a callback object, and many successful
 * replies also write their value into the CameraXB015Data singleton. getSpotMeteringArea,
 * getStateInfo and getSkylinePositionData then read that cache to decide what to request or
 * report. getStateInfo builds a full state snapshot, either from one all-settings request or, on
 * WiMax devices, from main and second setting requests merged into one CameraAllSettings. The
 * listener setters that register with BaseCameraRequest use fixed string keys, and passing null to
 * them removes that registration.
 */
package com.ixteto.internal.camera.xbbasic.xt709;

import android.util.Log;

import com.ixteto.IxtetoNet2.utils.IxtetoMathUtils;
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraMainSetting;
import com.ixteto.bean.camera.CameraSecondSetting;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.bean.camera.FlirCameraAllSettings;
import com.ixteto.camera.hardware.CameraSkylineCalculator;
import com.ixteto.camera.hardware.XB016CameraAndGimbalHardware;
import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.camera.protocol.protocol20.entity.CameraAllSettingsWithParser;
import com.ixteto.camera.protocol.protocol20.entity.CameraEvents;
import com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting;
import com.ixteto.camera.protocol.protocol20.interfaces.CameraXT706;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
import com.ixteto.camera.protocol.protocol20.xt706.XT706;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTemperatureWarningStatus;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.XT706.XT706ParameterRangeManager;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.MotionDelayState;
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
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.MeteringMode;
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
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoBitrateType;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncodeType;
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
import com.ixteto.common.camera.visual.TrackMode;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.camera.xt709.XT709StateInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.camera.BaseCamera20;
import com.ixteto.internal.camera.xbbasic.SkylinePositionDataImpl;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.data.CameraModelDataManager;
import com.ixteto.internal.sdk.camera.data.model.CameraFlirData;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.internal.sdk.camera.media.PhotoSumImpl;
import com.ixteto.internal.sdk.camera.media.VideoSumImpl;
import com.ixteto.internal.camera.rx.RxIxtetoXT709Impl;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraXT709Impl extends BaseCamera20 implements CameraXT709Service {
    /**
     * Protocol request object for the XT706 product, assigned in the constructor. Every setter and
     * getter outside the HTTP section forwards to it, and most of those call it without a null
     * check, so it must stay non-null. It is protected, so subclasses can reach it.
     */
    protected CameraXT706 cameraRequest;
    /**
     * Created on the first getSkylinePositionData call, together with skylinePositionData, and
     * reused on every later call; both fields stay null until then.
     */
    private CameraSkylineCalculator mCameraSkylineCalculator;

    /**
     * Single result object that getSkylinePositionData fills and hands to its callback. The same
     * instance is reused, so a result a caller kept from one call changes when a later call writes
     * new positions into it.
     */
    private SkylinePositionDataImpl skylinePositionData;
    /**
     * Shared between all the nested callbacks of getStateInfo; each success and failure path there
     * sets it to false before the caller's callback runs.
     */
    final AtomicBoolean hasCallback = new AtomicBoolean(false);//标记是否执行了callback

    /**
     * Fixed key for setInfoListener's system-status registration; a later call with a null
     * listener passes the same key to clear it.
     */
    private static final String MediaInfoTag = "MediaInfo";

    /**
     * HTTP channel used by the IR image, enhance, de-noise, gain, iso-therm, super night,
     * temperature, lum and contrast methods. Most of its replies arrive as a BaseCameraMsgParser
     * whose "result" parameter holds JSON text that this class parses itself; getIrLum and
     * getIrContrast receive typed beans instead.
     */
    private CameraHttpRequest httpRequest = new CameraHttpRequest();
    /**
     * Rx wrapper, built by toRx on its first call and returned again afterwards.
     */
    private RxIxtetoXT709 rxIxtetoXT709;
    /**
     * Range manager created on first use by getParameterRangeManager. The field shares its type's
     * name; in an expression such as the null check there, Java resolves the bare name to this
     * variable, not to the type.
     */
    protected XT706ParameterRangeManager XT706ParameterRangeManager;
    /**
     * Last MMC status string forwarded by the system-status listener in setFMCardStateListener. It
     * starts at MMCState.UNKNOWN's value, so the first report with a different status goes
     * through. It is volatile so that a write made in one callback is visible to the next
     * callback, even if that one runs on another thread.
     */
    private volatile String sdCardStatus = MMCState.UNKNOWN.getValue();


    /**
     * Only cameraRequest is assigned here. The HTTP channel comes from its field initializer, and
     * every other cached field is created lazily by the method that uses it.
     */
    public CameraXT709Impl(){
        cameraRequest = CameraFactory.getCameraProduct(XT706.class);
    }

    /**
     * The listener is passed straight to the request layer, so the int array is whatever that
     * layer delivers; no copy or filtering happens here.
     */
    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> callback) {
        cameraRequest.setHistogramListener(callback);
    }

    @Override
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> param) {
        cameraRequest.setAutoFocusStateListener(param);
    }

    /**
     * Coordinates go to the camera unchanged. Their range and origin are those of the request
     * layer's setSpotMeteringArea; nothing is checked here.
     */
    @Override
    public void setSpotMeteringArea(int pointX, int pointY, CallbackWithNoParam param) {
        cameraRequest.setSpotMeteringArea(pointX, pointY, param);
    }

    @Override
    public void setAutoExposureLockState(AutoExposureLockState value, CallbackWithNoParam param) {
        cameraRequest.setAutoExposureLockState(value, param);
    }

    @Override
    public void setExposure(ExposureCompensation value, CallbackWithNoParam param) {
        cameraRequest.setExposure(value, param);
    }

    @Override
    public void setISO(CameraISO value, CallbackWithNoParam param) {
        cameraRequest.setISO(value, param);
    }

    @Override
    public void setShutter(ShutterSpeed value, CallbackWithNoParam param) {
        cameraRequest.setShutter(value, param);
    }

    @Override
    public void getColorStyle(CallbackWithOneParam<ColorStyle> param) {
        cameraRequest.getColorStyle(param);
    }

    @Override
    public void setWhiteBalance(WhiteBalance value, CallbackWithNoParam param) {
        cameraRequest.setWhiteBalance(value, param);
    }

    @Override
    public void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam param) {
        cameraRequest.setColorStyle(colorStyle, param);
    }

    @Override
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam param) {
        cameraRequest.set3DNoiseReductionEnable(enable, param);
    }

    @Override
    public void setAntiFlicker(AntiFlicker value, CallbackWithNoParam param) {
        cameraRequest.setAntiFlicker(value, param);
    }

    @Override
    public void getAutoExposureLockState(CallbackWithOneParam<AutoExposureLockState> param) {
        cameraRequest.getAutoExposureLockState(param);
    }

    /**
     * Picks which area to request from the focus mode cached in CameraXB015Data, not from the
     * camera. In manual focus it requests the MF spot area; in any other mode, including a cache
     * value that maps to nothing, it requests the metering spot. setFocusMode below does not touch
     * that cache, so the choice follows a focus change only after the cache is refreshed.
     */
    @Override
    public void getSpotMeteringArea(CallbackWithOneParam<SpotMeteringArea> param) {
        LensFocusMode focusMode = LensFocusMode.find(CameraXB015Data.instance().getFocusMode());
        if (focusMode == LensFocusMode.MANUAL_FOCUS) {
            cameraRequest.getFocusMFSpotArea(param);
        } else {
            cameraRequest.getSpotMeteringArea(param);
        }
    }

    @Override
    public void getAntiFlicker(CallbackWithOneParam<AntiFlicker> param) {
        cameraRequest.getAntiFlicker(param);
    }

    @Override
    public void getWhiteBalance(CallbackWithOneParam<WhiteBalance> param) {
        cameraRequest.getWhiteBalance(param);
    }

    @Override
    public void getExposure(CallbackWithOneParam<ExposureCompensation> param) {
        cameraRequest.getExposure(param);
    }

    @Override
    public void getShutter(CallbackWithOneParam<ShutterSpeed> param) {
        cameraRequest.getShutter(param);
    }

    @Override
    public void getISO(CallbackWithOneParam<CameraISO> param) {
        cameraRequest.getISO(param);
    }

    @Override
    public void getExposureMode(CallbackWithOneParam<ExposureMode> param) {
        cameraRequest.getExposureMode(param);
    }

    /**
     * This overload sends a preset style type; the one below sends numeric sharpness, contrast and
     * color values instead.
     */
    @Override
    public void setPhotoStyle(PhotoStyleType photoStyle, CallbackWithNoParam param) {
        cameraRequest.setPhotoStyle(photoStyle, param);
    }

    @Override
    public void setPhotoStyle(int sharpness, int contrast, int color, CallbackWithNoParam param) {
        cameraRequest.setPhotoStyle(sharpness, contrast, color, param);
    }

    /**
     * A null callback returns before any request, so nothing is sent to the camera. Several
     * getters below use the same guard and silently do nothing rather than ask for a value nobody
     * would receive.
     */
    @Override
    public void isHistogramStatusEnable(CallbackWithOneParam<Boolean> param) {
        if (param == null) {
            return;
        }
        cameraRequest.isHistogramStatusEnable(param);
    }

    @Override
    public void setVideoSubtitleEnable(boolean isEnable, CallbackWithNoParam param) {
        cameraRequest.setVideoSubtitleEnable(isEnable, param);
    }


    @Override
    public void isSubtitleEnable(CallbackWithOneParam<Boolean> param) {
        cameraRequest.isSubtitleEnable(param);
    }

    @Override
    public void getPhotoStyle(CallbackWithOneParam<PhotoStyle> param) {
        cameraRequest.getPhotoStyle(param);
    }

    /**
     * Sends the mode to the camera but leaves CameraXB015Data's focus mode alone, and
     * getSpotMeteringArea reads that cached mode.
     */
    @Override
    public void setFocusMode(LensFocusMode value, CallbackWithNoParam param) {
        cameraRequest.setFocusMode(value, param);
    }

    /**
     * The mode that comes back goes only to the caller; unlike getShutterMode or getDisplayMode,
     * this getter writes nothing into the cache.
     */
    @Override
    public void getFocusMode(CallbackWithOneParam<LensFocusMode> param) {
        if (param == null) {
            return;
        }
        cameraRequest.getFocusMode(param);
    }

    @Override
    public void getFocusAFSpotArea(CallbackWithOneParam<SpotMeteringArea> param) {
        if (param == null) {
            return;
        }
        cameraRequest.getFocusAFSpotArea(param);
    }

    @Override
    public void getFocusDistance(CallbackWithOneParam<Integer> param) {
        if (param == null) {
            return;
        }
        cameraRequest.getFocusDistance(param);
    }

    /**
     * The zoom scale comes back as a raw integer from the request layer; the state snapshot in
     * getStateInfo reports the same setting from its zoom factor section, with 0 when that section
     * is missing.
     */
    @Override
    public void getDigitalZoomScale(CallbackWithOneParam<Integer> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getDigitalZoomScale(callback);
    }

    @Override
    public void setDigitalZoomScale(int zoomScale, CallbackWithNoParam callback) {
        cameraRequest.setDigitalZoomScale(zoomScale, callback);
    }

    /**
     * The key string is passed through unchanged; startDecryption below passes its key the same
     * way and reports an integer result from the request layer.
     */
    @Override
    public void startEncryption(String key, CallbackWithNoParam callback) {
        cameraRequest.startEncryption(key, callback);
    }

    @Override
    public void startDecryption(String key, CallbackWithOneParam<Integer> callback) {
        cameraRequest.startDecryption(key, callback);
    }

    @Override
    public void setPhotoAutoFocusMeter(int pointX, int pointY, CallbackWithNoParam callback) {
        cameraRequest.setPhotoAutoFocusMeter(pointX, pointY, callback);
    }

    /**
     * The public name says focus distance, but the call goes to the request object's manual-focus
     * distance setter; this class offers no separate auto-focus distance setter.
     */
    @Override
    public void setFocusDistance(int value, CallbackWithNoParam param) {
        cameraRequest.setManualFocusDistance(value, param);
    }

    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        cameraRequest.startTakePhotoWithFocus(callback);
    }

    /**
     * Burst count, timelapse interval and AEB count are each sent as their enum value; the state
     * snapshot maps them back through PhotoBurstCount.find, PhotoTimelapseInterval.find and
     * PhotoAEBCount.find.
     */
    @Override
    public void setPhotoBurstCount(PhotoBurstCount value, CallbackWithNoParam param) {
        cameraRequest.setPhotoBurstCount(value, param);
    }

    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval value, CallbackWithNoParam param) {
        cameraRequest.setPhotoTimelapseInterval(value, param);
    }

    @Override
    public void setPhotoAEBCount(PhotoAEBCount value, CallbackWithNoParam param) {
        cameraRequest.setPhotoAEBCount(value, param);
    }

    @Override
    public void getPhotoAEBCount(CallbackWithOneParam<PhotoAEBCount> param) {
        cameraRequest.getPhotoAEBCount(param);
    }

    //连拍
    @Override
    public void getPhotoBurstCount(CallbackWithOneParam<PhotoBurstCount> param) {
        cameraRequest.getPhotoBurstCount(param);
    }

    @Override
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> param) {
        cameraRequest.getPhotoTimelapseInterval(param);
    }

    @Override
    public void setExposureMode(ExposureMode value, CallbackWithNoParam param) {
        cameraRequest.setExposureMode(value, param);
    }

    /**
     * Reads the recording times from the SD card status. The bean class depends on the active
     * camera data model: when it is a CameraFlirData the FlirCameraAllSettings.SDCardStatus class
     * is requested, otherwise CameraAllSettings.SDCardStatus. Both branches copy the same two
     * values into a new VideoSumImpl, and a null callback returns before any request.
     */
    @Override
    public void getVideoSum(CallbackWithOneParam<VideoSum> callback) {
        if (callback == null) {
            return;
        }
        if (CameraModelDataManager.instance().getBaseCameraData() instanceof CameraFlirData) {
            cameraRequest.getSDCardStatus(FlirCameraAllSettings.SDCardStatus.class,
                    new CallbackWithOneParam<FlirCameraAllSettings.SDCardStatus>() {
                @Override
                public void onSuccess(final FlirCameraAllSettings.SDCardStatus data) {
                    // A fresh VideoSumImpl is built for each reply, holding the current recording
                    // time and the remaining recording time from this one status.
                    VideoSumImpl videoSum = new VideoSumImpl();
                    videoSum.currentRecordingTime = data.getCurrentRecordTime();
                    videoSum.leftTime = data.getRemainRecordTime();
                    callback.onSuccess(videoSum);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        } else {
            cameraRequest.getSDCardStatus(CameraAllSettings.SDCardStatus.class,
                    new CallbackWithOneParam<CameraAllSettings.SDCardStatus>() {
                @Override
                public void onSuccess(final CameraAllSettings.SDCardStatus data) {
                    VideoSumImpl videoSum = new VideoSumImpl();
                    videoSum.currentRecordingTime = data.getCurrentRecordTime();
                    videoSum.leftTime = data.getRemainRecordTime();
                    callback.onSuccess(videoSum);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * Uses the same data-model check and bean choice as getVideoSum. The remaining-capture count
     * passes through a PhotoSumImpl, but only its leftSum integer reaches the callback.
     */
    @Override
    public void getLeftPhotoSum(CallbackWithOneParam<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (CameraModelDataManager.instance().getBaseCameraData() instanceof CameraFlirData) {
            cameraRequest.getSDCardStatus(FlirCameraAllSettings.SDCardStatus.class,
                    new CallbackWithOneParam<FlirCameraAllSettings.SDCardStatus>() {

                @Override
                public void onSuccess(final FlirCameraAllSettings.SDCardStatus data) {
                    PhotoSumImpl photoSumImpl = new PhotoSumImpl();
                    photoSumImpl.leftSum = data.getRemainCaptureNum();
                    callback.onSuccess(photoSumImpl.leftSum);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        } else {
            cameraRequest.getSDCardStatus(CameraAllSettings.SDCardStatus.class,
            new CallbackWithOneParam<CameraAllSettings.SDCardStatus>() {

                @Override
                public void onSuccess(final CameraAllSettings.SDCardStatus data) {
                    PhotoSumImpl photoSumImpl = new PhotoSumImpl();
                    photoSumImpl.leftSum = data.getRemainCaptureNum();
                    callback.onSuccess(photoSumImpl.leftSum);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        }
    }


    /**
     * Uses the same data-model check and bean choice as getVideoSum and reports only the current
     * record time. The (int) cast narrows whatever type the bean's getter returns before the value
     * goes to the callback.
     */
    @Override
    public void getCurrentRecordTime(CallbackWithOneParam<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (CameraModelDataManager.instance().getBaseCameraData() instanceof CameraFlirData) {
            cameraRequest.getSDCardStatus(FlirCameraAllSettings.SDCardStatus.class,
                    new CallbackWithOneParam<FlirCameraAllSettings.SDCardStatus>() {
                @Override
                public void onSuccess(final FlirCameraAllSettings.SDCardStatus data) {
                    callback.onSuccess((int) data.getCurrentRecordTime());
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        } else {
            cameraRequest.getSDCardStatus(CameraAllSettings.SDCardStatus.class,
                    new CallbackWithOneParam<CameraAllSettings.SDCardStatus>() {
                @Override
                public void onSuccess(final CameraAllSettings.SDCardStatus data) {
                    callback.onSuccess((int) data.getCurrentRecordTime());
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        }
    }


    /**
     * Builds a BaseStateInfo whose getters read a settings snapshot fetched now, plus the live
     * CameraXB015Data cache. The caller's callback must be non-null, and each path ends in exactly
     * one onSuccess or onFailure. A failure at any step reports only that step's error, but
     * settings already pushed to CameraAllSettingsWithParser before the failing step stay there.
     */
    @Override
    public void getStateInfo(final CallbackWithOneParam<BaseStateInfo> callback) {
        // The state takes the display mode from the CameraXB015Data cache; until something has
        // filled it, it is read from the camera first.
        if (CameraXB015Data.instance().getDisplayMode() == null) {
            // Recursion: once getDisplayMode has stored the value in CameraXB015Data, calling this
            // method again passes the null check and continues with the settings requests. If
            // fetching the display mode fails, its error is reported and no settings are
            // requested.
            getDisplayMode(new CallbackWithOneParam<DisplayMode>() {
                @Override
                public void onSuccess(DisplayMode displayMode) {
                    getStateInfo(callback);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
            return;
        }
        // The device type picks the request path. Non-WiMax devices read everything in one
        // getCameraAllSetting call; the else branch asks WiMax devices for main and second
        // settings and builds the same CameraAllSettings from the two replies.
        if (!DeviceTypeManager.getInstance().isWiMaxDevice()) {
            cameraRequest.getCameraAllSetting(CameraAllSettings.class,
                    new CallbackWithOneParam<CameraAllSettings>() {

                @Override
                public void onSuccess(final CameraAllSettings data) {
                    // The fresh settings go into the shared parser cache, and the parameters are
                    // marked valid, before the panoramic format is requested. Both therefore stay
                    // in effect even when that later request fails and the caller gets onFailure.
                    CameraAllSettingsWithParser.instance().updateCameraSetting(data);
                    CameraManager.instance().setParameterValid(true);
                    // The panoramic photo format is not part of the all-settings reply, so it is
                    // fetched next and captured by the state object below.
                    cameraRequest.getPanoramicPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                        @Override
                        public void onSuccess(PhotoFormat photoFormat) {
                            // The state object's getters run lazily on each call. Camera settings
                            // come from the captured data snapshot; storage type, flash card,
                            // display mode, work state, media mode and card state come from
                            // CameraXB015Data at the time the getter runs, not at the time this
                            // object was built.
                            final XT709StateInfo xt709StateInfo = new XT709StateInfo() {
                                @Override
                                public SuperFeel getSuperFeel() {
                                    // On this path SuperFeel comes straight from the all-settings
                                    // bean; the WiMax path below fetches it with its own request.
                                    return data.getSuperFeel();
                                }

                                @Override
                                public ColorStyle getColorStyle() {
                                    CameraAllSettings.ImageColor imageColor = data.getImageColor();
                                    if (imageColor == null) {
                                        return ColorStyle.UNKNOWN;
                                    }
                                    return ColorStyle.find(imageColor.getColor());
                                }

                                @Override
                                public WhiteBalance getWhiteBalance() {
                                    // With no white-balance section the caller gets a new
                                    // WhiteBalance whose type and colour temperature keep their
                                    // constructor defaults.
                                    WhiteBalance whiteBalance = new WhiteBalance();
                                    if (data.getWhiteBalance() != null) {
                                        whiteBalance.type = WhiteBalanceType.find(data.getWhiteBalance().getMode());
                                        whiteBalance.colorTemperature = data.getWhiteBalance().getColorTemperature();
                                    }
                                    return whiteBalance;
                                }

                                @Override
                                public AutoExposureLockState getAutoExposureLockState() {
                                    if (data.getAELock() == null) {
                                        return AutoExposureLockState.UNKNOWN;
                                    }
                                    // Only a locked value of 1 reads as LOCK; any other number,
                                    // such as 0 or 2, reads as UNLOCK. A missing section reads as
                                    // UNKNOWN.
                                    return data.getAELock().getLocked() == 1 ? AutoExposureLockState.LOCK : AutoExposureLockState.UNLOCK;
                                }

                                @Override
                                public boolean isHistogramEnable() {
                                    // True only when the histogram section exists and its enable
                                    // value is exactly 1.
                                    return data.getHistogramSettings() != null && data.getHistogramSettings().getEnable() == 1;
                                }

                                @Override
                                public ExposureMode getExposureMode() {
                                    CameraAllSettings.CameraGear cameraGear = data.getCameraGear();
                                    if (cameraGear == null) {
                                        return ExposureMode.UNKNOWN;
                                    }
                                    // The camera gear value from the settings is looked up in
                                    // ExposureMode; a missing gear section gives UNKNOWN.
                                    return ExposureMode.find(cameraGear.getGear());
                                }

                                @Override
                                public PhotoStyle getPhotoStyle() {
                                    // With no image-style section the PhotoStyle keeps all its
                                    // default numbers and type; otherwise all six fields are
                                    // copied, with the style looked up by PhotoStyleType.find.
                                    CameraAllSettings.ImageStyle imageStyle = data.getImageStyle();
                                    PhotoStyle photoStyle = new PhotoStyle();
                                    if (imageStyle != null) {
                                        photoStyle.contrast = imageStyle.getContrast();
                                        photoStyle.brightness = imageStyle.getBrightness();
                                        photoStyle.hue = imageStyle.getHue();
                                        photoStyle.saturation = imageStyle.getSaturation();
                                        photoStyle.sharpness = imageStyle.getSharpness();
                                        photoStyle.type = PhotoStyleType.find(imageStyle.getStyle());
                                    }
                                    return photoStyle;
                                }

                                @Override
                                public boolean isSubtitleEnable() {
                                    return data.getRecordingSettings() != null && data.getRecordingSettings().getEnableSubtitle() == 1;
                                }

                                @Override
                                public AntiFlicker getAntiFlicker() {
                                    return data.getVideoSourceConfiguration() == null
                                            ? AntiFlicker.UNKNOWN : AntiFlicker.find(data.getVideoSourceConfiguration().getAntiFlicker());
                                }

                                @Override
                                public MeteringMode getMeteringMode() {
                                    // The AF meter mode is looked up by its string; when the focus
                                    // section has no AF meter, MeteringMode.find gets an empty
                                    // string instead.
                                    return MeteringMode.find(data.getFocus().getAFMeter() != null ? data.getFocus().getAFMeter().getMode() : "");
                                }

                                @Override
                                public VideoFormat getVideoFormat() {
                                    CameraAllSettings.RecordingSettings recordingSettings = data.getRecordingSettings();
                                    return recordingSettings == null ? VideoFormat.UNKNOWN : VideoFormat.find(recordingSettings.getFileFormat());
                                }

                                @Override
                                public PhotoAspectRatio getPhotoAspectRatio() {
                                    CameraAllSettings.PhotoTakingSettings photoTakingSettings = data.getPhotoTakingSettings();
                                    // The resolution string is matched against the XT706 product's
                                    // aspect-ratio table, the same product key that setAspectRatio
                                    // uses when it sends a value.
                                    return photoTakingSettings == null ? PhotoAspectRatio.UNKNOWN
                                            : PhotoAspectRatio.find(photoTakingSettings.getResolution(), CameraProduct.XT706);
                                }

                                @Override
                                public PhotoFormat getPhotoFormat() {
                                    CameraAllSettings.PhotoTakingSettings photoTakingSettings = data.getPhotoTakingSettings();
                                    return photoTakingSettings == null ? PhotoFormat.UNKNOWN : PhotoFormat.find(photoTakingSettings.getPicType());
                                }

                                @Override
                                public PhotoFormat getPanoramicPhotoFormat() {
                                    // Returns the format captured from the getPanoramicPhotoFormat
                                    // reply, fixed for the life of this state object.
                                    return photoFormat;
                                }

                                @Override
                                public int getDigitalZoomScale() {
                                    // Zoom falls back to 0 when the reply has no zoom factor
                                    // section.
                                    return data.getZoomFactor() == null ? 0 : data.getZoomFactor().getZoomValue();
                                }

                                @Override
                                public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
                                    // Only encoder configuration 0 is read. Its resolution string
                                    // is split at the first 'p': for a value such as "1080p30" the
                                    // index is 4, so the resolution is "1080" and the fps is
                                    // "p30", which keeps the leading p. With no encoder
                                    // configuration, both fields keep VideoResolutionAndFps's
                                    // defaults.
                                    VideoResolutionAndFps videoResolutionAndFps = new VideoResolutionAndFps();
                                    if (data.getVideoEncoderConfiguration() != null && data.getVideoEncoderConfiguration().size() > 0) {
                                        String resolutionAndFrame = data.getVideoEncoderConfiguration().get(0).getResolution();
                                        int index = resolutionAndFrame.indexOf("p");
                                        String resolution = resolutionAndFrame.substring(0, index);
                                        String fps = resolutionAndFrame.substring(index);

                                        videoResolutionAndFps.resolution = VideoResolution.find(resolution);
                                        videoResolutionAndFps.fps = VideoFps.find(fps);
                                    }

                                    return videoResolutionAndFps;
                                }

                                @Override
                                public PhotoBurstCount getBurstCount() {
                                    // The numeric burst count is turned into a string before the
                                    // lookup, so 3 is matched as "3". A missing photo section or
                                    // burst section gives UNKNOWN.
                                    return data.getPhotoTakingSettings() == null ||
                                            data.getPhotoTakingSettings().getBurstModeSettings() == null ?
                                            PhotoBurstCount.UNKNOWN :
                                            PhotoBurstCount.find(String.valueOf(data.getPhotoTakingSettings().getBurstModeSettings().getNumPhotosPerSecond()));
                                }

                                @Override
                                public PhotoAEBCount getAEBCount() {
                                    // Same pattern as the burst count: the number of photos taken
                                    // at once becomes a string key, for example 5 becomes "5".
                                    return data.getPhotoTakingSettings() == null
                                            || data.getPhotoTakingSettings().getAEBModeSettings() == null ? PhotoAEBCount.UNKNOWN :
                                            PhotoAEBCount.find(String.valueOf(data.getPhotoTakingSettings().getAEBModeSettings().getNumPhotosAtOnce()));
                                }

                                @Override
                                public PhotoTimelapseInterval getTimelapseInterval() {
                                    // The interval number is turned into a string key the same
                                    // way, and missing sections give UNKNOWN.
                                    return data.getPhotoTakingSettings() == null ||
                                            data.getPhotoTakingSettings().getTimelapseModeSettings() == null ?
                                            PhotoTimelapseInterval.UNKNOWN :
                                            PhotoTimelapseInterval.find(String.valueOf(data.getPhotoTakingSettings().getTimelapseModeSettings().getInterval()));
                                }

                                @Override
                                public VideoEncodeFormat getVideoEncodeFormat() {
                                    // Reads the encoding of encoder configuration 0 only; when
                                    // there is no configuration this branch returns null, so
                                    // callers of this snapshot must check for null.
                                    if (data.getVideoEncoderConfiguration() != null && data.getVideoEncoderConfiguration().size() > 0) {
                                        return VideoEncodeFormat.find(data.getVideoEncoderConfiguration().get(0).getEncoding());
                                    }

                                    return null;
                                }

                                @Override
                                public PIVMode getPIVMode() {
                                    // Unknown when the recording section or its autoSnapshot part
                                    // is missing; Auto when its enable value is 1, and Manual for
                                    // any other value.
                                    return data.getRecordingSettings() == null || data.getRecordingSettings().getAutoSnapshot() == null ? PIVMode.Unknown :
                                            data.getRecordingSettings().getAutoSnapshot().getEnable() == 1 ? PIVMode.Auto : PIVMode.Manual;
                                }

                                @Override
                                public VideoSnapshotTimelapseInterval getAutoPIVTimelapseInterval() {
                                    return data.getRecordingSettings() == null || data.getRecordingSettings().getAutoSnapshot() == null ? VideoSnapshotTimelapseInterval.UNKNOWN :
                                            VideoSnapshotTimelapseInterval.find(data.getRecordingSettings().getAutoSnapshot().getInterval());
                                }

                                @Override
                                public LensFocusMode getFocusMode() {
                                    // A missing focus section gives UNKNOWN; otherwise the focus
                                    // mode string from the reply is looked up.
                                    return data.getFocus() != null ? LensFocusMode.find(data.getFocus().getMode()) : LensFocusMode.UNKNOWN;
                                }

                                @Override
                                public int getFocusDistance() {
                                    // Uses -1 for a missing focus section, so it is not confused
                                    // with a real distance of 0.
                                    return data.getFocus() != null ? data.getFocus().getObjectDistance() : -1;
                                }

                                @Override
                                public ShutterMode getShutterMode() {
                                    return data.getShutter() == null ? ShutterMode.UNKNOWN : ShutterMode.find(data.getShutter().getType());
                                }

                                @Override
                                public SaveLocation getStorageType() {
                                    // Reads the storage type from the cache, which
                                    // getAlbumLocation fills.
                                    return SaveLocation.find(CameraXB015Data.instance().getStorageType());
                                }

                                @Override
                                public FlashCardStatus getFlashCardStatus() {
                                    // Each call builds a new status whose getters read the cache
                                    // live, and then stores that status back into CameraXB015Data.
                                    // Just calling this getter therefore replaces the cached
                                    // FlashCardStatus.
                                    FlashCardStatus status = new FlashCardStatus() {

                                        @Override
                                        public MMCState getFlashCardStatus() {
                                            return MMCState.find(CameraXB015Data.instance().getMMCStatus());
                                        }

                                        @Override
                                        public long getTotalSpace() {
                                            return CameraXB015Data.instance().getTotalSpace();
                                        }

                                        @Override
                                        public long getFreeSpace() {
                                            return CameraXB015Data.instance().getFreeSpace();
                                        }

                                        @Override
                                        public long getCurrentRecordTime() {
                                            return CameraXB015Data.instance().getCurrentRecordTime();
                                        }

                                        @Override
                                        public int getRemainRecordTime() {
                                            return CameraXB015Data.instance().getRemainRecordTime();
                                        }

                                        @Override
                                        public int getRemainCaptureNum() {
                                            return CameraXB015Data.instance().getRemainCaptureNum();
                                        }
                                    };

                                    CameraXB015Data.instance().setFlashCardStatus(status);
                                    return status;
                                }

                                @Override
                                public DisplayMode getDisplayMode() {
                                    // Reads the cached display mode, which the check at the top of
                                    // getStateInfo made sure was set before this object was built.
                                    return DisplayMode.find(CameraXB015Data.instance().getDisplayMode());
                                }

                                @Override
                                public IrColor getIrColor() {
                                    // A missing IR colour section gives UNKNOWN; otherwise the
                                    // reported colour value is looked up.
                                    return data.getIrColor() == null ? IrColor.UNKNOWN : IrColor.find(data.getIrColor().getColor());
                                }

                                @Override
                                public IrPosition getIrPosition() {
                                    if (data.getIrPosition() == null) {
                                        // A missing IR position section gives a default
                                        // IrPosition; otherwise its deltas are copied into a new
                                        // one.
                                        return new IrPosition();
                                    }
                                    return new IrPosition(data.getIrPosition().getDeltaX(), data.getIrPosition().getDeltaY());
                                }

                                @Override
                                public DeFogParam getDeFogParam() {
                                    DeFogParam deFogParam = new DeFogParam() {
                                        @Override
                                        public boolean isEnable() {
                                            // Dehaze counts as enabled only when its status equals
                                            // "Enable" exactly. The comparison is case sensitive,
                                            // and a null status reads as disabled.
                                            return data.getDehazeSetting() != null && "Enable".equals(data.getDehazeSetting().getStatus());
                                        }

                                        @Override
                                        public int getStrength() {
                                            // The dehaze strength defaults to 0 when the section
                                            // is missing.
                                            return data.getDehazeSetting() == null ? 0 : data.getDehazeSetting().getStrength();
                                        }
                                    };
                                    return deFogParam;
                                }

                                @Override
                                public ImageRoiParam getImageRoiParam() {
                                    ImageRoiParam imageRoiParam = new ImageRoiParam() {

                                        @Override
                                        public boolean isEnable() {
                                            // Same rule as dehaze: the ROI is enabled only for an
                                            // exact "Enable" status string.
                                            return data.getImageRoiSetting() != null && "Enable".equals(data.getImageRoiSetting().getStatus());
                                        }

                                        @Override
                                        public int getStrength() {
                                            // Only the first ROI region's strength is reported.
                                            // The result is 0 when the setting, its region list or
                                            // the list's contents are missing.
                                            if (data.getImageRoiSetting() == null
                                                    || data.getImageRoiSetting().getRoiRegion() == null
                                                    || data.getImageRoiSetting().getRoiRegion().size() <= 0) {
                                                return 0;
                                            }
                                            return data.getImageRoiSetting().getRoiRegion().get(0).getStrength();
                                        }
                                    };
                                    return imageRoiParam;
                                }

                                @Override
                                public String getLensModel() {
                                    // An empty string stands for a missing device information
                                    // section, both here and for the firmware version below.
                                    return data.getDeviceInformation() == null ? "" : data.getDeviceInformation().getLensModel();
                                }

                                @Override
                                public String getVersion() {
                                    return data.getDeviceInformation() == null ? "" : data.getDeviceInformation().getFirmwareVersion();
                                }

                                @Override
                                public boolean getMFAssistFocusEnable() {
                                    // True only when the focus section exists and its MF assist
                                    // value is exactly 1.
                                    return data.getFocus() != null && data.getFocus().getMFAssistFocusEnable() == 1;
                                }

                                @Override
                                public CameraPattern getCameraPattern() {
                                    // A missing pattern section gives UNKNOWN; otherwise the
                                    // pattern value is looked up.
                                    if (data.getCameraPattern() != null) {
                                        return CameraPattern.find(data.getCameraPattern().getPattern());
                                    }
                                    return CameraPattern.UNKNOWN;
                                }

                                @Override
                                public IrImageModeParam getIrImageModeParam() {
                                    // The IR image mode fields map onto different names: the
                                    // reply's Lum becomes brightness. Without the section, all
                                    // fields keep their defaults.
                                    IrImageModeParam imageModeParam = new IrImageModeParam();
                                    if (data.getIrImageMode() != null) {
                                        imageModeParam.imageMode = ImageMode.find(data.getIrImageMode().getImageMode());
                                        imageModeParam.contrast = data.getIrImageMode().getContrast();
                                        imageModeParam.brightness = data.getIrImageMode().getLum();
                                    }
                                    return imageModeParam;
                                }

                                @Override
                                public IrEnhanceParam getIrEnhanceParam() {
                                    IrEnhanceParam irEnhanceParam = new IrEnhanceParam();
                                    if (data.getIrEnhance() != null) {
                                        // Enabled only for an enable value of 1; the strength is
                                        // copied as is.
                                        irEnhanceParam.enable = data.getIrEnhance().getEnable() == 1;
                                        irEnhanceParam.strength = data.getIrEnhance().getStrength();
                                    }
                                    return irEnhanceParam;
                                }

                                @Override
                                public IrGainMode getIrGainMode() {
                                    // A missing IR gain section gives UNKNOWN; otherwise the gain
                                    // value is looked up.
                                    return data.getIrGain() == null ? IrGainMode.UNKNOWN : IrGainMode.find(data.getIrGain().getGain());
                                }

                                @Override
                                public IrTempetureParams getIrTempetureParams() {
                                    // The touch point and region values are cast to float ratios;
                                    // the four limit fields are copied without a cast. A missing
                                    // section leaves every field at its default.
                                    IrTempetureParams irTempetureParams = new IrTempetureParams();
                                    if (data.getIrTempAttr() != null) {
                                        irTempetureParams.temperatureMode = IrTemperatureMode.find(data.getIrTempAttr().getTempMode());
                                        irTempetureParams.touchxRatio = (float) data.getIrTempAttr().getTouchX();
                                        irTempetureParams.touchyRatio = (float) data.getIrTempAttr().getTouchY();
                                        irTempetureParams.xRatio = (float) data.getIrTempAttr().getRegionX();
                                        irTempetureParams.yRatio = (float) data.getIrTempAttr().getRegionY();
                                        irTempetureParams.widthRatio = (float) data.getIrTempAttr().getRegionW();
                                        irTempetureParams.heightRatio = (float) data.getIrTempAttr().getRegionH();
                                        irTempetureParams.limitTempX = data.getIrTempAttr().getLimitTempX();
                                        irTempetureParams.limitTempY = data.getIrTempAttr().getLimitTempY();
                                        irTempetureParams.limitTempW = data.getIrTempAttr().getLimitTempW();
                                        irTempetureParams.limitTempH = data.getIrTempAttr().getLimitTempH();
                                    }
                                    return irTempetureParams;
                                }

                                @Override
                                public IrTemperatureWarnParams getIrTemperatureWarnParams() {
                                    IrTemperatureWarnParams irTemperatureWarnParams = new IrTemperatureWarnParams();
                                    // Thresholds are copied as stored in the settings, undivided;
                                    // the HTTP getter getIrTemperatureWarningParams below divides
                                    // its JSON values by 10.
                                    if (data.getIrTempAlarm() != null) {
                                        irTemperatureWarnParams.highTemperature = data.getIrTempAlarm().getHotThred();
                                        irTemperatureWarnParams.lowTemperature = data.getIrTempAlarm().getColdThred();
                                        irTemperatureWarnParams.enable = data.getIrTempAlarm().getEnable() == 1;
                                    }
                                    return irTemperatureWarnParams;
                                }

                                @Override
                                public IrThresholdParam getIrThresholdParam() {
                                    IrThresholdParam irThresholdParam = new IrThresholdParam();
                                    if (data.getIrIsoTherm() != null) {
                                        // Same as the warning thresholds: copied raw, while
                                        // getIrIsoTherm's HTTP path divides by 10.
                                        irThresholdParam.highTemperature = data.getIrIsoTherm().getHotThred();
                                        irThresholdParam.lowTemperature = data.getIrIsoTherm().getColdThred();
                                        irThresholdParam.mode = IrIsoThermMode.find(data.getIrIsoTherm().getMode());
                                    }
                                    return irThresholdParam;
                                }

                                @Override
                                public int getIrTemperatureEmit() {
                                    // Emissivity falls back to 0 when the section is missing.
                                    if (data.getIrTempEmit() != null) {
                                        return data.getIrTempEmit().getEmit();
                                    }
                                    return 0;
                                }

                                @Override
                                public boolean getIrNrEnable() {
                                    // True only when the IR NR section exists and its enable value
                                    // is exactly 1.
                                    return data.getIrNr() != null && data.getIrNr().getEnable() == 1;
                                }

                                @Override
                                public CameraProduct getType() {
                                    // Reports CameraProduct.XT706, the same product key used for
                                    // the aspect-ratio lookup above.
                                    return CameraProduct.XT706;
                                }

                                @Override
                                public WorkState getWorkState() {
                                    if (data == null) {
                                        return WorkState.UNKNOWN;
                                    }

                                    // The work state comes from the cached system status. A RECORD
                                    // state becomes RECORD_PHOTO_TAKING when the cached PIV state
                                    // is exactly "TakingPhoto", so a snapshot taken while a still
                                    // is captured during recording shows that state.
                                    WorkState workState = WorkState.find(CameraXB015Data.instance().getSystemStatus());
                                    if (WorkState.RECORD.equals(workState) && "TakingPhoto".equals(CameraXB015Data.instance().getPivState())) {
                                        workState = WorkState.RECORD_PHOTO_TAKING;
                                    }
                                    return workState;
                                }

                                @Override
                                public MediaMode getMediaMode() {
                                    // The media mode and card state below read the cached current
                                    // mode and card status, not the settings reply.
                                    return data == null ? MediaMode.UNKNOWN : MediaMode.find(CameraXB015Data.instance().getCurrentMode());
                                }

                                @Override
                                public SDCardState getSDCardState() {
                                    return data == null ? SDCardState.UNKNOWN : SDCardState.find(CameraXB015Data.instance().getCardStatus());
                                }

                                @Override
                                public GimbalLockState getGimbalLockState() {
                                    if(data!=null&&data.getGimbalLockState()!=null){
                                        return GimbalLockState.find(data.getGimbalLockState().getLockState());
                                    }
                                    // With no gimbal lock section this reports UNLOCK, not an
                                    // unknown value.
                                    return GimbalLockState.UNLOCK;
                                }

                                @Override
                                public boolean isHdrEnable() {
                                    if(data.getHdrSetting()!=null){
                                        // Any HDR value other than exactly "Disable" counts as
                                        // enabled, including unrecognised strings; a missing HDR
                                        // section counts as disabled.
                                        return !data.getHdrSetting().getValue().equals("Disable");
                                    }
                                    return false;
                                }

                            };
                            // The shared flag is cleared before the caller runs, on this success
                            // path and on both failure paths below.
                            hasCallback.set(false);
                            callback.onSuccess(xt709StateInfo);
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            hasCallback.set(false);
                            callback.onFailure(error);
                        }
                    });


                }

                // This handles a failed all-settings request; nothing was written to the parser
                // cache on this path.
                @Override
                public void onFailure(IxtetoError error) {
                    hasCallback.set(false);
                    callback.onFailure(error);
                }
            });

        } else {
            // The WiMax path runs main settings, second settings, panoramic format and super feel
            // one after another. Each request starts only in the previous one's success callback,
            // and the first failure stops the chain and reports that error.
            cameraRequest.getCameraMainSetting(new CallbackWithOneParam<CameraMainSetting>() {
                @Override
                public void onSuccess(final CameraMainSetting mainSetting) {

                    // This is a new, final object, so the nested callbacks and the state object
                    // can capture it. It is filled in two stages: the main sections here, and the
                    // second-setting sections when that reply arrives. Sections that neither reply
                    // supplies keep whatever a new CameraAllSettings holds.
                    final CameraAllSettings data = new CameraAllSettings();
                    data.setCameraPattern(mainSetting.getCameraPattern());
                    data.setAELock(mainSetting.getAELock());
                    data.setCameraGear(mainSetting.getCameraGear());
                    data.setCameraMode(mainSetting.getCameraMode());
                    data.setFocus(mainSetting.getFocus());
                    data.setHdrSetting(mainSetting.getHDRSetting());
                    data.setImageColor(mainSetting.getImageColor());
                    data.setImageISO(mainSetting.getImageISO());
                    data.setImageStyle(mainSetting.getImageStyle());
                    data.setImageExposure(mainSetting.getImageExposure());
                    data.setIRIS(mainSetting.getIRIS());
                    data.setIsoMode(mainSetting.getIsoMode());
                    data.setLocationMeter(mainSetting.getLocationMeter());
                    data.setShutterSpeed(mainSetting.getShutterSpeed());
                    data.setVideoEncoderConfiguration(mainSetting.getVideoEncoderConfiguration());
                    data.setVideoSourceConfiguration(mainSetting.getVideoSourceConfiguration());
                    data.setWhiteBalance(mainSetting.getWhiteBalance());
                    data.setZoomFactor(mainSetting.getZoomFactor());
                    data.setRecordingSettings(mainSetting.getRecordingSettings());
                    data.setPhotoTakingSettings(mainSetting.getPhotoTakingSettings());

                    //获取第二部分设置getCameraSecondSetting
                    cameraRequest.getCameraSecondSetting(new CallbackWithOneParam<CameraSecondSetting>() {

                        @Override
                        public void onSuccess(final CameraSecondSetting secondSetting) {

                            // The IR, dehaze, ROI, device, gimbal, panorama, record packet and
                            // histogram sections from the second reply are added to the same
                            // object that already holds the main sections.
                            data.setIrTempEmit(secondSetting.getIrTempEmit());
                            data.setDehazeSetting(secondSetting.getDehazeSetting());
                            data.setImageRoiSetting(secondSetting.getImageRoiSetting());
                            data.setDeviceInformation(secondSetting.getDeviceInformation());
                            data.setImageRoiSetting(secondSetting.getImageRoiSetting());
                            data.setIrColor(secondSetting.getIrColor());
                            data.setIrEnhance(secondSetting.getIrEnhance());
                            data.setIrGain(secondSetting.getIrGain());
                            data.setIrImageMode(secondSetting.getIrImageMode());
                            data.setIrNr(secondSetting.getIrNr());
                            data.setIrIsoTherm(secondSetting.getIrIsoTherm());
                            data.setIrPosition(secondSetting.getIrPosition());
                            data.setIrTempAlarm(secondSetting.getIrTempAlarm());
                            data.setGimbalLockState(secondSetting.getGimbalLockState());
                            data.setIrTempAttr(secondSetting.getIrTempAttr());
                            data.setPanoramaMode(secondSetting.getPanoramaMode());
                            data.setRecordPacket(secondSetting.getRecordPacket());
                            data.setHistogramSettings(secondSetting.getHistogramSettings());

                            // The merged object reaches the parser cache only after both replies
                            // have arrived, so a failed second request leaves the cache untouched
                            // by this call.
                            CameraAllSettingsWithParser.instance().updateCameraSetting(data);
                            CameraManager.instance().setParameterValid(true);


                            cameraRequest.getPanoramicPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                                @Override
                                public void onSuccess(PhotoFormat photoFormat) {
                                    // SuperFeel is not taken from the merged settings on this
                                    // path; it comes from its own request, and its reply is
                                    // captured as data1.
                                    cameraRequest.getSuperFeel(new CallbackWithOneParam<CameraAllSettings.SuperFeelBean>() {
                                        @Override
                                        public void onSuccess(CameraAllSettings.SuperFeelBean data1) {
                                            // Same getters as the snapshot in the other branch,
                                            // now reading the merged object; the differences are
                                            // the SuperFeel source and the VideoEncodeFormat
                                            // fallback.
                                            final XT709StateInfo xt706StateInfo = new XT709StateInfo() {
                                                @Override
                                                public SuperFeel getSuperFeel() {
                                                    // A null super-feel reply maps to CLOSE; otherwise
                                                    // the mode is looked up from the reported maximum
                                                    // ISO.
                                                    return data1 == null ?
                                                            SuperFeel.CLOSE : SuperFeel.find(data1.getMaxISO());
                                                }

                                                @Override
                                                public ColorStyle getColorStyle() {
                                                    CameraAllSettings.ImageColor imageColor = data.getImageColor();
                                                    if (imageColor == null) {
                                                        return ColorStyle.UNKNOWN;
                                                    }
                                                    return ColorStyle.find(imageColor.getColor());
                                                }

                                                @Override
                                                public WhiteBalance getWhiteBalance() {
                                                    WhiteBalance whiteBalance = new WhiteBalance();
                                                    if (data.getWhiteBalance() != null) {
                                                        whiteBalance.type = WhiteBalanceType.find(data.getWhiteBalance().getMode());
                                                        whiteBalance.colorTemperature = data.getWhiteBalance().getColorTemperature();
                                                    }
                                                    return whiteBalance;
                                                }

                                                @Override
                                                public AutoExposureLockState getAutoExposureLockState() {
                                                    if (data.getAELock() == null) {
                                                        return AutoExposureLockState.UNKNOWN;
                                                    }
                                                    return data.getAELock().getLocked() == 1 ? AutoExposureLockState.LOCK : AutoExposureLockState.UNLOCK;
                                                }

                                                @Override
                                                public boolean isHistogramEnable() {
                                                    return data.getHistogramSettings() != null && data.getHistogramSettings().getEnable() == 1;
                                                }

                                                @Override
                                                public ExposureMode getExposureMode() {
                                                    CameraAllSettings.CameraGear cameraGear = data.getCameraGear();
                                                    if (cameraGear == null) {
                                                        return ExposureMode.UNKNOWN;
                                                    }
                                                    return ExposureMode.find(cameraGear.getGear());
                                                }

                                                @Override
                                                public PhotoStyle getPhotoStyle() {
                                                    CameraAllSettings.ImageStyle imageStyle = data.getImageStyle();
                                                    PhotoStyle photoStyle = new PhotoStyle();
                                                    if (imageStyle != null) {
                                                        photoStyle.contrast = imageStyle.getContrast();
                                                        photoStyle.brightness = imageStyle.getBrightness();
                                                        photoStyle.hue = imageStyle.getHue();
                                                        photoStyle.saturation = imageStyle.getSaturation();
                                                        photoStyle.sharpness = imageStyle.getSharpness();
                                                        photoStyle.type = PhotoStyleType.find(imageStyle.getStyle());
                                                    }
                                                    return photoStyle;
                                                }

                                                @Override
                                                public boolean isSubtitleEnable() {
                                                    return data.getRecordingSettings() != null && data.getRecordingSettings().getEnableSubtitle() == 1;
                                                }

                                                @Override
                                                public AntiFlicker getAntiFlicker() {
                                                    return data.getVideoSourceConfiguration() == null
                                                            ? AntiFlicker.UNKNOWN : AntiFlicker.find(data.getVideoSourceConfiguration().getAntiFlicker());
                                                }

                                                @Override
                                                public MeteringMode getMeteringMode() {
                                                    // The AF meter lookup works as in the other branch,
                                                    // with an empty string when the focus section has no
                                                    // AF meter.
                                                    return MeteringMode.find(data.getFocus().getAFMeter() != null ? data.getFocus().getAFMeter().getMode() : "");
                                                }

                                                @Override
                                                public VideoFormat getVideoFormat() {
                                                    CameraAllSettings.RecordingSettings recordingSettings = data.getRecordingSettings();
                                                    return recordingSettings == null ? VideoFormat.UNKNOWN : VideoFormat.find(recordingSettings.getFileFormat());
                                                }

                                                @Override
                                                public PhotoAspectRatio getPhotoAspectRatio() {
                                                    CameraAllSettings.PhotoTakingSettings photoTakingSettings = data.getPhotoTakingSettings();
                                                    return photoTakingSettings == null ? PhotoAspectRatio.UNKNOWN
                                                            : PhotoAspectRatio.find(photoTakingSettings.getResolution(), CameraProduct.XT706);
                                                }

                                                @Override
                                                public PhotoFormat getPhotoFormat() {
                                                    CameraAllSettings.PhotoTakingSettings photoTakingSettings = data.getPhotoTakingSettings();
                                                    return photoTakingSettings == null ? PhotoFormat.UNKNOWN : PhotoFormat.find(photoTakingSettings.getPicType());
                                                }

                                                @Override
                                                public PhotoFormat getPanoramicPhotoFormat() {
                                                    return photoFormat;
                                                }

                                                @Override
                                                public int getDigitalZoomScale() {
                                                    return data.getZoomFactor() == null ? 0 : data.getZoomFactor().getZoomValue();
                                                }

                                                @Override
                                                public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
                                                    VideoResolutionAndFps videoResolutionAndFps = new VideoResolutionAndFps();
                                                    // Encoder configuration 0 is split at its first 'p'
                                                    // exactly as in the other branch, so a value like
                                                    // "720p60" gives "720" and "p60".
                                                    if (data.getVideoEncoderConfiguration() != null && data.getVideoEncoderConfiguration().size() > 0) {
                                                        String resolutionAndFrame = data.getVideoEncoderConfiguration().get(0).getResolution();
                                                        int index = resolutionAndFrame.indexOf("p");
                                                        String resolution = resolutionAndFrame.substring(0, index);
                                                        String fps = resolutionAndFrame.substring(index);

                                                        videoResolutionAndFps.resolution = VideoResolution.find(resolution);
                                                        videoResolutionAndFps.fps = VideoFps.find(fps);
                                                    }

                                                    return videoResolutionAndFps;
                                                }

                                                @Override
                                                public PhotoBurstCount getBurstCount() {
                                                    return data.getPhotoTakingSettings() == null ||
                                                            data.getPhotoTakingSettings().getBurstModeSettings() == null ?
                                                            PhotoBurstCount.UNKNOWN :
                                                            PhotoBurstCount.find(String.valueOf(data.getPhotoTakingSettings().getBurstModeSettings().getNumPhotosPerSecond()));
                                                }

                                                @Override
                                                public PhotoAEBCount getAEBCount() {
                                                    return data.getPhotoTakingSettings() == null
                                                            || data.getPhotoTakingSettings().getAEBModeSettings() == null ?
                                                            PhotoAEBCount.UNKNOWN :
                                                            PhotoAEBCount.find(String.valueOf(data.getPhotoTakingSettings().getAEBModeSettings().getNumPhotosAtOnce()));
                                                }

                                                @Override
                                                public PhotoTimelapseInterval getTimelapseInterval() {
                                                    return data.getPhotoTakingSettings() == null ||
                                                            data.getPhotoTakingSettings().getTimelapseModeSettings() == null ?
                                                            PhotoTimelapseInterval.UNKNOWN :
                                                            PhotoTimelapseInterval.find(String.valueOf(data.getPhotoTakingSettings().getTimelapseModeSettings().getInterval()));
                                                }

                                                @Override
                                                public VideoEncodeFormat getVideoEncodeFormat() {
                                                    // On this path a missing encoder configuration gives
                                                    // VideoEncodeFormat.UNKNOWN.
                                                    if (data.getVideoEncoderConfiguration() != null && data.getVideoEncoderConfiguration().size() > 0) {
                                                        return VideoEncodeFormat.find(data.getVideoEncoderConfiguration().get(0).getEncoding());
                                                    }

                                                    return VideoEncodeFormat.UNKNOWN;
                                                }

                                                @Override
                                                public PIVMode getPIVMode() {
                                                    return data.getRecordingSettings() == null || data.getRecordingSettings().getAutoSnapshot() == null ? PIVMode.Unknown :
                                                            data.getRecordingSettings().getAutoSnapshot().getEnable() == 1 ? PIVMode.Auto : PIVMode.Manual;
                                                }

                                                @Override
                                                public VideoSnapshotTimelapseInterval getAutoPIVTimelapseInterval() {
                                                    return data.getRecordingSettings() == null || data.getRecordingSettings().getAutoSnapshot() == null ? VideoSnapshotTimelapseInterval.UNKNOWN :
                                                            VideoSnapshotTimelapseInterval.find(data.getRecordingSettings().getAutoSnapshot().getInterval());
                                                }

                                                @Override
                                                public LensFocusMode getFocusMode() {
                                                    return data.getFocus() != null ? LensFocusMode.find(data.getFocus().getMode()) : LensFocusMode.UNKNOWN;
                                                }

                                                @Override
                                                public int getFocusDistance() {
                                                    return data.getFocus() != null ? data.getFocus().getObjectDistance() : -1;
                                                }

                                                @Override
                                                public ShutterMode getShutterMode() {
                                                    return data.getShutter() == null ? ShutterMode.UNKNOWN : ShutterMode.find(data.getShutter().getType());
                                                }

                                                @Override
                                                public SaveLocation getStorageType() {
                                                    return SaveLocation.find(CameraXB015Data.instance().getStorageType());
                                                }

                                                @Override
                                                public FlashCardStatus getFlashCardStatus() {
                                                    // Like the other branch, each call builds a new
                                                    // cache-backed status and stores it back into
                                                    // CameraXB015Data.
                                                    FlashCardStatus status = new FlashCardStatus() {

                                                        @Override
                                                        public MMCState getFlashCardStatus() {
                                                            return MMCState.find(CameraXB015Data.instance().getMMCStatus());
                                                        }

                                                        @Override
                                                        public long getTotalSpace() {
                                                            return CameraXB015Data.instance().getTotalSpace();
                                                        }

                                                        @Override
                                                        public long getFreeSpace() {
                                                            return CameraXB015Data.instance().getFreeSpace();
                                                        }

                                                        @Override
                                                        public long getCurrentRecordTime() {
                                                            return CameraXB015Data.instance().getCurrentRecordTime();
                                                        }

                                                        @Override
                                                        public int getRemainRecordTime() {
                                                            return CameraXB015Data.instance().getRemainRecordTime();
                                                        }

                                                        @Override
                                                        public int getRemainCaptureNum() {
                                                            return CameraXB015Data.instance().getRemainCaptureNum();
                                                        }
                                                    };

                                                    CameraXB015Data.instance().setFlashCardStatus(status);
                                                    return status;
                                                }

                                                @Override
                                                public DisplayMode getDisplayMode() {
                                                    return DisplayMode.find(CameraXB015Data.instance().getDisplayMode());
                                                }

                                                @Override
                                                public IrColor getIrColor() {
                                                    return data.getIrColor() == null ? IrColor.UNKNOWN : IrColor.find(data.getIrColor().getColor());
                                                }

                                                @Override
                                                public IrPosition getIrPosition() {
                                                    if (data.getIrPosition() == null) {
                                                        return new IrPosition();
                                                    }
                                                    return new IrPosition(data.getIrPosition().getDeltaX(), data.getIrPosition().getDeltaY());
                                                }

                                                @Override
                                                public DeFogParam getDeFogParam() {
                                                    DeFogParam deFogParam = new DeFogParam() {
                                                        @Override
                                                        public boolean isEnable() {
                                                            return data.getDehazeSetting() != null && "Enable".equals(data.getDehazeSetting().getStatus());
                                                        }

                                                        @Override
                                                        public int getStrength() {
                                                            return data.getDehazeSetting() == null ? 0 : data.getDehazeSetting().getStrength();
                                                        }
                                                    };
                                                    return deFogParam;
                                                }

                                                @Override
                                                public ImageRoiParam getImageRoiParam() {
                                                    ImageRoiParam imageRoiParam = new ImageRoiParam() {

                                                        @Override
                                                        public boolean isEnable() {
                                                            return data.getImageRoiSetting() != null && "Enable".equals(data.getImageRoiSetting().getStatus());
                                                        }

                                                        @Override
                                                        public int getStrength() {
                                                            if (data.getImageRoiSetting() == null
                                                                    || data.getImageRoiSetting().getRoiRegion() == null
                                                                    || data.getImageRoiSetting().getRoiRegion().size() <= 0) {
                                                                return 0;
                                                            }
                                                            return data.getImageRoiSetting().getRoiRegion().get(0).getStrength();
                                                        }
                                                    };
                                                    return imageRoiParam;
                                                }

                                                @Override
                                                public String getLensModel() {
                                                    return data.getDeviceInformation() == null ? "" : data.getDeviceInformation().getLensModel();
                                                }

                                                @Override
                                                public String getVersion() {
                                                    return data.getDeviceInformation() == null ? "" : data.getDeviceInformation().getFirmwareVersion();
                                                }

                                                @Override
                                                public boolean getMFAssistFocusEnable() {
                                                    return data.getFocus() != null && data.getFocus().getMFAssistFocusEnable() == 1;
                                                }

                                                @Override
                                                public CameraPattern getCameraPattern() {
                                                    if (data.getCameraPattern() != null) {
                                                        return CameraPattern.find(data.getCameraPattern().getPattern());
                                                    }
                                                    return CameraPattern.UNKNOWN;
                                                }

                                                @Override
                                                public IrImageModeParam getIrImageModeParam() {
                                                    IrImageModeParam imageModeParam = new IrImageModeParam();
                                                    if (data.getIrImageMode() != null) {
                                                        imageModeParam.imageMode = ImageMode.find(data.getIrImageMode().getImageMode());
                                                        imageModeParam.contrast = data.getIrImageMode().getContrast();
                                                        imageModeParam.brightness = data.getIrImageMode().getLum();
                                                    }
                                                    return imageModeParam;
                                                }

                                                @Override
                                                public IrEnhanceParam getIrEnhanceParam() {
                                                    IrEnhanceParam irEnhanceParam = new IrEnhanceParam();
                                                    if (data.getIrEnhance() != null) {
                                                        irEnhanceParam.enable = data.getIrEnhance().getEnable() == 1;
                                                        irEnhanceParam.strength = data.getIrEnhance().getStrength();
                                                    }
                                                    return irEnhanceParam;
                                                }

                                                @Override
                                                public IrGainMode getIrGainMode() {
                                                    return data.getIrGain() == null ? IrGainMode.UNKNOWN : IrGainMode.find(data.getIrGain().getGain());
                                                }

                                                @Override
                                                public IrTempetureParams getIrTempetureParams() {
                                                    IrTempetureParams irTempetureParams = new IrTempetureParams();
                                                    if (data.getIrTempAttr() != null) {
                                                        irTempetureParams.temperatureMode = IrTemperatureMode.find(data.getIrTempAttr().getTempMode());
                                                        irTempetureParams.touchxRatio = (float) data.getIrTempAttr().getTouchX();
                                                        irTempetureParams.touchyRatio = (float) data.getIrTempAttr().getTouchY();
                                                        irTempetureParams.xRatio = (float) data.getIrTempAttr().getRegionX();
                                                        irTempetureParams.yRatio = (float) data.getIrTempAttr().getRegionY();
                                                        irTempetureParams.widthRatio = (float) data.getIrTempAttr().getRegionW();
                                                        irTempetureParams.heightRatio = (float) data.getIrTempAttr().getRegionH();
                                                        irTempetureParams.limitTempX = data.getIrTempAttr().getLimitTempX();
                                                        irTempetureParams.limitTempY = data.getIrTempAttr().getLimitTempY();
                                                        irTempetureParams.limitTempW = data.getIrTempAttr().getLimitTempW();
                                                        irTempetureParams.limitTempH = data.getIrTempAttr().getLimitTempH();
                                                    }
                                                    return irTempetureParams;
                                                }

                                                @Override
                                                public IrTemperatureWarnParams getIrTemperatureWarnParams() {
                                                    IrTemperatureWarnParams irTemperatureWarnParams = new IrTemperatureWarnParams();
                                                    if (data.getIrTempAlarm() != null) {
                                                        irTemperatureWarnParams.highTemperature = data.getIrTempAlarm().getHotThred();
                                                        irTemperatureWarnParams.lowTemperature = data.getIrTempAlarm().getColdThred();
                                                        irTemperatureWarnParams.enable = data.getIrTempAlarm().getEnable() == 1;
                                                    }
                                                    return irTemperatureWarnParams;
                                                }

                                                @Override
                                                public IrThresholdParam getIrThresholdParam() {
                                                    IrThresholdParam irThresholdParam = new IrThresholdParam();
                                                    if (data.getIrIsoTherm() != null) {
                                                        irThresholdParam.highTemperature = data.getIrIsoTherm().getHotThred();
                                                        irThresholdParam.lowTemperature = data.getIrIsoTherm().getColdThred();
                                                        irThresholdParam.mode = IrIsoThermMode.find(data.getIrIsoTherm().getMode());
                                                    }
                                                    return irThresholdParam;
                                                }

                                                @Override
                                                public int getIrTemperatureEmit() {
                                                    if (data.getIrTempEmit() != null) {
                                                        return data.getIrTempEmit().getEmit();
                                                    }
                                                    return 0;
                                                }

                                                @Override
                                                public boolean getIrNrEnable() {
                                                    return data.getIrNr() != null && data.getIrNr().getEnable() == 1;
                                                }

                                                @Override
                                                public CameraProduct getType() {
                                                    return CameraProduct.XT706;
                                                }

                                                @Override
                                                public WorkState getWorkState() {
                                                    if (data == null) {
                                                        return WorkState.UNKNOWN;
                                                    }

                                                    // Same refinement as above: cached RECORD plus PIV
                                                    // state "TakingPhoto" gives RECORD_PHOTO_TAKING.
                                                    WorkState workState = WorkState.find(CameraXB015Data.instance().getSystemStatus());
                                                    if (WorkState.RECORD.equals(workState) && "TakingPhoto".equals(CameraXB015Data.instance().getPivState())) {
                                                        workState = WorkState.RECORD_PHOTO_TAKING;
                                                    }
                                                    return workState;
                                                }

                                                @Override
                                                public MediaMode getMediaMode() {
                                                    return data == null ? MediaMode.UNKNOWN : MediaMode.find(CameraXB015Data.instance().getCurrentMode());
                                                }

                                                @Override
                                                public SDCardState getSDCardState() {
                                                    return data == null ? SDCardState.UNKNOWN : SDCardState.find(CameraXB015Data.instance().getCardStatus());
                                                }

                                                @Override
                                                public GimbalLockState getGimbalLockState() {
                                                    if (data != null && data.getGimbalLockState() != null) {
                                                        return GimbalLockState.find(data.getGimbalLockState().getLockState());
                                                    }
                                                    return GimbalLockState.UNLOCK;
                                                }

                                                @Override
                                                public boolean isHdrEnable() {
                                                    if (data.getHdrSetting() != null) {
                                                        // Any value other than exactly "Disable" counts as
                                                        // enabled; a missing section counts as disabled.
                                                        return !data.getHdrSetting().getValue().equals("Disable");
                                                    }
                                                    return false;
                                                }
                                            };
                                            // The flag is cleared on each completion of the WiMax
                                            // chain as well, before the caller is notified.
                                            hasCallback.set(false);
                                            callback.onSuccess(xt706StateInfo);
                                        }

                                        // A super-feel failure is logged with its description and
                                        // then passed on unchanged.
                                        @Override
                                        public void onFailure(IxtetoError ixtetoError) {
                                            hasCallback.set(false);
                                            IxtetoLog.debug_i("Camera","getSuperFeel- onFailure ---->>> error: " + ixtetoError.getDescription());
                                            callback.onFailure(ixtetoError);
                                        }
                                    });

                                }

                                @Override
                                public void onFailure(IxtetoError ixtetoError) {
                                    hasCallback.set(false);
                                    callback.onFailure(ixtetoError);
                                }
                            });



                        }

                        // A failed second request ends the chain before the merged settings reach
                        // the parser cache.
                        @Override
                        public void onFailure(IxtetoError error) {
                            hasCallback.set(false);
                            IxtetoLog.debug_i("Camera","getCameraSecondSetting- onFailure ---->>> error: " + error.getDescription());
                            callback.onFailure(error);
                        }
                    });
                }

                // A failed main request ends the chain before any second-setting request is sent.
                @Override
                public void onFailure(IxtetoError error) {
                    hasCallback.set(false);
                    IxtetoLog.debug_i("Camera","getCameraMainSetting- onFailure ---->>> error: " + error.getDescription());
                    callback.onFailure(error);
                }
            });

        }
    }

    /**
     * Reads encoder configuration 0 from the camera, not from the cache, and splits its resolution
     * string at the first 'p' like the state snapshot: "2160p25" gives "2160" and "p25". The
     * result is not cached here; in this class only setVideoResolutionAndFrameRate and the encoder
     * configuration getter write that cache.
     */
    @Override
    public void getVideoResolutionAndFrameRate(final CallbackWithOneParam<VideoResolutionAndFps> callback) {
        if (callback == null) {
            return;
        }
        //统一以VideoEncoderConfiguration的值进行获取
        cameraRequest.getVideoEncoderConfiguration(0, new CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoEncoderConfiguration data) {
                VideoResolutionAndFps videoResolutionAndFps = new VideoResolutionAndFps();
                String resolutionAndFrame = data.getResolution();
                int index = resolutionAndFrame.indexOf("p");
                String resolution = resolutionAndFrame.substring(0, index);
                String fps = resolutionAndFrame.substring(index);

                videoResolutionAndFps.resolution = VideoResolution.find(resolution);
                videoResolutionAndFps.fps = VideoFps.find(fps);
                callback.onSuccess(videoResolutionAndFps);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }


    /**
     * Sends the XT706-specific value of the ratio and caches the same value on success. The ratio
     * and callback must be non-null: the ratio is dereferenced before the request, and the
     * callback is called without a check.
     */
    @Override
    public void setAspectRatio(final PhotoAspectRatio value, final CallbackWithNoParam callback) {
        cameraRequest.setAspectRatio(value.value(CameraProduct.XT706), new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setPicResolution(value.value(CameraProduct.XT706));
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * On success the photo type value is cached. Note that getPhotoFormat reads back from the
     * camera and does not update that cache.
     */
    @Override
    public void setPhotoFormat(final PhotoFormat value, final CallbackWithNoParam callback) {
        cameraRequest.setPhotoFormat(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setPicType(value.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The panoramic format is cached only on success. getPanoramicPhotoFormat below writes the
     * same cache, so after either call it holds the value the camera last confirmed.
     */
    @Override
    public void setPanoramicPhotoFormat(final PhotoFormat photoFormat, final CallbackWithNoParam callback) {
        cameraRequest.setPanoramicPhotoFormat(photoFormat, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setPanoramicPicFormat(photoFormat.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPanoramicPhotoFormat(final CallbackWithOneParam<PhotoFormat> callback) {
        cameraRequest.getPanoramicPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
            @Override
            public void onSuccess(PhotoFormat photoFormat) {
                CameraXB015Data.instance().setPanoramicPicFormat(photoFormat.value());
                callback.onSuccess(photoFormat);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    /**
     * On success the whole resolution-and-fps object is cached; getSkylinePositionData reads it
     * from there to avoid a camera request.
     */
    @Override
    public void setVideoResolutionAndFrameRate(final VideoResolutionAndFps value, final CallbackWithNoParam callback) {
        cameraRequest.setVideoResolutionAndFrameRate(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setVideoMainResolutionAndFps(value);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * On success the format's value is cached, the same cache that getVideoFormat writes with the
     * raw file format string from the camera.
     */
    @Override
    public void setVideoFormat(final VideoFormat value, final CallbackWithNoParam callback) {
        cameraRequest.setVideoFormat(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setVideoFileFormat(value.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The standard's value is cached on success; getVideoStandard writes the raw string from the
     * camera into the same cache.
     */
    @Override
    public void setVideoStandard(final VideoStandard value, final CallbackWithNoParam callback) {
        cameraRequest.setVideoStandard(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setVideoStandard(value.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Reads the photo-taking settings and maps their resolution through the XT706 aspect-ratio
     * table; the result is not cached.
     */
    @Override
    public void getAspectRatio(final CallbackWithOneParam<PhotoAspectRatio> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings data) {
                callback.onSuccess(PhotoAspectRatio.find(data.getResolution(), CameraProduct.XT706));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * Sends a configuration for encoder 0 whose only meaningful field is the encoding. Quality,
     * I-frame interval and bitrate are 0, and bitrate type, resolution and encode type are null;
     * the request layer decides how those values are used. setVideoEncodeFormat below builds the
     * same object.
     */
    @Override
    public void setVideoEncoder(final VideoEncodeFormat value, final CallbackWithNoParam callback) {
        cameraRequest.setVideoEncoderConfiguration(0, new VideoEncoderConfiguration() {
            @Override
            public VideoEncodeFormat getEncoding() {
                return value;
            }

            @Override
            public int getQuality() {
                return 0;
            }

            @Override
            public int getIntervalOfIFrame() {
                return 0;
            }

            @Override
            public int getBitrate() {
                return 0;
            }

            @Override
            public VideoBitrateType getBitrateType() {
                return null;
            }

            @Override
            public VideoResolutionAndFps getVideoResolutionAndFps() {
                return null;
            }

            @Override
            public VideoEncodeType getEncodeType() {
                return null;
            }
        }, callback);
    }

    /**
     * Wraps encoder configuration 0 in a VideoEncoderConfiguration whose getters read the reply
     * lazily; the reply's GOV length is exposed as the I-frame interval and its profile as the
     * encode type.
     */
    @Override
    public void getVideoEncoderConfiguration(final CallbackWithOneParam<VideoEncoderConfiguration> callback) {
        if (callback == null) {
            return;
        }

        cameraRequest.getVideoEncoderConfiguration(0, new CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration>() {
            @Override
            public void onSuccess(final CameraAllSettings.VideoEncoderConfiguration data) {
                VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration() {
                    @Override
                    public VideoEncodeFormat getEncoding() {
                        // The encoding falls back to H264's value when the reply is null; the
                        // other getters read the reply without such a fallback.
                        return VideoEncodeFormat.find(data != null ? data.getEncoding() : VideoEncodeFormat.H264.value);
                    }

                    @Override
                    public VideoResolutionAndFps getVideoResolutionAndFps() {
                        // This getter has a side effect: each call parses the resolution and
                        // writes it into CameraXB015Data's main resolution-and-fps cache before
                        // returning a second, separately parsed object.
                        CameraXB015Data.instance().setVideoMainResolutionAndFps(VideoResolutionAndFps.create(data.getResolution()));
                        return VideoResolutionAndFps.create(data.getResolution());
                    }

                    @Override
                    public int getQuality() {
                        return data.getQuality();
                    }

                    @Override
                    public int getIntervalOfIFrame() {
                        return data.getGovLength();
                    }

                    @Override
                    public int getBitrate() {
                        return data.getBitrate();
                    }

                    @Override
                    public VideoBitrateType getBitrateType() {
                        return VideoBitrateType.find(data.getBitrateType());
                    }

                    @Override
                    public VideoEncodeType getEncodeType() {
                        return VideoEncodeType.find(data.getProfile());
                    }

                    // Building the string calls every getter, so logging this object also
                    // refreshes the cached resolution and fps.
                    @Override
                    public String toString() {
                        StringBuilder builder = new StringBuilder();
                        builder.append("VideoEncodeFormat : " + getEncoding());
                        builder.append(", getVideoMainResolutionAndFps : " + getVideoResolutionAndFps());
                        builder.append(", getQuality : " + getQuality());
                        builder.append(", getIntervalOfIFrame : " + getIntervalOfIFrame());
                        builder.append(", getBitrate : " + getBitrate());
                        builder.append(", getBitrateType : " + getBitrateType());
                        builder.append(", getEncodeType : " + getEncodeType());
                        return builder.toString();
                    }
                };
                callback.onSuccess(videoEncoderConfiguration);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * On success the rotation's value is cached.
     */
    @Override
    public void setVideoRotation(final VideoRotation rotation, final CallbackWithNoParam callback) {
        cameraRequest.setVideoRotation(rotation, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setVideoRotation(rotation.getValue());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * If cameraRequest is null, this returns without ever calling the callback. Otherwise the
     * rotation is read from the video source configuration and not cached.
     */
    @Override
    public void getVideoRotation(final CallbackWithOneParam<VideoRotation> callback) {
        if (cameraRequest == null) {
            return;
        }
        cameraRequest.getVideoSourceConfiguration(new CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoSourceConfiguration configuration) {
                callback.onSuccess(VideoRotation.find(configuration.getRotation()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The shutter mode value is cached only after the camera confirms. getShutterMode below caches
     * the same way, so both keep the cache in step with the camera.
     */
    @Override
    public void setShutterMode(final ShutterMode shutterMode, final CallbackWithNoParam callback) {
        cameraRequest.setShutterMode(shutterMode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setShutterMode(shutterMode.getValue());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getShutterMode(final CallbackWithOneParam<ShutterMode> callback) {
        cameraRequest.getShutterMode(new CallbackWithOneParam<ShutterMode>() {
            @Override
            public void onSuccess(ShutterMode data) {
                CameraXB015Data.instance().setShutterMode(data.getValue());
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        cameraRequest.setAFAssistFocusEnable(enable, callback);
    }

    /**
     * A null callback means no request is sent. Otherwise the focus section is read, and only an
     * assist value of exactly 1 reports true.
     */
    @Override
    public void getAFAssistFocusEnable(final CallbackWithOneParam<Boolean> callback) {
        if (callback != null) {
            cameraRequest.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
                @Override
                public void onSuccess(CameraAllSettings.Focus data) {
                    callback.onSuccess(data.getAFAssistFocusEnable() == 1);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        }
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        cameraRequest.setMFAssistFocusEnable(enable, callback);
    }

    /**
     * Reads the same focus section as the AF variant but reports the MF assist flag, true only for
     * 1.
     */
    @Override
    public void getMFAssistFocusEnable(final CallbackWithOneParam<Boolean> callback) {
        if (callback != null) {
            cameraRequest.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
                @Override
                public void onSuccess(CameraAllSettings.Focus data) {
                    callback.onSuccess(data.getMFAssistFocusEnable() == 1);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        }
    }

    @Override
    public void setPIVMode(PIVMode pivMode, CallbackWithNoParam callback) {
        cameraRequest.setPIVMode(pivMode, callback);
    }

    /**
     * A reply without an autoSnapshot part is reported as COMMAND_FAILED. Otherwise both its
     * enable flag and its interval are cached, and enable 1 maps to Auto, any other value to
     * Manual.
     */
    @Override
    public void getPIVMode(final CallbackWithOneParam<PIVMode> callback) {
        cameraRequest.getRecordingSettings(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings data) {
                CameraAllSettings.RecordingSettings.AutoSnapshot autoSnapshot = data.getAutoSnapshot();
                if (autoSnapshot == null) {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                    return;
                }
                CameraXB015Data.instance().setAutoSnapshotEnable(data.getAutoSnapshot().getEnable());
                CameraXB015Data.instance().setAutoSnapshotInterval(data.getAutoSnapshot().getInterval());
                callback.onSuccess(autoSnapshot.getEnable() == 1 ? PIVMode.Auto : PIVMode.Manual);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * On success only the interval value is cached; the enable flag is cached by getPIVMode.
     */
    @Override
    public void setAutoPIVTimelapseInterval(final VideoSnapshotTimelapseInterval interval, final CallbackWithNoParam callback) {
        cameraRequest.setAutoPIVTimelapseInterval(interval, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setAutoSnapshotInterval(interval.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Switches to the photo mode stored in the cache as the previous photo-taking mode and reports
     * that mode on success. A null callback is allowed here; each result is then dropped.
     */
    @Override
    public void switchToPreviousPhotoMode(final CallbackWithOneParam<MediaMode> callback) {
        final MediaMode currentMode = MediaMode.find(CameraXB015Data.instance().getPrevPhotoTakingMode());
        setMediaMode(currentMode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess(currentMode);
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }


    /**
     * A boolean becomes a track mode: true enters tracking, false exits it.
     */
    @Override
    public void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback) {
        cameraRequest.setTrackingMode(enable? TrackMode.ENTER_TRACK: TrackMode.EXIT_TRACK,callback);
    }


    /**
     * Places the skyline in a view of the given height for a gimbal pitch. It needs the video
     * resolution, taken from the cache when present and fetched otherwise, and a known camera
     * mode; each missing input costs one camera request before the calculation.
     */
    @Override
    public void getSkylinePositionData(final int viewHeight, final int gimPitch, final CallbackWithOneParam<SkylinePositionData> callback) {
        // The calculator and the result object are created together, on the first call only.
        if (mCameraSkylineCalculator == null) {
            mCameraSkylineCalculator = new CameraSkylineCalculator(new XB016CameraAndGimbalHardware());
            skylinePositionData = new SkylinePositionDataImpl();
        }
        // Filled by setVideoResolutionAndFrameRate and by the encoder configuration getter; when
        // it is null, the resolution is requested from the camera first.
        final VideoResolutionAndFps videoMainResolutionAndFps =  CameraXB015Data.instance().getVideoMainResolutionAndFps();
        if (videoMainResolutionAndFps == null) {
            getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                @Override
                public void onSuccess(VideoResolutionAndFps videoResolutionAndFpsSetting) {
                    final VideoResolution videoResolution = videoResolutionAndFpsSetting.resolution;
                    // If the cached camera mode maps to UNKNOWN, getMediaMode is called first and
                    // the calculation runs only after it succeeds. The mode it returns is not
                    // used: the calculation needs only the resolution, gimbal pitch and view
                    // height.
                    if (MediaMode.find(CameraXB015Data.instance().getCameraMode()) == MediaMode.UNKNOWN) {
                        getMediaMode(new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode mediaMode) {
                                // The skyline Y position depends on resolution, pitch and view
                                // height; the boundary distance depends on the view height alone.
                                skylinePositionData.skylineYPosition = mCameraSkylineCalculator.getSkylineYInView(videoResolution, gimPitch, viewHeight);
                                skylinePositionData.heightDistanceBetweenSkylineAndValidBoundary = mCameraSkylineCalculator.getValidBoundaryDistanceInView(viewHeight);
                                callback.onSuccess(skylinePositionData);
                            }
                            @Override
                            public void onFailure(IxtetoError error) {
                                callback.onFailure(error);
                            }
                        });
                    } else {
                        skylinePositionData.skylineYPosition = mCameraSkylineCalculator.getSkylineYInView(videoResolution, gimPitch, viewHeight);
                        skylinePositionData.heightDistanceBetweenSkylineAndValidBoundary = mCameraSkylineCalculator.getValidBoundaryDistanceInView(viewHeight);
                        callback.onSuccess(skylinePositionData);
                    }
                }

                // A failure to read the resolution reaches the caller; the shared result object is
                // left as the previous call wrote it.
                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }
            });
        } else {
            // Cached path: the same mode check and calculation as above, with the cached
            // resolution.
            final VideoResolution videoResolution = videoMainResolutionAndFps.resolution;
            if (MediaMode.find(CameraXB015Data.instance().getCameraMode()) == MediaMode.UNKNOWN) {
                getMediaMode(new CallbackWithOneParam<MediaMode>() {
                    @Override
                    public void onSuccess(MediaMode mediaMode) {
                        skylinePositionData.skylineYPosition = mCameraSkylineCalculator.getSkylineYInView(videoResolution, gimPitch, viewHeight);
                        skylinePositionData.heightDistanceBetweenSkylineAndValidBoundary = mCameraSkylineCalculator.getValidBoundaryDistanceInView(viewHeight);
                        callback.onSuccess(skylinePositionData);
                    }
                    @Override
                    public void onFailure(IxtetoError error) {
                        callback.onFailure(error);
                    }
                });
            } else {
                skylinePositionData.skylineYPosition = mCameraSkylineCalculator.getSkylineYInView(videoResolution, gimPitch, viewHeight);
                skylinePositionData.heightDistanceBetweenSkylineAndValidBoundary = mCameraSkylineCalculator.getValidBoundaryDistanceInView(viewHeight);
                callback.onSuccess(skylinePositionData);
            }
        }

    }

    /**
     * Builds the same encoding-only configuration for encoder 0 as setVideoEncoder; only the
     * encoding carries a value, and the camera is not asked for the current quality or bitrate
     * first.
     */
    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat value, final CallbackWithNoParam callback) {
        cameraRequest.setVideoEncoderConfiguration(0, new VideoEncoderConfiguration() {
            @Override
            public VideoEncodeFormat getEncoding() {
                return value;
            }

            @Override
            public int getQuality() {
                return 0;
            }

            @Override
            public int getIntervalOfIFrame() {
                return 0;
            }

            @Override
            public int getBitrate() {
                return 0;
            }

            @Override
            public VideoBitrateType getBitrateType() {
                return null;
            }

            @Override
            public VideoResolutionAndFps getVideoResolutionAndFps() {
                return null;
            }

            @Override
            public VideoEncodeType getEncodeType() {
                return null;
            }
        }, callback);
    }

    /**
     * Reads the encoding of encoder configuration 0 from the camera; the value is not cached.
     */
    @Override
    public void getVideoEncodeFormat(final CallbackWithOneParam<VideoEncodeFormat> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getVideoEncoderConfiguration(0, new CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoEncoderConfiguration data) {
                callback.onSuccess(VideoEncodeFormat.find(data.getEncoding()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * This sends the location and does not write the storage-type cache; getAlbumLocation
     * refreshes that cache, and the state snapshot reads from it.
     */
    @Override
    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback) {
        cameraRequest.setAlbumSaveLocation(location, callback);
    }

    @Override
    public void getAlbumLocation(final CallbackWithOneParam<SaveLocation> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getAlbumLocation(new CallbackWithOneParam<CameraAllSettings.StorageType>() {
            @Override
            public void onSuccess(CameraAllSettings.StorageType data) {
                // The raw storage type is cached before the caller is notified, so a state
                // snapshot built afterwards reports it.
                CameraXB015Data.instance().setStorageType(data.StorageType);
                callback.onSuccess(SaveLocation.find(data.StorageType));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Unlike the state snapshot's cache-backed status, this FlashCardStatus reads its values from
     * this one reply. It is not stored in CameraXB015Data.
     */
    @Override
    public void getFMCStatus(final CallbackWithOneParam<FlashCardStatus> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getFMCStatus(new CallbackWithOneParam<CameraAllSettings.MMCStatus>() {

            @Override
            public void onSuccess(final CameraAllSettings.MMCStatus data) {
                callback.onSuccess(new FlashCardStatus() {
                    @Override
                    public MMCState getFlashCardStatus() {
                        return MMCState.find(data.getMMCStatus());
                    }

                    @Override
                    public long getTotalSpace() {
                        return data.getTotalSpace();
                    }

                    @Override
                    public long getFreeSpace() {
                        return data.getFreeSpace();
                    }

                    @Override
                    public long getCurrentRecordTime() {
                        return data.getCurrentRecordTime();
                    }

                    @Override
                    public int getRemainRecordTime() {
                        return data.getRemainRecordTime();
                    }

                    @Override
                    public int getRemainCaptureNum() {
                        return data.getRemainCaptureNum();
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }


    /**
     * With a null callback the format command is not sent at all.
     */
    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.formatFlashMemoryCard(callback);
    }

    /**
     * The new mode is sent but not cached. getStateInfo reads the display mode from the cache, so
     * it shows this value only after the cache is refreshed, for example by getDisplayMode.
     */
    @Override
    public void setDisplayMode(final DisplayMode displayMode, final CallbackWithNoParam listener) {
        cameraRequest.setDisplayMode(displayMode, listener);
    }

    /**
     * Caches the mode's value before notifying the listener; getStateInfo relies on this write for
     * its retry. The listener must be non-null, because both paths call it without a check.
     */
    @Override
    public void getDisplayMode(final CallbackWithOneParam<DisplayMode> listener) {
        cameraRequest.getDisplayMode(new CallbackWithOneParam<DisplayMode>() {
            @Override
            public void onSuccess(DisplayMode data) {
                CameraXB015Data.instance().setDisplayMode(data.value());
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }


    /**
     * The raw file format string is cached before it is looked up for the caller.
     */
    @Override
    public void getVideoFormat(final CallbackWithOneParam<VideoFormat> callback) {
        if (callback == null) {
            return;
        }

        cameraRequest.getRecordingSettings(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings data) {
                CameraXB015Data.instance().setVideoFileFormat(data.getFileFormat());
                callback.onSuccess(VideoFormat.find(data.getFileFormat()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 获取视频制式(P/N制)
     *
     * @param callback
     */
    @Override
    public void getVideoStandard(final CallbackWithOneParam<VideoStandard> callback) {
        if (callback == null) {
            return;
        }
        cameraRequest.getVideoSourceConfiguration(new CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoSourceConfiguration data) {
                // The raw standard string is cached before the lookup, the same cache that
                // setVideoStandard writes on success.
                CameraXB015Data.instance().setVideoStandard(data.getVideoStandard());
                callback.onSuccess(VideoStandard.find(data.getVideoStandard()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Reads the photo type from the camera without a null-callback guard and without caching,
     * unlike setPhotoFormat.
     */
    @Override
    public void getPhotoFormat(final CallbackWithOneParam<PhotoFormat> callback) {
        cameraRequest.getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings data) {
                callback.onSuccess(PhotoFormat.find(data.getPicType()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });

    }


    //-------------------------------------------------http 请求-----------------------------------------------------------------//

    @Override
    public void setIrImageMode(ImageMode imageMode, int brightness, int contrast, CallbackWithNoParam callback) {
        // Brightness and contrast go out through the HTTP channel; getIrImageMode reads them back
        // as the JSON keys Lum and Contrast.
        httpRequest.setIrImageMode(imageMode, brightness, contrast, callback);
    }

    /**
     * The request is sent even when the callback is null; the reply is then ignored. The "result"
     * parameter must be a JSON object with integer ImageMode, Lum and Contrast. Missing keys or
     * non-JSON text throw JSONException, which is reported as COMMON_PARSER_PARAMETER_FAILED.
     */
    @Override
    public void getIrImageMode(final CallbackWithOneParam<IrImageModeParam> callback) {
        httpRequest.getIrImageMode(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }

            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    IrImageModeParam irImageModeParam = new IrImageModeParam();
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        irImageModeParam.imageMode = ImageMode.find(jsonObject.getInt("ImageMode"));
                        irImageModeParam.brightness = jsonObject.getInt("Lum");
                        irImageModeParam.contrast = jsonObject.getInt("Contrast");
                        callback.onSuccess(irImageModeParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void resetIrImageSettings(CallbackWithNoParam callback) {
        httpRequest.resetIrImageSettings(callback);
    }

    @Override
    public void setIrEnhance(boolean enable, int strength, CallbackWithNoParam callback) {
        httpRequest.setIrEnhance(enable, strength, callback);
    }

    /**
     * Expects integer Enable and Strength keys; enable is true only for 1. Parsing failures are
     * reported as COMMON_PARSER_PARAMETER_FAILED.
     */
    @Override
    public void getIrEnhance(final CallbackWithOneParam<IrEnhanceParam> callback) {
        httpRequest.getIrEnhance(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }

            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        IrEnhanceParam irEnhanceParam = new IrEnhanceParam();
                        irEnhanceParam.enable = jsonObject.getInt("Enable") == 1;
                        irEnhanceParam.strength = jsonObject.getInt("Strength");
                        callback.onSuccess(irEnhanceParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setIrDeNoise(boolean enable, CallbackWithNoParam callback) {
        httpRequest.setIrDeNoise(enable, callback);
    }

    /**
     * The reply's Enable key gives the result: true for 1, false for any other integer.
     */
    @Override
    public void getIrDeNoise(final CallbackWithOneParam<Boolean> callback) {
        httpRequest.getIrDeNoise(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }

            @Override
            public void onSuccess(final BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callback.onSuccess(jsonObject.getInt("Enable") == 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setIrGain(IrGainMode mode, CallbackWithNoParam callback) {
        httpRequest.setIrGain(mode, callback);
    }

    /**
     * The integer Gain key is looked up in IrGainMode. A missing key is reported as a parsing
     * failure, not as UNKNOWN.
     */
    @Override
    public void getIrGain(final CallbackWithOneParam<IrGainMode> callback) {
        httpRequest.getIrGain(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }

            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callback.onSuccess(IrGainMode.find(jsonObject.getInt("Gain")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs the requested mode and thresholds, then sends them unchanged over HTTP; getIrIsoTherm
     * below divides the thresholds it reads by 10.
     */
    @Override
    public void setIrIsoTherm(final IrIsoThermMode mode, int highTemperature, int lowTemperature, CallbackWithNoParam callback) {
        IxtetoLog.d("dev","set ir iso threm : " + mode + "   hot : " + highTemperature + " cold ： " + lowTemperature);
        httpRequest.setIrIsoTherm(mode, highTemperature, lowTemperature, callback);

    }

    /**
     * Mode, HotThred and ColdThred are required integer keys. Each threshold is divided by 10 with
     * integer division, which truncates toward zero: 455 becomes 45, and -15 becomes -1.
     */
    @Override
    public void getIrIsoTherm(final CallbackWithOneParam<IrThresholdParam> callback) {
        httpRequest.getIrIsoTherm(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }

            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        IrThresholdParam irThresholdParam = new IrThresholdParam();
                        irThresholdParam.mode = IrIsoThermMode.find(jsonObject.getInt("Mode"));
                        irThresholdParam.highTemperature = jsonObject.getInt("HotThred") / 10;
                        irThresholdParam.lowTemperature = jsonObject.getInt("ColdThred") / 10;
                        callback.onSuccess(irThresholdParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }
        });
    }

    /**
     * The maximum ISO is sent as given; getSuperNightSetting reads it back from the MaxISO key.
     */
    @Override
    public void setSuperNightSetting(int maxISO, CallbackWithNoParam callback) {
        httpRequest.setSuperNightSetting(maxISO, callback);
    }

    /**
     * optInt gives 0 when MaxISO is missing or not a number, so only unparseable result text
     * fails. Here the catch takes any Exception and reports it as COMMON_PARSER_PARAMETER_FAILED.
     */
    @Override
    public void getSuperNightSetting(final CallbackWithOneParam<Integer> callback) {
        httpRequest.getSuperNightSetting(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                try {
                    if (callback != null) {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callback.onSuccess(jsonObject.optInt("MaxISO"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    /**
     * The picture-in-picture settings use the protocol request object, not the HTTP channel.
     */
    @Override
    public void setPipBlenderRatio(int irRatio, int visibleRatio, CallbackWithNoParam callback) {
        cameraRequest.setPipBlenderRatio(irRatio, visibleRatio, callback);
    }

    /**
     * The reply's IR and visible ratios are copied into a new PipBlenderRatio; the caller's
     * callback must be non-null.
     */
    @Override
    public void getPipBlenderRatio(final CallbackWithOneParam<PipBlenderRatio> pipBlenderRatioCallbackWith) {
        cameraRequest.getPipBlenderRatio(new CallbackWithOneParam<CameraAllSettings.PipBlenderRatio>() {
            @Override
            public void onSuccess(CameraAllSettings.PipBlenderRatio data) {
                pipBlenderRatioCallbackWith.onSuccess(new PipBlenderRatio(data.getIR(), data.getVisible()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                pipBlenderRatioCallbackWith.onFailure(error);
            }
        });
    }

    /**
     * The reply's base string is wrapped in a PipBlenderBase. The callback parameter keeps the
     * ratio method's name but receives the base.
     */
    @Override
    public void getPipBlenderBase(final CallbackWithOneParam<PipBlenderBase> pipBlenderRatioCallbackWith) {
        cameraRequest.getPipBlenderBase(new CallbackWithOneParam<CameraAllSettings.PipBlenderBase>() {
            @Override
            public void onSuccess(CameraAllSettings.PipBlenderBase data) {
                pipBlenderRatioCallbackWith.onSuccess(new PipBlenderBase(data.getBase()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                pipBlenderRatioCallbackWith.onFailure(error);
            }
        });
    }

    @Override
    public void setPipBlenderBase(String base, CallbackWithNoParam callback) {
        cameraRequest.setPipBlenderBase(base, callback);
    }

    /**
     * Registers one event listener under a fixed key and reacts only to "TempAlarm" events.
     * Passing null removes whatever listener is registered under that key.
     */
    @Override
    public void setTemperatureWarningListener(final CallbackWithOneParam<IrTempetureWarningParams> callbackWithOneParam) {
        if (callbackWithOneParam != null) {
            BaseCameraRequest.instance().addCameraEventsListener("setTemperatureWarningListener", new CallbackWithOneParam<CameraEvents>() {
                @Override
                public void onSuccess(CameraEvents data) {
                    if ("TempAlarm".equals(data.getType())) {
                        IrTempetureWarningParams irTempetureWarningParams = new IrTempetureWarningParams();

                        // The status string from the event map is looked up; the hot and cold
                        // point coordinates are parsed from their map strings into float ratios.
                        irTempetureWarningParams.warningStatus = IrTemperatureWarningStatus.find(data.getMap().get("Status"));
                        irTempetureWarningParams.highxRatio = Float.parseFloat(data.getMap().get("HotX"));
                        irTempetureWarningParams.highyRatio = Float.parseFloat(data.getMap().get("HotY"));
                        irTempetureWarningParams.lowxRatio = Float.parseFloat(data.getMap().get("ColdX"));
                        irTempetureWarningParams.lowyRatio = Float.parseFloat(data.getMap().get("ColdY"));
                        callbackWithOneParam.onSuccess(irTempetureWarningParams);
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWithOneParam.onFailure(ixtetoError);
                }
            });
        } else {
            BaseCameraRequest.instance().removeCameraEventsListener("setTemperatureWarningListener");
        }
    }

    /**
     * Delegates to the private registration below, which uses both event and system-status
     * listeners.
     */
    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> callback) {
        setFMCardStateListener(callback);
    }

    /**
     * Only "PhotoExposure" events are handled, and the status "Overexposed" maps to true, any
     * other status to false. Failures also reach the caller as onSuccess(false), never as
     * onFailure.
     */
    @Override
    public void setPhotoExposureListener(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        if (callbackWithOneParam != null) {
            BaseCameraRequest.instance().addCameraEventsListener("setPhotoExposureListener", new CallbackWithOneParam<CameraEvents>() {
                @Override
                public void onSuccess(CameraEvents data) {
                    if ("PhotoExposure".equals(data.getType())) {
                        String status = data.getMap().get("Status");
                        if (status.equals("Overexposed")) {
                            callbackWithOneParam.onSuccess(true);
                        } else {
                            callbackWithOneParam.onSuccess(false);
                        }
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWithOneParam.onSuccess(false);
                }
            });
        } else {
            BaseCameraRequest.instance().removeCameraEventsListener("setPhotoExposureListener");
        }
    }

    /**
     * Reacts to "AeAfStatusChanged" events and reads the "AEStatus" key: true only for "Center".
     * Like the exposure listener, a failure is reported as false.
     */
    @Override
    public void setAFCenterListener(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        if (callbackWithOneParam != null) {
            BaseCameraRequest.instance().addCameraEventsListener("setAFCenterListener", new CallbackWithOneParam<CameraEvents>() {
                @Override
                public void onSuccess(CameraEvents data) {
                    if ("AeAfStatusChanged".equals(data.getType())) {
                        String afStatus = data.getMap().get("AEStatus");
                        if (afStatus.equals("Center")) {
                            callbackWithOneParam.onSuccess(true);
                        } else {
                            callbackWithOneParam.onSuccess(false);
                        }
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWithOneParam.onSuccess(false);
                }
            });
        } else {
            BaseCameraRequest.instance().removeCameraEventsListener("setAFCenterListener");
        }
    }

    /**
     * Only "MotionDelayShotStatus" events produce a MotionDelayShot. Null removes the listener
     * registered under "MotionDelayShotListener".
     */
    @Override
    public void setMotionDelayShotListener(final CallbackWithOneParam<MotionDelayShot> callbackWithOneParam) {
        if (callbackWithOneParam != null) {
            BaseCameraRequest.instance().addCameraEventsListener("MotionDelayShotListener", new CallbackWithOneParam<CameraEvents>() {
                @Override
                public void onSuccess(final CameraEvents data) {
                    if ("MotionDelayShotStatus".equals(data.getType())) {
                        try {
                            MotionDelayShot motionDelayShot = new MotionDelayShot() {
                                @Override
                                public MotionDelayState getMotionDelayState() {
                                    // Each getter parses its map string with Integer.valueOf each
                                    // time it is called, not when the object is built; the status
                                    // integer is then looked up in MotionDelayState.
                                    return MotionDelayState.find(Integer.valueOf(data.getMap().get("Status")));
                                }

                                @Override
                                public int getPhotoTime() {
                                    return Integer.valueOf(data.getMap().get("PhotoTime"));
                                }

                                @Override
                                public int getTotalPhotoTime() {
                                    return Integer.valueOf(data.getMap().get("TotalPhotoTime"));
                                }

                                @Override
                                public int getPhotoNumber() {
                                    return Integer.valueOf(data.getMap().get("PhotoNum"));
                                }

                                @Override
                                public int getTotalPhotoNumber() {
                                    return Integer.valueOf(data.getMap().get("TotalPhotoNum"));
                                }
                            };
                            callbackWithOneParam.onSuccess(motionDelayShot);
                        } catch ( Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWithOneParam.onFailure(ixtetoError);
                }
            });
        } else {
            BaseCameraRequest.instance().removeCameraEventsListener("MotionDelayShotListener");
        }
    }


    /**
     * The listener goes straight to the request layer, which decides which SettingEvent values are
     * delivered.
     */
    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> settingListener) {
        cameraRequest.setSettingChangedListener(settingListener);
    }

    /**
     * Registers two sources for the same callback. MMC status events rebuild the cached
     * FlashCardStatus and forward the status. System-status reports are forwarded only when their
     * MMC status string differs from sdCardStatus. The same change can therefore reach the caller
     * once from each source.
     */
    private void setFMCardStateListener(CallbackWithOneParam<MMCState> callbackWith) {
        if (callbackWith != null) {
            BaseCameraRequest.instance().addCameraEventsListener("setFMCardStateListener", new CallbackWithOneParam<CameraEvents>() {
                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWith.onFailure(ixtetoError);
                }

                @Override
                public void onSuccess(final CameraEvents events) {
                    if ("MMCStatus".equals(events.getType())) {
                        try {

                            FlashCardStatus status = new FlashCardStatus() {

                                @Override
                                public MMCState getFlashCardStatus() {

                                    // The status is looked up from the event map each time this
                                    // getter runs.
                                    return MMCState.find(events.getMap().get("MMCStatus"));
                                }

                                @Override
                                public long getTotalSpace() {
                                    // Each numeric getter parses its map entry on demand and
                                    // returns 0 when the entry is missing or not a number.
                                    try {
                                        return Long.valueOf(events.getMap().get("MMCTotalSpace"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }

                                @Override
                                public long getFreeSpace() {
                                    try {
                                        return Long.valueOf(events.getMap().get("MMCFreeSpace"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }

                                @Override
                                public long getCurrentRecordTime() {
                                    try {
                                        return Long.valueOf(events.getMap().get("CurrentRecordTime"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }

                                @Override
                                public int getRemainRecordTime() {
                                    try {
                                        return Integer.valueOf(events.getMap().get("RemainRecordTime"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }

                                @Override
                                public int getRemainCaptureNum() {
                                    try {
                                        return Integer.valueOf(events.getMap().get("RemainCaptureNum"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return 0;
                                    }
                                }

                            };
                            // The event-backed status replaces the cached FlashCardStatus, which
                            // other code in this class reads through CameraXB015Data.
                            CameraXB015Data.instance().setFlashCardStatus(status);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The log line and the forward run outside the try block, so the caller
                        // gets the MMC state even if building the cached status failed.
                        Log.d("MMC_sdcard", "type:"+events.getType()+" status:" +	events.getMap().get("MMCStatus"));
                        callbackWith.onSuccess(MMCState.find(events.getMap().get("MMCStatus")));
                    }
                }
            });

            // Status reports arrive repeatedly; comparing them with sdCardStatus filters them down
            // to changes. The comparison ignores case, so a report that differs from the last one
            // only in letter case is not forwarded.
            BaseCameraRequest.instance().addCameraSystemStatusListener("setFMCameraSystemStatusListener", new CallbackWithOneParam<com.ixteto.bean.camera.CameraSystemStatus>() {
                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callbackWith.onFailure(ixtetoError);
                }

                @Override
                public void onSuccess(com.ixteto.bean.camera.CameraSystemStatus status) {
                    if(!sdCardStatus.equalsIgnoreCase(status.getMMCStatus())){
                        sdCardStatus=String.valueOf(status.getMMCStatus());
                        callbackWith.onSuccess(MMCState.find(status.getMMCStatus()));
                    }
                }
            });
        } else {
            // Passing null removes the events listener and clears the system-status listener
            // registered under "setFMCameraSystemStatusListener".
            BaseCameraRequest.instance().removeCameraEventsListener("setFMCardStateListener");
            BaseCameraRequest.instance().addCameraSystemStatusListener("setFMCameraSystemStatusListener", null);
        }
    }

    /**
     * One system-status listener per key: null clears the MediaInfoTag registration; otherwise
     * each status report is wrapped in a new XT709CameraInfo and passed on.
     */
    @Override
    public void setInfoListener(final CallbackWithOneParam<XT706CameraInfo> listener) {
        if (listener == null) {
            cameraRequest.addCameraSystemStatusListener(MediaInfoTag, null);
        } else {
            cameraRequest.addCameraSystemStatusListener(MediaInfoTag, new CallbackWithOneParam<CameraSystemStatus>() {
                @Override
                public void onSuccess(final CameraSystemStatus data) {

                    // Most getters read the status report itself. MMC state, work state and the
                    // MMC space values come from CameraXB015Data, while the SD card state and free
                    // space come from the report.
                    XT709CameraInfo mediaInfo = new XT709CameraInfo() {
                        @Override
                        public int getTemperature() {
                            return data.getTemperature();
                        }

                        @Override
                        public ExposureCompensation getExposureCompensation() {
                            // The exposure and ISO values are turned into text with String.valueOf
                            // before the lookup, so they match only entries spelled the way Java
                            // prints that number.
                            return ExposureCompensation.find(String.valueOf(data.getExposureValue()));
                        }

                        @Override
                        public CameraISO getISO() {
                            return CameraISO.find(String.valueOf(data.getISOValue()));
                        }

                        @Override
                        public ShutterSpeed getShutterSpeed() {
                            return ShutterSpeed.find(data.getShutterSpeed());
                        }

                        @Override
                        public long getCurrentRecordTime() {
                            return data.getCurrentRecordTime();
                        }

                        @Override
                        public long getTotalTimeCanRecord() {
                            return data.getRemainRecordTime();
                        }

                        @Override
                        public int getPhotoSumCanTake() {
                            return data.getRemainCaptureNum();
                        }

                        @Override
                        public int getZoomScale() {
                            return data.getZoomValue();
                        }

                        @Override
                        public CameraAperture getCameraAperture() {
                            // After the conversion, apertures of 10 or more are looked up as whole
                            // numbers, so 11.0 becomes "11"; smaller ones keep Java's decimal
                            // form, so 2.8 stays "2.8" and 4.0 stays "4.0".
                            double value = IxtetoMathUtils.convert(data.getApertureValue(), 1);
                            if (value >= 10) {
                                return CameraAperture.find(String.valueOf((int) value));
                            } else {
                                return CameraAperture.find(String.valueOf(value));
                            }
                        }

                        @Override
                        public SDCardState getSDCardState() {
                            return SDCardState.find(data.getSDCardStatus());
                        }

                        @Override
                        public MMCState getMMCState() {
                            return MMCState.find(CameraXB015Data.instance().getMMCStatus());
                        }

                        @Override
                        public WorkState getWorkState() {
                            return WorkState.find(CameraXB015Data.instance().getSystemStatus());
                        }

                        @Override
                        public long getMMCTotalSpace() {
                            return CameraXB015Data.instance().getMMCTotalSpace();
                        }

                        @Override
                        public long getMMCFreeSpace() {
                            return CameraXB015Data.instance().getMMCFreeSpace();
                        }

                        @Override
                        public long getSDcardFreeSpace() {
                            return data.getFreeSpace();
                        }

                        @Override
                        public float getVerticalFOV() {
                            return data.getFovV();
                        }

                        @Override
                        public float getHorizontalFOV() {
                            return data.getFovH();
                        }

                        @Override
                        public int getPhotoIntervalMin() {
                            return data.getPhotoIntervalMin();
                        }

                        @Override
                        public float getAverageTemperature() {
                            return data.getAverageTemp();
                        }

                        @Override
                        public float getCenterTemperature() {
                            return data.getCenterTemp();
                        }

                        @Override
                        public float getHighTemperature() {
                            return data.getHotTemp();
                        }

                        @Override
                        public float getHighX() {
                            return data.getHotX();
                        }

                        @Override
                        public float getHighY() {
                            return data.getHotY();
                        }

                        @Override
                        public float getLowTemperature() {
                            return data.getColdTemp();
                        }

                        @Override
                        public float getLowX() {
                            return data.getColdX();
                        }

                        @Override
                        public float getLowY() {
                            return data.getColdY();
                        }

                        @Override
                        public float getTouchTemperature() {
                            return data.getTouchTemp();
                        }

                        @Override
                        public float getPixelSize() {
                            return data.getPixelSize();
                        }

                        @Override
                        public float getFocalLength() {
                            return data.getFocalLength();
                        }

                        @Override
                        public MediaMode getMediaMode() {
                            return MediaMode.find(data.getCurrentMode());
                        }

                        @Override
                        public int getCipherState() {
                            return data.getCipherState();
                        }

                        @Override
                        public int getCipherCurrent() {
                            return data.getCipherCurrent();
                        }

                        @Override
                        public int getCipherTotal() {
                            return data.getCipherTotal();
                        }

                        // Builds the text by calling every getter, including those that read the
                        // cache, so it shows the cache at the time of printing.
                        @Override
                        public String toString() {
                            StringBuilder sb = new StringBuilder();
                            sb.append("getTemperature : ");
                            sb.append(getTemperature());

                            sb.append(" getExposureCompensation : ");
                            sb.append(getExposureCompensation());

                            sb.append(" getISO : ");
                            sb.append(getISO());

                            sb.append(" getShutterSpeed : ");
                            sb.append(getShutterSpeed());

                            sb.append(" getCurrentRecordTime : ");
                            sb.append(getCurrentRecordTime());

                            sb.append(" getTotalTimeCanRecord : ");
                            sb.append(getTotalTimeCanRecord());

                            sb.append(" getPhotoSumCanTake : ");
                            sb.append(getPhotoSumCanTake());

                            sb.append(" getZoomScale : ");
                            sb.append(getZoomScale());

                            sb.append(" getCameraAperture : ");
                            sb.append(getCameraAperture());

                            sb.append(" getSDCardState : ");
                            sb.append(getSDCardState());

                            sb.append(" getMMCState : ");
                            sb.append(getMMCState());

                            sb.append(" getWorkState : ");
                            sb.append(getWorkState());


                            sb.append(" getMMCTotalSpace : ");
                            sb.append(getMMCTotalSpace());

                            sb.append(" getMMCFreeSpace : ");
                            sb.append(getMMCFreeSpace());

                            sb.append(" getSDcardFreeSpace : ");
                            sb.append(getSDcardFreeSpace());

                            sb.append(" getVerticalFOV : ");
                            sb.append(getVerticalFOV());

                            sb.append(" getHorizontalFOV : ");
                            sb.append(getHorizontalFOV());

                            sb.append(" getPhotoIntervalMin : ");
                            sb.append(getPhotoIntervalMin());

                            sb.append(" getAverageTemperature : ");
                            sb.append(getAverageTemperature());

                            sb.append(" getCenterTemperature : ");
                            sb.append(getCenterTemperature());

                            sb.append(" getHighTemperature : ");
                            sb.append(getHighTemperature());

                            sb.append(" getHighX : ");
                            sb.append(getHighX());

                            sb.append(" getHighY : ");
                            sb.append(getHighY());

                            sb.append(" getLowTemperature : ");
                            sb.append(getLowTemperature());

                            sb.append(" getLowX : ");
                            sb.append(getLowX());

                            sb.append(" getLowY : ");
                            sb.append(getLowY());

                            sb.append(" getTouchTemperature : ");
                            sb.append(getTouchTemperature());


                            sb.append(" getPixelSize : ");
                            sb.append(getPixelSize());

                            sb.append(" getFocalLength : ");
                            sb.append(getFocalLength());

                            sb.append(" getMediaMode : ");
                            sb.append(getMediaMode());

                            sb.append(" getCipherState : ");
                            sb.append(getCipherState());

                            sb.append(" getCipherCurrent : ");
                            sb.append(getCipherCurrent());

                            sb.append(" getCipherTotal : ");
                            sb.append(getCipherTotal());

                            return sb.toString();
                        }
                    };
                    listener.onSuccess(mediaInfo);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    listener.onFailure(error);
                }
            });
        }
    }

    @Override
    public void setIrColor(IrColor color, CallbackWithNoParam callback) {
        cameraRequest.setIrColor(color, callback);
    }

    /**
     * The colour's value is cached before the caller is notified.
     */
    @Override
    public void getIrColor(final CallbackWithOneParam<IrColor> callback) {
        cameraRequest.getIrColor(new CallbackWithOneParam<IrColor>() {
            @Override
            public void onSuccess(IrColor data) {
                CameraXB015Data.instance().setIrColor(data.value());
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setIrPosition(IrPosition irPosition, CallbackWithNoParam callback) {
        cameraRequest.setIrPosition(irPosition, callback);
    }

    /**
     * The IrPosition object itself is cached, not a copy made here.
     */
    @Override
    public void getIrPosition(final CallbackWithOneParam<IrPosition> callback) {
        cameraRequest.getIrPosition(new CallbackWithOneParam<IrPosition>() {
            @Override
            public void onSuccess(IrPosition data) {
                CameraXB015Data.instance().setIrPosition(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * HDR使能设置
     *
     * @param enable
     * @param listener
     */
    @Override
    public void setHDREnable(boolean enable, CallbackWithNoParam listener) {
        // With a null listener the HDR setting is not sent at all.
        if (listener == null) {
            return;
        }
        cameraRequest.setHDREnable(enable, listener);
    }

    /**
     * 获取HDR使能状态
     *
     * @param listener
     */
    @Override
    public void getHDREnable(CallbackWithOneParam<Boolean> listener) {
        // The Boolean listener goes directly to the request layer's HDR getter, which produces the
        // Boolean.
        if (listener == null) {
            return;
        }
        cameraRequest.getHDRSetting(listener);
    }

    @Override
    public void setDeFogEnable(boolean enable, CallbackWithNoParam listener) {
        // As with HDR, a null listener means nothing is sent; the same guard protects the strength
        // setter and the parameter getter below.
        if (listener == null) {
            return;
        }
        cameraRequest.setDeFogEnable(enable, listener);
    }

    @Override
    public void setDeFogStrength(int strength, CallbackWithNoParam listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.setDeFogStrength(strength, listener);
    }

    @Override
    public void getDeFogParams(CallbackWithOneParam<DeFogParam> listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.getDeFogParams(listener);
    }

    /**
     * A null listener means nothing is sent. On success the ROI status is cached, and then the
     * listener is notified.
     */
    @Override
    public void setImageRoiEnable(final boolean status, CallbackWithNoParam listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.setImageRoiEnable(status, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setImageRoiStatus(status);
                listener.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * On success the strength is cached; the area setter below caches nothing.
     */
    @Override
    public void setImageRoiStrength(final int strength, CallbackWithNoParam listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.setImageRoiStrength(strength, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setImageRoiStrength(strength);
                listener.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setImageRoiArea(int deltaX, int deltaY, CallbackWithNoParam listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.setImageRoiArea(deltaX, deltaY, listener);
    }

    /**
     * Only the enable flag from the reply is cached, not its strength.
     */
    @Override
    public void getImageRoiParams(final CallbackWithOneParam<ImageRoiParam> listener) {
        if (listener == null) {
            return;
        }
        cameraRequest.getImageRoiParams(new CallbackWithOneParam<ImageRoiParam>() {
            @Override
            public void onSuccess(ImageRoiParam data) {
                CameraXB015Data.instance().setImageRoiStatus(data.isEnable());
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        cameraRequest.setFocusMFSpotArea(x, y, callback);
    }

    /**
     * Reads the MF spot area coordinates from the camera's focus section; getSpotMeteringArea
     * calls this path when the cached focus mode is manual.
     */
    @Override
    public void getFocusMFSpotArea(final CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam) {
        cameraRequest.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus data) {
                SpotMeteringArea spotMeteringArea = new SpotMeteringArea();
                spotMeteringArea.X = data.getMFSpotArea().getX();
                spotMeteringArea.Y = data.getMFSpotArea().getY();
                callbackWithOneParam.onSuccess(spotMeteringArea);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callbackWithOneParam.onFailure(error);
            }
        });
    }

    /**
     * 设置红外快门
     *
     * @param callback
     */
    @Override
    public void setIrFlushShutter(CallbackWithNoParam callback) {
        cameraRequest.setIrFlushShutter(callback);
    }

    /**
     * The whole parameter object is sent over HTTP; getIrTemperatureParams reads it back as the
     * JSON keys TempMode, TouchX, RegionX and so on.
     */
    @Override
    public void setIrTemperatureParams(IrTempetureParams irTemperatureParams, CallbackWithNoParam callback) {
        httpRequest.setIrTemperatureParams(irTemperatureParams, callback);
    }

    /**
     * TempMode is a required string, and the touch and region values are required numbers cast to
     * float. A missing required key throws JSONException, which is reported as a parsing failure.
     */
    @Override
    public void getIrTemperatureParams(final CallbackWithOneParam<IrTempetureParams> callback) {
        httpRequest.getIrTemperatureParams(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    IrTempetureParams irTempetureParams = new IrTempetureParams();
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        irTempetureParams.temperatureMode = IrTemperatureMode.find(jsonObject.getString("TempMode"));
                        irTempetureParams.touchxRatio = (float) jsonObject.getDouble("TouchX");
                        irTempetureParams.touchyRatio = (float) jsonObject.getDouble("TouchY");
                        irTempetureParams.xRatio = (float) jsonObject.getDouble("RegionX");
                        irTempetureParams.yRatio = (float) jsonObject.getDouble("RegionY");
                        irTempetureParams.widthRatio = (float) jsonObject.getDouble("RegionW");
                        irTempetureParams.heightRatio = (float) jsonObject.getDouble("RegionH");
                        // The four limit values are optional; each absent key leaves that field at
                        // IrTempetureParams's default.
                        if (jsonObject.has("LimitTempX")) {
                            irTempetureParams.limitTempX = (float) jsonObject.getDouble("LimitTempX");
                        }
                        if (jsonObject.has("LimitTempY")) {
                            irTempetureParams.limitTempY = (float) jsonObject.getDouble("LimitTempY");
                        }
                        if (jsonObject.has("LimitTempW")) {
                            irTempetureParams.limitTempW = (float) jsonObject.getDouble("LimitTempW");
                        }
                        if (jsonObject.has("LimitTempH")) {
                            irTempetureParams.limitTempH = (float) jsonObject.getDouble("LimitTempH");
                        }
                        callback.onSuccess(irTempetureParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    /**
     * Thresholds are sent as given; the getter below divides the returned HotThred and ColdThred
     * by 10.
     */
    @Override
    public void setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarnParams, CallbackWithNoParam callbackWithNoParam) {
        httpRequest.setIrTemperatureWarningParams(irTemperatureWarnParams, callbackWithNoParam);
    }

    /**
     * Enable is true only for 1. Each threshold is divided by 10 with integer division, so 505
     * becomes 50.
     */
    @Override
    public void getIrTemperatureWarningParams(final CallbackWithOneParam<IrTemperatureWarnParams> callback) {
        httpRequest.getIrTemperatureWarningParams(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        IrTemperatureWarnParams irTemperatureWarnParams = new IrTemperatureWarnParams();
                        irTemperatureWarnParams.enable = jsonObject.getInt("Enable") == 1;
                        irTemperatureWarnParams.highTemperature = jsonObject.getInt("HotThred") / 10;
                        irTemperatureWarnParams.lowTemperature = jsonObject.getInt("ColdThred") / 10;
                        callback.onSuccess(irTemperatureWarnParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    @Override
    public void setIrTemperatureEmit(int emit, CallbackWithNoParam callbackWithNoParam) {
        httpRequest.setIrTemperatureEmit(emit, callbackWithNoParam);
    }

    /**
     * Emit is a required integer key; a missing key or bad JSON is reported as
     * COMMON_PARSER_PARAMETER_FAILED.
     */
    @Override
    public void getIrTemperatureEmit(final CallbackWithOneParam<Integer> callbackWithOneParam) {
        httpRequest.getIrTemperatureEmit(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if (callbackWithOneParam != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callbackWithOneParam.onSuccess(jsonObject.getInt("Emit"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackWithOneParam.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callbackWithOneParam != null) {
                    callbackWithOneParam.onFailure(ixtetoError);
                }
            }
        });
    }

    /**
     * The motion-delay interval, duration and keep-photo setters and getters pass their values and
     * callbacks straight to the request layer.
     */
    @Override
    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callbackWithNoParam) {
        cameraRequest.setMotionDelayShotInterval(interval, callbackWithNoParam);
    }

    @Override
    public void getMotionDelayShotInterval(CallbackWithOneParam<Integer> callbackWithOneParam) {
        cameraRequest.getMotionDelayShotInterval(callbackWithOneParam);
    }

    @Override
    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callbackWithNoParam) {
        cameraRequest.setMotionDelayShotDuration(duration, callbackWithNoParam);
    }

    @Override
    public void getMotionDelayShotDuration(CallbackWithOneParam<Integer> callbackWithOneParam) {
        cameraRequest.getMotionDelayShotDuration(callbackWithOneParam);
    }

    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat keepPhotoRawFormat, CallbackWithNoParam callbackWithNoParam) {
        cameraRequest.setMotionDelayShotKeepPhoto(keepPhotoRawFormat, callbackWithNoParam);
    }

    @Override
    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<MotionPhotoInfo> callbackWithOneParam) {
        cameraRequest.getMotionDelayShotKeepPhoto(callbackWithOneParam);
    }

    /**
     * The HTTP layer returns a typed bean here, so no JSON parsing happens in this class; the
     * callback must be non-null.
     */
    @Override
    public void getIrLum(final CallbackWithOneParam<Integer> callbackWithOneParam) {
        httpRequest.getIrLum(new CallbackWithOneParam<CameraAllSettings.GetIrLum>() {
            @Override
            public void onSuccess(CameraAllSettings.GetIrLum data) {
                callbackWithOneParam.onSuccess(data.getLum());
            }

            @Override
            public void onFailure(IxtetoError error) {
                callbackWithOneParam.onFailure(error);
            }
        });
    }

    @Override
    public void setIrLum(int lum, CallbackWithNoParam callbackWithNoParam) {
        httpRequest.setIrLum(lum, callbackWithNoParam);
    }

    /**
     * Same typed-bean path as getIrLum: only the contrast number reaches the caller.
     */
    @Override
    public void getIrContrast(final CallbackWithOneParam<Integer> callback) {
        httpRequest.getIrContrast(new CallbackWithOneParam<CameraAllSettings.IrContrast>() {
            @Override
            public void onSuccess(CameraAllSettings.IrContrast data) {
                callback.onSuccess(data.getContrast());
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setIrContrast(int contrast, CallbackWithNoParam callback) {
        httpRequest.setIrContrast(contrast, callback);
    }

    /**
     * Returns the same manager on every call after the first; the XT709 implementation is created
     * when the field is still null.
     */
    @Override
    public XT706ParameterRangeManager getParameterRangeManager() {
        if (XT706ParameterRangeManager == null) {
            XT706ParameterRangeManager = new XT709ParameterRangeManagerImpl();
        }
        return XT706ParameterRangeManager;
    }

    /**
     * The wrapper is built around this instance, so its calls come back through the methods above.
     */
    @Override
    public RxIxtetoXT709 toRx() {
        // Built on the first call and reused.
        if (rxIxtetoXT709 == null) {
            rxIxtetoXT709 = new RxIxtetoXT709Impl(this);
        }
        return rxIxtetoXT709;
    }
}
