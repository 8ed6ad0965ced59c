/*
 * Adapts the XT706 camera interface onto protocol-2.0 requests. Each method forwards to a
 * per-instance CameraHttpRequest or to the shared BaseCameraRequest instance, and converts between
 * the SDK's public enums and the raw settings objects the camera returns. Getters wrap the
 * caller's callback in an adapter that maps the reply, often through a static find lookup on a
 * numeric or text code, and pass failures on unchanged. Many setters wrap the callback so that the
 * new value is written into the CameraXB015Data singleton only after the camera confirms it.
 * Several getters refresh that same cache from what they read, so it tracks the last confirmed or
 * read value. The system-status, histogram and setting-changed listener setters treat null as
 * removal.
 */
package com.ixteto.camera.protocol.protocol20.xt706;

import com.ixteto.bean.camera.CameraMainSetting;
import com.ixteto.bean.camera.CameraSecondSetting;
import com.ixteto.camera.protocol.protocol20.entity.CameraEvents;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.bean.camera.Histogram;
import com.ixteto.camera.protocol.protocol20.base.BaseCamera20;
import com.ixteto.camera.protocol.protocol20.entity.DehazeSetting;
import com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting;
import com.ixteto.camera.protocol.protocol20.entity.ShutterInternal;
import com.ixteto.camera.protocol.protocol20.entity.TrackingStatus;
import com.ixteto.camera.protocol.protocol20.interfaces.CameraXT706;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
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
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.internal.sdk.camera.xb008.FileNamingMode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相机 20协议对象
 * @see BaseCamera20
 */
public class XT706 extends BaseCamera20 implements CameraXT706 {

    /**
     * One request object per camera instance carries most commands. The system-status, event and
     * plain take-photo calls go through the process-wide BaseCameraRequest instance instead, so
     * they are not tied to this object.
     */
    private CameraHttpRequest request = new CameraHttpRequest();

    @Override
    public void addCameraSystemStatusListener(String method , CallbackWithOneParam<CameraSystemStatus> param) {
        // A null callback unregisters whatever is held under the given method key; otherwise the
        // callback is registered under that key. A later removal must reuse the same key.
        if(param == null){
            BaseCameraRequest.instance().removeCameraSystemStatusListener(method);
        }else{
            BaseCameraRequest.instance().addCameraSystemStatusListener(method,param);
        }
    }

    @Override
    public void setShutterMode(ShutterMode mode, CallbackWithNoParam param) {
        // Passed straight through; no cached value is written for the shutter mode.
        request.setShutterMode(mode, param);
    }

    @Override
    public void getShutterMode(final CallbackWithOneParam<ShutterMode> callback) {
        request.getShutterMode(new CallbackWithOneParam<ShutterInternal>() {
            @Override
            public void onSuccess(ShutterInternal shutterInternal) {
                // The camera's shutter type code is mapped to the public ShutterMode through its
                // find lookup.
                callback.onSuccess(ShutterMode.find(shutterInternal.getType()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam param) {
        // The request layer takes an integer flag, so true is sent as 1 and false as 0.
        request.setCameraAFAssistFocusEnable(enable ? 1 : 0, param);
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam param) {
        // Same 1/0 flag encoding as the auto-focus variant above, here for manual-focus assist.
        request.setCameraMFAssistFocusEnable(enable ? 1 : 0, param);
    }

    @Override
    public void takePhotoWithFocus(CallbackWithNoParam param) {
        // Goes through the shared BaseCameraRequest instance with a fixed first argument of 1.
        // startTakePhotoWithFocus below uses this object's request instead.
        BaseCameraRequest.instance().takePhoto(1, param);
    }

    @Override
    public void setPIVMode(final PIVMode mode, final CallbackWithNoParam callback) {
        // Only PIVMode.Auto enables automatic snapshots; any other mode, Manual included, sends
        // false.
        request.setAutoSnapshotEnable(mode == PIVMode.Auto, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // After the camera accepts, the cache records the same choice as 1 for Auto and 0
                // otherwise, before the caller is told. On failure the cache is left as it was.
                CameraXB015Data.instance().setAutoSnapshotEnable(mode == PIVMode.Auto ? 1:0);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPIVMode(final CallbackWithOneParam<PIVMode> callback) {
        request.getRecordingSettings(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings recordingSettings) {
                CameraAllSettings.RecordingSettings.AutoSnapshot autoSnapshot = recordingSettings.getAutoSnapshot();
                // Settings without an auto-snapshot block are reported as COMMAND_FAILED rather
                // than guessed as a mode.
                if(autoSnapshot == null) {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                    return;
                }
                // An enable value of exactly 1 means Auto; 0 or any other value is read as Manual.
                // This is the reverse of the mapping in setPIVMode.
                callback.onSuccess(autoSnapshot.getEnable() == 1 ? PIVMode.Auto : PIVMode.Manual);
            }

            @Override
            public void onFailure(IxtetoError err) {
                callback.onFailure(err);
            }
        });
    }

    @Override
    public void setTrackingGoalArea(TrackingTarget trackingTarget, CallbackWithNoParam param) {
        // The target area is handed over as given, with no check or conversion here.
        request.setTrackingGoalArea(trackingTarget, param);
    }

    @Override
    public void cancelTracking(CallbackWithNoParam param) {
        // Cancelling is sent as the request layer's stop-tracking command.
        request.stopTracking(param);
    }

    @Override
    public void setTrackingMode(TrackMode mode, CallbackWithNoParam param) {
        // The numeric code of the TrackMode is sent, not the enum itself.
        request.setTrackingMode(mode.getValue(), param);
    }

    @Override
    public void getTrackingState(final CallbackWithOneParam<TrackStateInfo> callback) {
        request.getTrackingMode(new CallbackWithOneParam<TrackingStatus>() {
            @Override
            public void onSuccess(TrackingStatus trackingStatus) {
                // The result is built from two codes of one reply. The action code becomes
                // trackMode and the state code becomes trackState, each through its own find
                // lookup.
                TrackStateInfo trackStateInfo = new TrackStateInfo();
                trackStateInfo.trackMode = TrackMode.find(trackingStatus.getAction());
                trackStateInfo.trackState = TrackState.find(trackingStatus.getState());
                callback.onSuccess(trackStateInfo);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setProductSubtitleSNEnable(boolean enable, CallbackWithNoParam param) {
        // The subtitle switch is sent as the produce-parameters flag, 1 for true and 0 for false.
        request.setProduceParametersEnable(enable ? 1 : 0, param);
    }

    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam param) {
        // The x and y values are forwarded unscaled as the manual-focus meter point.
        request.setManualFocusMeter(x, y, param);
    }

    @Override
    public void getFocusMFSpotArea(final CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam) {
        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus focus) {
                // Reads the manual-focus spot from the focus settings. getFocusAFSpotArea reads
                // the same reply for the auto-focus spot instead.
                SpotMeteringArea spotMeteringArea = new SpotMeteringArea();
                spotMeteringArea.X = focus.getMFSpotArea().getX();
                spotMeteringArea.Y = focus.getMFSpotArea().getY();
                callbackWithOneParam.onSuccess(spotMeteringArea);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callbackWithOneParam.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setAlbumSaveLocation(final SaveLocation saveLocation, final CallbackWithNoParam callback) {
        request.setAlbumSaveLocation(saveLocation, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The storage-type cache is written with the location's value only after the
                // camera confirms the change.
                CameraXB015Data.instance().setStorageType(saveLocation.getValue());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getAlbumLocation(CallbackWithOneParam<CameraAllSettings.StorageType> param) {
        // Returns the raw storage-type object with no mapping to SaveLocation, unlike the setter,
        // which takes the enum.
        request.getAlbumLocation(param);
    }

    @Override
    public void getFMCStatus(CallbackWithOneParam<CameraAllSettings.MMCStatus> param) {
        // The raw MMC status object is passed through unmapped.
        request.getFMCStatus(param);
    }

    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam param) {
        // Formatting goes out as the request layer's FMC format command; the callback only learns
        // success or failure.
        request.formatFMC(param);
    }

    @Override
    public void setDisplayMode(DisplayMode mode, CallbackWithNoParam param) {
        // The DisplayMode enum is handed to the request layer unconverted. getDisplayMode maps the
        // reply back through DisplayMode.find.
        request.setDisplayMode(mode, param);
    }

    @Override
    public void getDisplayMode(final CallbackWithOneParam<DisplayMode> callback) {
        request.getDisplayMode(new CallbackWithOneParam<CameraAllSettings.DisplayMode>() {
            @Override
            public void onSuccess(CameraAllSettings.DisplayMode displayMode) {
                callback.onSuccess(DisplayMode.find(displayMode.getMode()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setAutoPIVTimelapseInterval(final VideoSnapshotTimelapseInterval interval, final CallbackWithNoParam callback) {
        request.setAutoSnapshotInterval(interval, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // On success the cache stores the interval's numeric value(), not the enum itself.
                CameraXB015Data.instance().setAutoSnapshotInterval(interval.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setHistogramListener(final CallbackWithOneParam<int[]> callback) {

        // With a callback, each histogram the request layer delivers is unwrapped to its int
        // array. With null, the request layer's listener is cleared instead.
        if(null != callback) {
            request.setHistogramListener(new CallbackWithOneParam<Histogram>() {
                @Override
                public void onSuccess(Histogram histogram) {
                    callback.onSuccess(histogram.getHistogramData());
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    callback.onFailure(ixtetoError);
                }
            });
        }else {
            request.setHistogramListener(null);
        }
    }

    @Override
    public void setAutoFocusStateListener(CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> params) {
        // Registers under the fixed key "setAutoFocusStateListener", so every call uses the same
        // key. The two-parameter callback receives the focus status and a list of spot areas.
        request.setAutoFocusStateListener("setAutoFocusStateListener",params);
    }

    @Override
    public void setSpotMeteringArea(int x, int y, CallbackWithNoParam param) {
        // Coordinates go out as given, with no range check here.
        request.setSpotMeteringArea(x, y, param);
    }

    @Override
    public void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam param) {
        // No cache entry is written for the lock state, unlike exposure compensation below.
        request.setAutoExposureLockState(state, param);
    }

    @Override
    public void setExposure(final ExposureCompensation exposure, final CallbackWithNoParam callback) {
        request.setExposure(exposure, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The compensation's protocol-2.0 text is parsed to a double for the cache, e.g.
                // "-1.0" becomes -1.0. Parsing happens only after the camera has accepted the
                // value.
                CameraXB015Data.instance().setImageExposure(Double.parseDouble(exposure.getValue20()));
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setISO(final CameraISO iso, final CallbackWithNoParam callback) {
        request.setISO(iso, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The ISO value text is turned into an Integer for the cache, e.g. "400" becomes
                // 400.
                CameraXB015Data.instance().setImageISO(Integer.valueOf(iso.getValue()));
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setShutter(final ShutterSpeed shutterSpeed, final CallbackWithNoParam callback) {
        request.setShutter(shutterSpeed, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The shutter value is cached exactly as getValue returns it, without conversion.
                CameraXB015Data.instance().setShutter(shutterSpeed.getValue());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getColorStyle(final CallbackWithOneParam<ColorStyle> callback) {
        request.getColorStyle(new CallbackWithOneParam<CameraAllSettings.ImageColor>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageColor imageColor) {
                // The raw colour code is cached before it is mapped, so the cache keeps the
                // camera's own code rather than the mapped enum.
                CameraXB015Data.instance().setImageColor(imageColor.getColor());
                callback.onSuccess(ColorStyle.find(imageColor.getColor()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setWhiteBalance(final WhiteBalance whiteBalance, final CallbackWithNoParam callback) {
        request.setWhiteBalance(whiteBalance, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The mode code and the colour temperature are both cached on success, so the two
                // entries change together.
                CameraXB015Data.instance().setWhiteBalanceMode(whiteBalance.type.value20());
                CameraXB015Data.instance().setWBColorTemperature(whiteBalance.colorTemperature);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setColorStyle(final ColorStyle colorStyle, final CallbackWithNoParam callback) {
        request.setColorStyle(colorStyle, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The style's protocol-2.0 code is cached, the same kind of code getColorStyle
                // stores after a read.
                CameraXB015Data.instance().setImageColor(colorStyle.value20());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam param) {
        // The boolean goes to the request layer as is, unlike the 1/0 flags used by the
        // focus-assist setters.
        request.set3DNoiseReductionEnable(enable, param);
    }

    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker, final CallbackWithNoParam callback) {
        request.setAntiFlicker(antiFlicker, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // Caches the protocol-2.0 code of the anti-flicker value once the camera confirms
                // it.
                CameraXB015Data.instance().setAntiFlicker(antiFlicker.value20());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getAutoExposureLockState(final CallbackWithOneParam<AutoExposureLockState> callback) {
        request.getAutoExposureLockState(new CallbackWithOneParam<CameraAllSettings.AELock>() {
            @Override
            public void onSuccess(CameraAllSettings.AELock aelock) {
                // A locked value of exactly 1 gives LOCK, and any other value gives UNLOCK. The
                // enum is then looked up again through its own code.
                callback.onSuccess(AutoExposureLockState.find(aelock.getLocked() == 1 ? AutoExposureLockState.LOCK.value() : AutoExposureLockState.UNLOCK.value()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getSpotMeteringArea(final CallbackWithOneParam<SpotMeteringArea> callback) {
        request.getSpotMeteringArea(new CallbackWithOneParam<CameraAllSettings.LocationMeter>() {
            @Override
            public void onSuccess(CameraAllSettings.LocationMeter locationMeter) {
                // Spot metering comes from its own location-meter reply, separate from the focus
                // spots read elsewhere.
                SpotMeteringArea spotMeteringArea = new SpotMeteringArea();
                spotMeteringArea.X = locationMeter.getX();
                spotMeteringArea.Y = locationMeter.getY();
                callback.onSuccess(spotMeteringArea);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getAntiFlicker(final CallbackWithOneParam<AntiFlicker> callback) {
        request.getAntiFlicker(new CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoSourceConfiguration configuration) {
                // Anti-flicker is read out of the full video source configuration and mapped
                // through AntiFlicker.find.
                callback.onSuccess(AntiFlicker.find(configuration.getAntiFlicker()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getWhiteBalance(final CallbackWithOneParam<WhiteBalance> callback) {
        request.getWhiteBalance(new CallbackWithOneParam<CameraAllSettings.WhiteBalance>() {
            @Override
            public void onSuccess(CameraAllSettings.WhiteBalance whiteBalance) {
                // A new public WhiteBalance is filled from the settings object. The mode code goes
                // through WhiteBalanceType.find and the colour temperature is copied.
                WhiteBalance whiteBalance1 = new WhiteBalance();
                whiteBalance1.type = WhiteBalanceType.find(whiteBalance.getMode());
                whiteBalance1.colorTemperature = whiteBalance.getColorTemperature();
                callback.onSuccess(whiteBalance1);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getExposure(final CallbackWithOneParam<ExposureCompensation> callback) {
        request.getExposure(new CallbackWithOneParam<CameraAllSettings.ImageExposure>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageExposure imageExposure) {
                // The exposure number is looked up by its String.valueOf text, so how that number
                // formats decides which value matches.
                callback.onSuccess(ExposureCompensation.find(String.valueOf(imageExposure.getExposure())));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getShutter(final CallbackWithOneParam<ShutterSpeed> callback) {
        request.getShutter(new CallbackWithOneParam<CameraAllSettings.ShutterSpeed>() {
            @Override
            public void onSuccess(CameraAllSettings.ShutterSpeed shutterSpeed) {
                // The shutter value from the camera goes into ShutterSpeed.find directly, with no
                // text conversion.
                callback.onSuccess(ShutterSpeed.find(shutterSpeed.getShutter()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getISO(final CallbackWithOneParam<CameraISO> callback) {
        request.getISO(new CallbackWithOneParam<CameraAllSettings.ImageISO>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageISO iso) {
                // ISO is looked up by the text of the returned number; setISO parses that same
                // kind of text back to an integer.
                callback.onSuccess(CameraISO.find(String.valueOf(iso.getISO())));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getExposureMode(final CallbackWithOneParam<ExposureMode> callback) {
        request.getExposureMode(new CallbackWithOneParam<CameraAllSettings.CameraGear>() {
            @Override
            public void onSuccess(CameraAllSettings.CameraGear cameraGear) {
                // Reading the exposure mode also refreshes the cached gear code, the same entry
                // setExposureMode writes.
                CameraXB015Data.instance().setCameraGear(cameraGear.getGear());
                callback.onSuccess(ExposureMode.find(cameraGear.getGear()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }



    @Override
    public void setPhotoStyle(PhotoStyleType styleType, CallbackWithNoParam param) {
        // Preset style: the type is forwarded as is.
        request.setPhotoStyle(styleType, param);
    }

    @Override
    public void setPhotoStyle(int contrast, int hue, int saturation, CallbackWithNoParam param) {
        // This overload sends a custom style built from contrast, hue and saturation. Brightness
        // and sharpness, which getPhotoStyle reports, are not part of this call.
        request.setCameraCustomPhotoStyle(contrast, hue, saturation, param);
    }

    @Override
    public void isHistogramStatusEnable(final CallbackWithOneParam<Boolean> callback) {
        request.isHistogramStatusEnable(new CallbackWithOneParam<CameraAllSettings.HistogramSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.HistogramSettings histogramSettings) {
                // Enabled only when the setting is exactly 1.
                callback.onSuccess(histogramSettings.getEnable() == 1 ? true : false);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam param) {
        request.setVideoSubtitleEnable(enable,param);
    }

    @Override
    public void isSubtitleEnable(final CallbackWithOneParam<Boolean> callback) {
        request.isSubtitleEnable(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings recordingSettings) {
                // Subtitles count as enabled only when the recording settings report exactly 1.
                callback.onSuccess(recordingSettings.getEnableSubtitle() == 1 ? true : false);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPhotoStyle(final CallbackWithOneParam<PhotoStyle> callback) {
        request.getPhotoStyle(new CallbackWithOneParam<CameraAllSettings.ImageStyle>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageStyle imageStyle) {
                // All five numeric fields are copied and the style code is mapped through
                // PhotoStyleType.find. The result therefore covers more than the custom setter can
                // set.
                PhotoStyle photoStyle = new PhotoStyle();
                photoStyle.contrast = imageStyle.getContrast();
                photoStyle.brightness = imageStyle.getBrightness();
                photoStyle.hue = imageStyle.getHue();
                photoStyle.saturation = imageStyle.getSaturation();
                photoStyle.sharpness = imageStyle.getSharpness();
                photoStyle.type = PhotoStyleType.find(imageStyle.getStyle());
                callback.onSuccess(photoStyle);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setCameraAperture(CameraAperture aperture, CallbackWithNoParam param) {
        // Aperture is sent through the request layer's IRIS command.
        request.setIRIS(aperture, param);
    }

    @Override
    public void getCameraAperture(final CallbackWithOneParam<CameraAperture> callback) {
        request.getIRIS(new CallbackWithOneParam<CameraAllSettings.IRIS>() {
            @Override
            public void onSuccess(CameraAllSettings.IRIS iris) {
                // Either branch looks the aperture up by String.valueOf of the double, so 2.8 is
                // looked up as "2.8" and 11 as "11.0".
                double irisValue = iris.getIrisValue();
                if(irisValue >= 10) {
                    callback.onSuccess(CameraAperture.find(String.valueOf(irisValue)));
                }else{
                    callback.onSuccess(CameraAperture.find(String.valueOf(iris.getIrisValue())));
                }

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }


    @Override
    public void setFocusMode(final LensFocusMode focusMode, final CallbackWithNoParam callback) {
        request.setFocusMode(focusMode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // On success the cache stores the focus mode's value(), the same form that
                // getFocusDistance and getCameraFocus store after a read.
                CameraXB015Data.instance().setFocusMode(focusMode.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setExposureMode(final ExposureMode exposureMode, final CallbackWithNoParam callback) {
        request.setExposureMode(exposureMode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The cache gets the mode's protocol-2.0 code, matching the gear code that
                // getExposureMode stores.
                CameraXB015Data.instance().setCameraGear(exposureMode.value20());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getFocusMode(final CallbackWithOneParam<LensFocusMode> callback) {
        request.getFocusMode(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus focus) {
                // Only the mode of the focus reply is used here.
                callback.onSuccess(LensFocusMode.find(focus.getMode()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getFocusDistance(final CallbackWithOneParam<Integer> callback) {
        request.getFocusDistance(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus focus) {
                // Reading the distance also refreshes the cached focus mode and distance from the
                // same reply, then returns the distance alone.
                CameraXB015Data.instance().setFocusMode(focus.getMode());
                CameraXB015Data.instance().setObjectDistance(focus.getObjectDistance());
                callback.onSuccess(focus.getObjectDistance());
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getColorTemperature(final CallbackWithOneParam<Integer> callback) {
        request.getColorTemperature(new CallbackWithOneParam<CameraAllSettings.WhiteBalance>() {
            @Override
            public void onSuccess(CameraAllSettings.WhiteBalance whiteBalance) {
                // Only the temperature of the white-balance reply is returned; the mode is
                // dropped.
                callback.onSuccess(whiteBalance.getColorTemperature());
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getDigitalZoomScale(final CallbackWithOneParam<Integer> callback) {
        request.getDigitalZoomScale(new CallbackWithOneParam<CameraAllSettings.ZoomFactor>() {
            @Override
            public void onSuccess(CameraAllSettings.ZoomFactor zoomFactor) {
                // The zoom value is passed back as an Integer unchanged.
                callback.onSuccess(zoomFactor.getZoomValue());
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setDigitalZoomScale(int scale, CallbackWithNoParam param) {
        request.setDigitalZoomScale(scale,param);
    }

    @Override
    public void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam param) {
        // Sets the auto-focus meter point for photos; x and y go out as given.
        request.setPhotoAutoFocusMeter(x, y, param);
    }

    @Override
    public void setManualFocusDistance(final int objectDistance, final CallbackWithNoParam callback) {
        request.setManualFocusDistance(objectDistance, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // A confirmed manual distance also sets the cached focus mode to MANUAL_FOCUS,
                // keeping the cached mode and distance in step.
                CameraXB015Data.instance().setFocusMode(LensFocusMode.MANUAL_FOCUS.value());
                CameraXB015Data.instance().setObjectDistance(objectDistance);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam param) {
        // Unlike takePhotoWithFocus, this goes through the instance request object.
        request.startTakePhotoWithFocus(param);
    }

    @Override
    public void setPhotoBurstCount(PhotoBurstCount num, final CallbackWithNoParam callback) {
        // UNKNOWN is rejected with COMMAND_FAILED before anything is sent, and the caller's
        // callback fires at once.
        if(PhotoBurstCount.UNKNOWN == num) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }

        // The count's protocol-2.0 text is parsed to an int, and that same int is both sent and
        // cached, e.g. "5" sends and stores 5.
        final int valueInt = Integer.valueOf(num.value20());
        request.setPhotoBurstCount(valueInt, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setBurstNumPerSecond(valueInt);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, final CallbackWithNoParam callback) {
        // Same guard as the burst count: an UNKNOWN interval fails at once with COMMAND_FAILED.
        if(interval == PhotoTimelapseInterval.UNKNOWN) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }
        // The interval's text is parsed once, then reused for the request and for the cache after
        // success.
        final int valueInt = Integer.valueOf(interval.value20());
        request.setPhotoTimelapseInterval(valueInt, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setTimelapseInterval(valueInt);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setPhotoAEBCount(PhotoAEBCount num, final CallbackWithNoParam callback) {
        // An UNKNOWN bracket count fails at once without a request.
        if(PhotoAEBCount.UNKNOWN == num) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }

        final int finalNum = Integer.valueOf(num.value20());
        request.setPhotoAEBCount(finalNum, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The AEB count is stored in the cache only after the camera has accepted it.
                CameraXB015Data.instance().setAebNumPerSecond(finalNum);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPhotoAEBCount(final CallbackWithOneParam<PhotoAEBCount> callback) {
        // Goes through this class's getPhotoTakingSettings. The AEB, burst and timelapse reads
        // each fetch the whole photo-taking settings and pick one field.
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings photoTakingSettings) {
                // The photos-at-once number is looked up by its decimal text, the inverse of the
                // parse in setPhotoAEBCount, e.g. 3 becomes "3".
                callback.onSuccess(PhotoAEBCount.find(String.valueOf(photoTakingSettings.getAEBModeSettings().getNumPhotosAtOnce())));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPhotoBurstCount(final CallbackWithOneParam<PhotoBurstCount> callback) {
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings photoTakingSettings) {
                // Burst count is read from the photos-per-second field and looked up the same way.
                callback.onSuccess(PhotoBurstCount.find(String.valueOf(photoTakingSettings.getBurstModeSettings().getNumPhotosPerSecond())));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getPhotoTimelapseInterval(final CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings photoTakingSettings) {
                // The timelapse interval number is turned into text for
                // PhotoTimelapseInterval.find.
                callback.onSuccess(PhotoTimelapseInterval.find(String.valueOf(photoTakingSettings.getTimelapseModeSettings().getInterval())));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getVideoEncoderConfiguration(int streamId, CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration> param) {
        // The stream index selects which encoder's configuration is fetched; the raw settings
        // object is returned.
        request.getVideoEncoderConfiguration(streamId,param);
    }

    @Override
    public void getPhotoTakingSettings(CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings> param) {
        // These plain getters return raw settings objects from the request layer, with no mapping
        // or caching.
        request.getPhotoTakingSettings(param);
    }

    @Override
    public void getRecordingSettings(CallbackWithOneParam<CameraAllSettings.RecordingSettings> param) {
        request.getRecordingSettings(param);
    }

    @Override
    public void getVideoSourceConfiguration(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> param) {
        request.getVideoSourceConfiguration(param);
    }

    @Override
    public void getVideoSourceConfigurationOptions(CallbackWithOneParam<CameraAllSettings.VideoSourceConfigurationOptions> param) {
        request.getVideoSourceConfigurationOptions(param);
    }

    @Override
    public void getCameraFocus(final CallbackWithOneParam<CameraAllSettings.Focus> callbackWithOneParam) {
        // Four cached entries are refreshed from the focus object before it is passed on
        // unchanged: mode, AF assist, MF assist and object distance.
        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus focus) {
                CameraXB015Data.instance().setFocusMode(focus.getMode());
                CameraXB015Data.instance().setAFAssistFocusEnable(focus.getAFAssistFocusEnable());
                CameraXB015Data.instance().setMFAssistFocusEnable(focus.getMFAssistFocusEnable());
                CameraXB015Data.instance().setObjectDistance(focus.getObjectDistance());
                callbackWithOneParam.onSuccess(focus);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callbackWithOneParam.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getFocusAFSpotArea(final CallbackWithOneParam<SpotMeteringArea> callbackWithOneParam) {
        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus focus) {
                SpotMeteringArea spotMeteringArea = new SpotMeteringArea();
                // Only the first entry of the AF meter's spot list is reported, so the reply needs
                // at least one spot.
                spotMeteringArea.X = focus.getAFMeter().getSpotArea().get(0).getX();
                spotMeteringArea.Y = focus.getAFMeter().getSpotArea().get(0).getY();
                callbackWithOneParam.onSuccess(spotMeteringArea);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callbackWithOneParam.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getCameraMode(final CallbackWithOneParam<MediaMode> callbackWithOneParam) {
        request.getCameraMode(new CallbackWithOneParam<CameraAllSettings.CameraMode>() {
            @Override
            public void onSuccess(CameraAllSettings.CameraMode cameraAllSettings) {
                // The camera mode code becomes a MediaMode through its find lookup.
                callbackWithOneParam.onSuccess(MediaMode.find(cameraAllSettings.getMode()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callbackWithOneParam.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getCameraAutoExposureState(CallbackWithOneParam<CameraAllSettings.AELock> param) {
        // Returns the raw AE lock object. getAutoExposureLockState is the variant that maps it to
        // the enum.
        request.getCameraAutoExposureState(param);
    }

    @Override
    public void setFocusAFSpotArea(int x,int y, CallbackWithNoParam param) {
        request.setFocusAFSpotArea(x, y, param);
    }

    @Override
    public void setFileNamingMode(FileNamingMode mode, CallbackWithNoParam param) {
        // The naming mode's numeric code is sent.
        request.setFileNamingMode(mode.getValue(),param);
    }

    @Override
    public void setVideoRotation(VideoRotation rotation, CallbackWithNoParam param) {
        // Rotation is set through the video source configuration command, using the rotation's
        // value.
        request.setVideoSourceConfiguration(rotation.getValue(),param);
    }

    @Override
    public void startEncryption(String password, CallbackWithNoParam param) {
        // The password text is forwarded unchanged.
        request.startEncryption(password, param);
    }

    @Override
    public void startDecryption(String password, final CallbackWithOneParam<Integer> callback) {
        request.startDecryption(password, new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                // The integer "status" parameter of the camera's reply is returned.
                callback.onSuccess(baseCameraMsgParser.getIntParam("status"));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // A failed request reaches the caller through onSuccess with -1, never through
                // onFailure, so callers must check the status value for -1.
                callback.onSuccess(-1);
            }
        });

    }

    @Override
    public void setVideoEncoderConfiguration(int index ,VideoEncoderConfiguration videoEncoderConfiguration, CallbackWithNoParam param){
        // A new settings object gets only the fields the caller set. A null encoding or resolution
        // is left at the new object's defaults.
        CameraAllSettings.VideoEncoderConfiguration configuration = new CameraAllSettings.VideoEncoderConfiguration();
        if(videoEncoderConfiguration.getEncoding() != null){
            configuration.setEncoding(videoEncoderConfiguration.getEncoding().getValue());
        }
        if(videoEncoderConfiguration.getVideoResolutionAndFps() != null){
            // Resolution and frame rate go as the toString text of VideoResolutionAndFps, the same
            // form setVideoResolutionAndFrameRate sends.
            configuration.setResolution(videoEncoderConfiguration.getVideoResolutionAndFps().toString());
        }
        request.setVideoEncoderConfiguration(index,configuration,param);
    }

    @Override
    public void setIrColor(IrColor irColor, CallbackWithNoParam param) {
        request.setIrColor(irColor, param);
    }

    @Override
    public void getIrColor(final CallbackWithOneParam<IrColor> callback) {
        request.getIrColor(new CallbackWithOneParam<CameraAllSettings.IrColor>() {
            @Override
            public void onSuccess(CameraAllSettings.IrColor irColor) {
                // The colour code maps to the public IrColor through find.
                callback.onSuccess(IrColor.find(irColor.getColor()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setIrPosition(IrPosition ir, CallbackWithNoParam param) {
        request.setIrPosition(ir, param);
    }

    @Override
    public void getIrPosition(final CallbackWithOneParam<IrPosition> callback) {
        request.getIrPosition(new CallbackWithOneParam<CameraAllSettings.IrPosition>() {
            @Override
            public void onSuccess(CameraAllSettings.IrPosition irPosition) {
                // The deltas of the reply become a new IrPosition.
                callback.onSuccess(new IrPosition(irPosition.getDeltaX(), irPosition.getDeltaY()));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setHDREnable(final boolean enable, final CallbackWithNoParam callback) {
        // The boolean becomes HDRStatus.Enable or Disable, and the same status is cached after the
        // camera accepts it.
        request.setHDREnable(enable ? HDRStatus.Enable : HDRStatus.Disable, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setHdrStatus(enable ? HDRStatus.Enable : HDRStatus.Disable);
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getHDRSetting(final CallbackWithOneParam<Boolean> callback) {
        request.getHDREnable(new CallbackWithOneParam<CameraAllSettings.HDRSetting>() {
            @Override
            public void onSuccess(CameraAllSettings.HDRSetting hdrSetting) {
                // The reply's value text must equal "Enable" exactly to count as on. Any other
                // text is cached and returned as disabled.
                CameraXB015Data.instance().setHdrStatus(hdrSetting.getValue().equals("Enable") ? HDRStatus.Enable : HDRStatus.Disable);
                callback.onSuccess(hdrSetting.getValue().equals("Enable") ? true : false);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setDeFogEnable(boolean enable, final CallbackWithNoParam callback) {
        // The wrapper forwards both outcomes unchanged and writes no cache entry.
        request.setDehazeEnable(enable,new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setDeFogStrength(int strength, final CallbackWithNoParam callback) {
        // Strength goes out as given, with no range check; the result is forwarded as is.
        request.setDehazeStrength(strength,new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getDeFogParams(final CallbackWithOneParam<DeFogParam> callback) {
        request.getDehazeSetting(new CallbackWithOneParam<DehazeSetting>() {
            @Override
            public void onSuccess(final DehazeSetting data) {
                // The DeFogParam reads the reply object each time a getter is called rather than
                // copying values at delivery. isEnable is true only for the exact status text
                // "Enable".
                callback.onSuccess(new DeFogParam() {
                    @Override
                    public boolean isEnable() {
                        return data.getStatus().equals("Enable");
                    }

                    @Override
                    public int getStrength() {
                        return data.getStrength();
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setImageRoiEnable(boolean enable, final CallbackWithNoParam callback) {
        // Same forwarding wrapper as the defog setters; nothing is cached.
        request.setImageRoiEnable(enable, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setImageRoiStrength(int strength, final CallbackWithNoParam callback) {
        request.setImageRoiStrength(strength, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void setImageRoiArea(int strength, int angle, final CallbackWithNoParam callback) {
        // Strength and angle are sent together through one settings-params request.
        request.setImageRoiSettingParams(strength, angle, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void getImageRoiParams(final CallbackWithOneParam<ImageRoiParam> callback) {
        request.getImageRoiSetting(new CallbackWithOneParam<ImageRoiSetting>() {
            @Override
            public void onSuccess(final ImageRoiSetting data) {
                // Like the defog result, this reads the reply each time a getter is called.
                callback.onSuccess(new ImageRoiParam() {
                    @Override
                    public boolean isEnable() {
                        return data.getStatus().equals("Enable");
                    }

                    @Override
                    public int getStrength() {
                        // Strength comes from the first ROI region. With no region list, or an
                        // empty one, 0 is returned.
                        if(data.getRoiRegion() != null && data.getRoiRegion().size() > 0) {
                            return data.getRoiRegion().get(0).getStrength();
                        }
                        return 0;
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setIrFlushShutter(CallbackWithNoParam param) {
        request.setIrFlushShutter(param);
    }

    @Override
    public void startMotionDelayShot(int timeout,CallbackWithNoParam param) {
        // The timeout value starts a motion delay shot. Stop, pause, resume and the interval and
        // duration setters below forward the same way.
        request.startMotionDelayShot(timeout,param);
    }

    @Override
    public void stopMotionDelayShot(CallbackWithNoParam param) {
        request.stopMotionDelayShot(param);
    }

    @Override
    public void pauseMotionDelayShot(CallbackWithNoParam param) {
        request.pauseMotionDelayShot(param);
    }

    @Override
    public void resumeMotionDelayShot(CallbackWithNoParam param) {
        request.resumeMotionDelayShot(param);
    }

    @Override
    public void setMotionDelayShotInterval(int timeout, CallbackWithNoParam param) {
        request.setMotionDelayShotInterval(timeout, param);
    }

    @Override
    public void getMotionDelayShotInterval(final CallbackWithOneParam<Integer> callback) {
        request.getMotionDelayShotInterval(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if(null != callback) {
                    try {
                        // The reply's "result" parameter is parsed as JSON and its integer
                        // Interval field is returned. A null callback skips parsing entirely.
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callback.onSuccess(jsonObject.getInt("Interval"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if(null != callback) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    @Override
    public void setMotionDelayShotDuration(int timeout, CallbackWithNoParam param) {
        request.setMotionDelayShotDuration(timeout, param);
    }

    @Override
    public void getMotionDelayShotDuration(final CallbackWithOneParam<Integer> callback) {
        request.getMotionDelayShotDuration(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser baseCameraMsgParser) {
                if(null != callback) {
                    try {
                        // Same parsing as the interval getter, reading the Duration field instead.
                        JSONObject jsonObject = new JSONObject(baseCameraMsgParser.getParam("result"));
                        callback.onSuccess(jsonObject.getInt("Duration"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if(null != callback) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam param) {
        // The RawFormat goes to the request layer unconverted.
        request.setMotionDelayShotKeepPhoto(format,param);
    }

    @Override
    public void getMotionDelayShotKeepPhoto(final CallbackWithOneParam<MotionPhotoInfo> callback) {
        request.getMotionDelayShotKeepPhoto(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(final BaseCameraMsgParser data) {
                // The result object defers parsing: each call to isEnable or getRawFormat parses
                // the reply's "result" JSON again.
                if(null != data) {
                    callback.onSuccess(new MotionPhotoInfo() {
                        @Override
                        public boolean isEnable() {
                            try {
                                JSONObject jsonObject = new JSONObject(data.getParam("result"));
                                // Enable must be exactly 1; a parse error also yields false.
                                return jsonObject.getInt("Enable") == 1;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return false;
                            }
                        }

                        @Override
                        public RawFormat getRawFormat() {
                            try {
                                JSONObject jsonObject = new JSONObject(data.getParam("result"));
                                // PicType text maps through RawFormat.find; a parse error yields
                                // RawFormat.UNKNOWN.
                                return RawFormat.find(jsonObject.getString("PicType"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return RawFormat.UNKNOWN;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if(null != callback) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    @Override
    public void setPipBlenderRatio(int visibleRatio, int thermalRatio, CallbackWithNoParam param) {
        // Both blend ratios go out in one request, visible first and thermal second.
        request.setPipBlenderRatio(visibleRatio,thermalRatio, param);
    }

    @Override
    public void getPipBlenderRatio(final CallbackWithOneParam<CameraAllSettings.PipBlenderRatio> param) {
        request.getPipBlenderRatio(param);
    }

    @Override
    public void getPipBlenderBase(CallbackWithOneParam<CameraAllSettings.PipBlenderBase> param) {
        request.getPipBlenderBase(param);
    }

    @Override
    public void setPipBlenderBase(final String value, CallbackWithNoParam param) {
        // The base is sent as the caller's raw text.
        request.setPipBlenderBase(value, param);
    }

    @Override
    public <T> void getSDCardStatus(Class<T> type, CallbackWithOneParam<T> callback) {
        // The caller chooses the class the reply is parsed into; getCameraAllSetting follows the
        // same pattern.
        request.getSDCardStatus(type, callback);
    }

    @Override
    public <T> void getCameraAllSetting(Class<T> type, CallbackWithOneParam<T> callback) {
        request.getAllSettings(type, callback);
    }

    @Override
    public void getCameraMainSetting(CallbackWithOneParam<CameraMainSetting> callback) {
        // Fixed to CameraMainSetting, just as the second-setting getter is fixed to
        // CameraSecondSetting.
        request.getMainSettings(CameraMainSetting.class, callback);
    }

    @Override
    public void getCameraSecondSetting(CallbackWithOneParam<CameraSecondSetting> callback) {
        request.getSecondSettings(CameraSecondSetting.class, callback);
    }

    @Override
    public void getSuperFeel(CallbackWithOneParam<CameraAllSettings.SuperFeelBean> callback) {
        request.getSuperFeel(callback);
    }

    @Override
    public void setAspectRatio(String resolution, CallbackWithNoParam callback) {
        // The aspect ratio is sent as the given resolution text.
        request.setAspectRatio(resolution, callback);
    }

    /** The format goes to the camera as its file type text (JPG, DNG, JPG+DNG). */
    @Override
    public void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        // A null format passes null to the request layer. Otherwise the PhotoFormat value is
        // looked up as a RawFormat and its protocol-2.0 text is sent.
        request.setPicType(format == null ? null : RawFormat.find(format.value()).value20(), callback);
    }

    @Override
    public void setPanoramicPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        // Same conversion for panorama photos, through the panoramic file type request.
        request.setPanoramicPicType(format == null ? null : RawFormat.find(format.value()).value20(), callback);
    }

    @Override
    public void getPanoramicPhotoFormat(final CallbackWithOneParam<PhotoFormat> callback) {
        request.getPanoramaAttr(new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser value) {
                if (callback != null) {
                    // optString gives empty text when PicType is absent rather than throwing. A
                    // RawFormat.UNKNOWN result becomes PhotoFormat.UNKNOWN; any other format maps
                    // back by value, the inverse of setPanoramicPhotoFormat.
                    RawFormat format = RawFormat.find(value.getResult().optString("PicType"));
                    callback.onSuccess(format == RawFormat.UNKNOWN ? PhotoFormat.UNKNOWN : PhotoFormat.find(format.value()));
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps, CallbackWithNoParam callback) {
        // Null passes through as null; otherwise the toString text of the resolution and
        // frame-rate pair is sent.
        request.setVideoResolution(resolutionAndFps == null ? null : resolutionAndFps.toString(), callback);
    }

    @Override
    public void setVideoFormat(VideoFormat format, CallbackWithNoParam callback) {
        // Unlike the neighbouring setters, a null format is refused here with
        // COMMAND_PARAMS_ARE_NULL and no request is made.
        if (format == null) {
            callback.onFailure(IxtetoError.COMMAND_PARAMS_ARE_NULL);
            return;
        }
        request.setVideoFileFormat(format.value(), callback);
    }

    @Override
    public void setVideoStandard(VideoStandard standard, CallbackWithNoParam callback) {
        // The standard is sent by its enum constant name; null stays null.
        request.setVideoStandard(standard == null ? null : standard.name(), callback);
    }

    /** Each "SettingChanged" event of the camera; null removes the listener. */
    @Override
    public void setSettingChangedListener(final CallbackWithOneParam<SettingEvent> listener) {
        if (listener == null) {
            // Removal uses the same "SettingChangedListener" key as the registration below, so the
            // two must keep the same key.
            BaseCameraRequest.instance().removeCameraEventsListener("SettingChangedListener");
            return;
        }
        BaseCameraRequest.instance().addCameraEventsListener("SettingChangedListener", new CallbackWithOneParam<CameraEvents>() {
            @Override
            public void onSuccess(CameraEvents events) {
                // Events of any other type are dropped. A matching event is passed on as a new
                // SettingEvent built with no arguments, so the listener learns only that a setting
                // changed.
                if ("SettingChanged".equals(events.getType())) {
                    listener.onSuccess(new SettingEvent());
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Errors from the event stream go straight to the listener.
                listener.onFailure(error);
            }
        });
    }
}
