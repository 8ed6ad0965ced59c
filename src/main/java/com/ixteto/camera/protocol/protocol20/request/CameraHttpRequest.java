/*
 * Builds and sends the protocol 2.0 camera commands, one public method per command. Each pairs a
 * method-name constant from the statically imported CameraParamsConfig with a JSONObject of
 * parameters built by obj. Setters with an object argument check it first, fail the callback
 * through fail and return before anything is sent; otherwise they go through sendNoResult. Getters
 * use sendForResult with the class to fill, or send when the caller takes the raw
 * BaseCameraMsgParser. Several setters share one camera method and differ only in the keys they
 * put in the params: SetVideoSourceConfiguration, SetRecordingSettings, SetFocus and
 * SetPhotoTakingSettings each serve three or more setters. Two listeners, for histograms and
 * autofocus state, register adapters by key with the inherited event dispatch and turn
 * CameraEvents into typed callbacks.
 */
package com.ixteto.camera.protocol.protocol20.request;

import com.ixteto.common.camera.media.VideoFormat;

import com.ixteto.common.camera.media.VideoRotation;

import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.FlirCameraAllSettings;
import com.ixteto.bean.camera.Histogram;
import com.ixteto.camera.protocol.protocol20.entity.CameraEvents;
import com.ixteto.camera.protocol.protocol20.entity.DehazeSetting;
import com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting;
import com.ixteto.camera.protocol.protocol20.entity.ShutterInternal;
import com.ixteto.camera.protocol.protocol20.entity.TrackingStatus;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.base.HDRStatus;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.visual.TrackMode;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.flirInternal.FLIRRadiometrySetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixteto.camera.protocol.protocol20.entity.CameraParamsConfig.*;

/**
 * The protocol 2.0 camera commands: each names a method of CameraParamsConfig and its params;
 * a get reads the answer's "result" into the matching CameraAllSettings part.
 */
public class CameraHttpRequest extends BaseCameraRequest {

    /**
     * Fixed key used both to add and to remove the histogram event adapter, so every
     * setHistogramListener call works on the same registration slot rather than one chosen by the
     * caller.
     */
    private static final String HISTOGRAM_LISTENER = "HistogramListener";

    public CameraHttpRequest() {
    }

    /**
     * Short alias for the inherited params helper, called with alternating keys and values. For
     * example, obj(param_X, 3, param_Y, 4) pairs param_X with 3 and param_Y with 4; nesting obj
     * calls builds nested objects.
     */
    private static JSONObject obj(Object... keysAndValues) {
        return params(keysAndValues);
    }

    /**
     * Returns true when value is null, after failing the callback with COMMAND_PARAMS_ARE_NULL;
     * callers return at once on true, so no command goes out. Because the parameter is the common
     * FailedCallback, both no-param and one-param callbacks are accepted.
     */
    private static boolean nullParam(Object value, com.ixteto.common.FailedCallback callback) {
        if (value == null) {
            fail(callback, IxtetoError.COMMAND_PARAMS_ARE_NULL);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------ mode, storage, card

    public void getCameraMode(CallbackWithOneParam<CameraAllSettings.CameraMode> callback) {
        // A null params argument sends the command with no arguments; the class passed along
        // decides how the answer is read.
        sendForResult(method_GetCameraMode, null, CameraAllSettings.CameraMode.class, callback);
    }

    public void setAlbumSaveLocation(SaveLocation location, CallbackWithNoParam callback) {
        if (nullParam(location, callback)) return;
        // The location's value20 form is what goes on the wire, not the enum itself; a null
        // location never reaches this line.
        sendNoResult(method_SetStorageType, obj(param_StorageType, location.value20()), callback);
    }

    public void getAlbumLocation(CallbackWithOneParam<CameraAllSettings.StorageType> callback) {
        sendForResult(method_GetStorageType, null, CameraAllSettings.StorageType.class, callback);
    }

    /**
     * The method name says FMC, but the command sent is GetMMCStatus and the answer fills an
     * MMCStatus.
     */
    public void getFMCStatus(CallbackWithOneParam<CameraAllSettings.MMCStatus> callback) {
        sendForResult(method_GetMMCStatus, null, CameraAllSettings.MMCStatus.class, callback);
    }

    public void formatFMC(CallbackWithNoParam callback) {
        // Sends StartFormatFMC with no params; no confirmation or state check happens here before
        // the command goes out.
        sendNoResult(method_StartFormatFMC, null, callback);
    }

    public void setDisplayMode(DisplayMode mode, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Uses the mode's getValue, while other enum setters here use value20 or getValue20; each
        // enum supplies its own wire form.
        sendNoResult(method_SetDisplayMode, obj(param_Mode, mode.getValue()), callback);
    }

    public void getDisplayMode(CallbackWithOneParam<CameraAllSettings.DisplayMode> callback) {
        sendForResult(method_GetDisplayMode, null, CameraAllSettings.DisplayMode.class, callback);
    }

    public void setFileNamingMode(int mode, CallbackWithNoParam callback) {
        // The int is sent under param_Mode as given, with no range check.
        sendNoResult(method_SetFileNamingMode, obj(param_Mode, mode), callback);
    }

    public void setProduceParametersEnable(int enable, CallbackWithNoParam callback) {
        // Writes the EnableSubtitleSn key of the recording settings. The int is sent unchanged,
        // not folded to 0 or 1 as the boolean setters below do.
        sendNoResult(method_SetRecordingSettings, obj(param_EnableSubtitleSn, enable), callback);
    }

    // ------------------------------------------------------------ exposure

    public void setShutterMode(ShutterMode mode, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Shutter mode goes under the SetShutter type key as the mode's getValue20.
        sendNoResult(method_SetShutter, obj(param_SetShutter_Type, mode.getValue20()), callback);
    }

    public void getShutterMode(CallbackWithOneParam<ShutterInternal> callback) {
        // Reads the answer into ShutterInternal, a protocol entity, rather than a
        // CameraAllSettings part.
        sendForResult(method_GetShutter, null, ShutterInternal.class, callback);
    }

    public void setShutter(ShutterSpeed speed, CallbackWithNoParam callback) {
        if (nullParam(speed, callback)) return;
        // The speed's getValue20 is sent as is, without the numeric parsing that the exposure and
        // ISO setters apply.
        sendNoResult(method_SetShutterSpeed, obj(param_Shutter, speed.getValue20()), callback);
    }

    public void getShutter(CallbackWithOneParam<CameraAllSettings.ShutterSpeed> callback) {
        sendForResult(method_GetShutterSpeed, null, CameraAllSettings.ShutterSpeed.class, callback);
    }

    public void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback) {
        if (nullParam(exposure, callback)) return;
        // The compensation is held as a string and parsed here. For example "-0.7" goes out as the
        // number -0.7. A non-numeric string throws NumberFormatException to the caller instead of
        // failing the callback.
        sendNoResult(method_SetImageExposure, obj(param_Exposure, Double.parseDouble(exposure.getValue20())), callback);
    }

    public void getExposure(CallbackWithOneParam<CameraAllSettings.ImageExposure> callback) {
        sendForResult(method_GetImageExposure, null, CameraAllSettings.ImageExposure.class, callback);
    }

    public void setISO(CameraISO iso, CallbackWithNoParam callback) {
        if (nullParam(iso, callback)) return;
        // ISO is parsed to an int, so "400" is sent as 400. A non-integer string throws
        // NumberFormatException out of this method, and no command is sent.
        sendNoResult(method_SetImageISO, obj(param_ISO, Integer.parseInt(iso.getValue20())), callback);
    }

    public void getISO(CallbackWithOneParam<CameraAllSettings.ImageISO> callback) {
        sendForResult(method_GetImageISO, null, CameraAllSettings.ImageISO.class, callback);
    }

    public void setExposureMode(ExposureMode mode, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Exposure mode is sent as the camera's gear under param_Gear, using the mode's value20.
        sendNoResult(method_SetCameraGear, obj(param_Gear, mode.value20()), callback);
    }

    public void getExposureMode(CallbackWithOneParam<CameraAllSettings.CameraGear> callback) {
        sendForResult(method_GetCameraGear, null, CameraAllSettings.CameraGear.class, callback);
    }

    public void setIRIS(CameraAperture aperture, CallbackWithNoParam callback) {
        if (nullParam(aperture, callback)) return;
        // The aperture string is parsed to a double, so "2.8" goes out as 2.8; unparsable text
        // throws before anything is sent.
        sendNoResult(method_SetIRIS, obj(param_IrisValue, Double.parseDouble(aperture.getValue20())), callback);
    }

    public void getIRIS(CallbackWithOneParam<CameraAllSettings.IRIS> callback) {
        sendForResult(method_GetIRIS, null, CameraAllSettings.IRIS.class, callback);
    }

    public void setAutoExposureLockState(AutoExposureLockState state, CallbackWithNoParam callback) {
        // Only LOCK and UNLOCK pass. Null and every other constant fail with
        // COMMAND_PARAMS_ARE_INVALID, which also covers the null case without nullParam. LOCK is
        // sent as 1 and UNLOCK as 0.
        if (state != AutoExposureLockState.LOCK && state != AutoExposureLockState.UNLOCK) {
            fail(callback, IxtetoError.COMMAND_PARAMS_ARE_INVALID);
            return;
        }
        sendNoResult(method_SetAELock, obj(param_Locked, state == AutoExposureLockState.LOCK ? 1 : 0), callback);
    }

    public void getAutoExposureLockState(CallbackWithOneParam<CameraAllSettings.AELock> callback) {
        sendForResult(method_GetAELock, null, CameraAllSettings.AELock.class, callback);
    }

    public void getCameraAutoExposureState(CallbackWithOneParam<CameraAllSettings.AELock> callback) {
        // Same command as getAutoExposureLockState; the AE state is read from the AE lock answer.
        getAutoExposureLockState(callback);
    }

    public void setSpotMeteringArea(int x, int y, CallbackWithNoParam callback) {
        // Coordinates are sent as given; this method makes no check of their range or frame space.
        sendNoResult(method_SetLocationMeter, obj(param_X, x, param_Y, y), callback);
    }

    public void getSpotMeteringArea(CallbackWithOneParam<CameraAllSettings.LocationMeter> callback) {
        sendForResult(method_GetLocationMeter, null, CameraAllSettings.LocationMeter.class, callback);
    }

    public void setAntiFlicker(AntiFlicker antiFlicker, CallbackWithNoParam callback) {
        if (nullParam(antiFlicker, callback)) return;
        // Anti-flicker, 3D noise reduction, rotation and video standard all go through
        // SetVideoSourceConfiguration, each call carrying only its own key.
        sendNoResult(method_SetVideoSourceConfiguration, obj(param_AntiFlicker, antiFlicker.value20()), callback);
    }

    public void getAntiFlicker(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> callback) {
        // No separate command exists for anti-flicker; it is read from the whole video source
        // configuration.
        getVideoSourceConfiguration(callback);
    }

    public void set3DNoiseReductionEnable(boolean enable, CallbackWithNoParam callback) {
        // The boolean is sent as 1 for true and 0 for false under param_Enable3DNR.
        sendNoResult(method_SetVideoSourceConfiguration, obj(param_Enable3DNR, enable ? 1 : 0), callback);
    }

    public void setVideoSourceConfiguration(String rotation, CallbackWithNoParam callback) {
        // The string is resolved with VideoRotation.find, and its int value is sent through the
        // overload below.
        setVideoSourceConfiguration(VideoRotation.find(rotation).value, callback);
    }

    public void setVideoSourceConfiguration(int rotation, CallbackWithNoParam callback) {
        // The rotation int is sent as is, so callers using this overload skip the VideoRotation
        // lookup.
        sendNoResult(method_SetVideoSourceConfiguration, obj(param_Rotation, rotation), callback);
    }

    public void getVideoSourceConfiguration(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> callback) {
        // Reads the whole video source configuration; the anti-flicker getter reuses this call.
        sendForResult(method_GetVideoSourceConfiguration, null, CameraAllSettings.VideoSourceConfiguration.class, callback);
    }

    public void getVideoSourceConfigurationOptions(CallbackWithOneParam<CameraAllSettings.VideoSourceConfigurationOptions> callback) {
        // Reads the options set into its own class, separate from the current configuration.
        sendForResult(method_GetVideoSourceConfigurationOptions, null, CameraAllSettings.VideoSourceConfigurationOptions.class, callback);
    }

    // ------------------------------------------------------------ colour

    public void setWhiteBalance(WhiteBalance whiteBalance, CallbackWithNoParam callback) {
        // The object is checked before its type; with the short-circuit, type is only read once
        // whiteBalance is known to be non-null. colorTemperature is sent whatever the mode.
        if (nullParam(whiteBalance, callback) || nullParam(whiteBalance.type, callback)) return;
        sendNoResult(method_SetWhiteBalance, obj(param_Mode, whiteBalance.type.value20(), param_ColorTemperature, whiteBalance.colorTemperature), callback);
    }

    public void getWhiteBalance(CallbackWithOneParam<CameraAllSettings.WhiteBalance> callback) {
        sendForResult(method_GetWhiteBalance, null, CameraAllSettings.WhiteBalance.class, callback);
    }

    public void getColorTemperature(CallbackWithOneParam<CameraAllSettings.WhiteBalance> callback) {
        // Colour temperature has no command of its own; it comes back inside the white balance
        // answer.
        getWhiteBalance(callback);
    }

    public void setColorStyle(ColorStyle style, CallbackWithNoParam callback) {
        if (nullParam(style, callback)) return;
        // Colour style goes under param_Color as value20, the same key the infrared colour setter
        // uses with its own command.
        sendNoResult(method_SetImageColor, obj(param_Color, style.value20()), callback);
    }

    public void getColorStyle(CallbackWithOneParam<CameraAllSettings.ImageColor> callback) {
        sendForResult(method_GetImageColor, null, CameraAllSettings.ImageColor.class, callback);
    }

    public void setPhotoStyle(PhotoStyleType type, CallbackWithNoParam callback) {
        if (nullParam(type, callback)) return;
        // Preset styles send only the style code; the custom setter below adds the adjustment
        // values.
        sendNoResult(method_SetImageStyle, obj(param_Style, type.value20()), callback);
    }

    public void setCameraCustomPhotoStyle(int contrast, int hue, int saturation, CallbackWithNoParam callback) {
        // Sends the Custom style code together with contrast, hue and saturation in one command,
        // so the style switch and its values arrive together; the ints are not range-checked.
        sendNoResult(method_SetImageStyle, obj(param_Style, PhotoStyleType.Custom.value20(), param_Contrast, contrast,
                param_Hue, hue, param_Saturation, saturation), callback);
    }

    public void getPhotoStyle(CallbackWithOneParam<CameraAllSettings.ImageStyle> callback) {
        sendForResult(method_GetImageStyle, null, CameraAllSettings.ImageStyle.class, callback);
    }

    public void setHDREnable(HDRStatus status, CallbackWithNoParam callback) {
        if (nullParam(status, callback)) return;
        // HDR state goes as the enum constant's name string, for example "Enable", rather than as
        // a number.
        sendNoResult(method_SetHDRSetting, obj(param_EnableHDR, status.name()), callback);
    }

    public void getHDREnable(CallbackWithOneParam<CameraAllSettings.HDRSetting> callback) {
        sendForResult(method_GetHDRSetting, null, CameraAllSettings.HDRSetting.class, callback);
    }

    public void setDehazeEnable(boolean enable, CallbackWithNoParam callback) {
        // Dehaze reuses the HDRStatus names for its Status string: true sends "Enable" and false
        // sends "Disable".
        sendNoResult(method_SetDehazeSetting, obj(param_Status, enable ? HDRStatus.Enable.name() : HDRStatus.Disable.name()), callback);
    }

    public void setDehazeStrength(int strength, CallbackWithNoParam callback) {
        // Strength is sent alone, without a Status key; the value is not range-checked.
        sendNoResult(method_SetDehazeSetting, obj(param_Strength, strength), callback);
    }

    public void getDehazeSetting(CallbackWithOneParam<DehazeSetting> callback) {
        // The answer is read into the DehazeSetting protocol entity.
        sendForResult(method_GetDehazeSetting, null, DehazeSetting.class, callback);
    }

    public void setImageRoiEnable(boolean enable, CallbackWithNoParam callback) {
        // Like dehaze, ROI enable sends "Enable" or "Disable" from HDRStatus names under
        // param_Status.
        sendNoResult(param_SetImageRoiSetting, obj(param_Status, enable ? HDRStatus.Enable.name() : HDRStatus.Disable.name()), callback);
    }

    public void setImageRoiStrength(int strength, CallbackWithNoParam callback) {
        // Delegates with angle 0, so the single region sent carries Angle 0 alongside the
        // strength.
        setImageRoiSettingParams(strength, 0, callback);
    }

    public void setImageRoiSettingParams(int strength, int angle, CallbackWithNoParam callback) {
        // The camera takes a list of regions; one region object holding param_Strength and the
        // literal key "Angle" is wrapped in a JSONArray. For example, strength 5 with angle 90
        // sends RoiRegion as a one-element array holding 5 and 90.
        JSONArray regions = new JSONArray().put(obj(param_Strength, strength, "Angle", angle));
        sendNoResult(param_SetImageRoiSetting, obj("RoiRegion", regions), callback);
    }

    public void getImageRoiSetting(CallbackWithOneParam<ImageRoiSetting> callback) {
        sendForResult(method_GetImageRoiSetting, null, ImageRoiSetting.class, callback);
    }

    // ------------------------------------------------------------ histogram, subtitles

    public void isHistogramStatusEnable(CallbackWithOneParam<CameraAllSettings.HistogramSettings> callback) {
        // Reads the histogram settings; the caller checks the enable state in the returned object.
        sendForResult(method_GetHistogramSettings, null, CameraAllSettings.HistogramSettings.class, callback);
    }

    /** Histograms come as "Histogram" events ("Data": comma-separated counts); null stops them. */
    public void setHistogramListener(final CallbackWithOneParam<Histogram> listener) {
        // For a null listener, the adapter is removed first, then histogram output is switched off
        // with param_Enable 0. That send passes a null callback, so its outcome is not reported to
        // anyone.
        if (listener == null) {
            removeCameraEventsListener(HISTOGRAM_LISTENER);
            sendNoResult(method_SetHistogramSettings, obj(param_Enable, 0), null);
            return;
        }
        // The adapter acts only on events whose type is "Histogram"; any other event reaching it
        // is dropped.
        addCameraEventsListener(HISTOGRAM_LISTENER, new CallbackWithOneParam<CameraEvents>() {
            @Override
            public void onSuccess(CameraEvents events) {
                if ("Histogram".equals(events.getType())) {
                    try {
                        // Histogram.parse builds the Histogram from the Data text. A
                        // NumberFormatException from it is reported to the listener as
                        // COMMON_PARSER_PARAMETER_FAILED instead of escaping the event dispatch.
                        listener.onSuccess(Histogram.parse(events.getMap().get("Data")));
                    } catch (NumberFormatException e) {
                        listener.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Failures from the event source are passed straight to the caller's listener.
                listener.onFailure(error);
            }
        });
        // The adapter is registered before param_Enable 1 goes out, so histogram events that
        // follow the enable already find a handler.
        sendNoResult(method_SetHistogramSettings, obj(param_Enable, 1), null);
    }

    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback) {
        // The subtitle flag becomes 1 or 0 under param_EnableSubtitle in the recording settings.
        sendNoResult(method_SetRecordingSettings, obj(param_EnableSubtitle, enable ? 1 : 0), callback);
    }

    public void isSubtitleEnable(CallbackWithOneParam<CameraAllSettings.RecordingSettings> callback) {
        // Subtitle state is read from the whole recording settings answer.
        getRecordingSettings(callback);
    }

    public void getRecordingSettings(CallbackWithOneParam<CameraAllSettings.RecordingSettings> callback) {
        sendForResult(method_GetRecordingSettings, null, CameraAllSettings.RecordingSettings.class, callback);
    }

    public void setAutoSnapshotEnable(boolean enable, CallbackWithNoParam callback) {
        // Auto snapshot settings nest inside the recording settings: true sends param_AutoSnapshot
        // holding an object whose param_Enable is 1.
        sendNoResult(method_SetRecordingSettings, obj(param_AutoSnapshot, obj(param_Enable, enable ? 1 : 0)), callback);
    }

    public void setAutoSnapshotInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback) {
        // Null and UNKNOWN are both rejected with COMMAND_PARAMS_ARE_INVALID. Other intervals send
        // their value() nested under param_AutoSnapshot, with no Enable key.
        if (interval == null || interval == VideoSnapshotTimelapseInterval.UNKNOWN) {
            fail(callback, IxtetoError.COMMAND_PARAMS_ARE_INVALID);
            return;
        }
        sendNoResult(method_SetRecordingSettings, obj(param_AutoSnapshot, obj(param_Interval, interval.value())), callback);
    }

    // ------------------------------------------------------------ focus and zoom

    public void setFocusMode(LensFocusMode mode, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Focus mode uses the mode's value(), not a value20 form.
        sendNoResult(method_SetFocus, obj(param_focus_mode, mode.value()), callback);
    }

    public void getCameraFocus(CallbackWithOneParam<CameraAllSettings.Focus> callback) {
        sendForResult(method_GetFocus, null, CameraAllSettings.Focus.class, callback);
    }

    public void getFocusMode(CallbackWithOneParam<CameraAllSettings.Focus> callback) {
        // Mode and distance share the single GetFocus answer; this and the next getter are aliases
        // of getCameraFocus.
        getCameraFocus(callback);
    }

    public void getFocusDistance(CallbackWithOneParam<CameraAllSettings.Focus> callback) {
        getCameraFocus(callback);
    }

    public void setManualFocusDistance(int objectDistance, CallbackWithNoParam callback) {
        // A manual distance is sent together with MANUAL_FOCUS mode in the same SetFocus command,
        // so the camera gets mode and distance in one message.
        sendNoResult(method_SetFocus, obj(param_focus_mode, LensFocusMode.MANUAL_FOCUS.value(), param_MF_Meter_Mode_ObjectDistance, objectDistance), callback);
    }

    public void setManualFocusMeter(int x, int y, CallbackWithNoParam callback) {
        // Alias for setFocusMFSpotArea, sending the same command.
        setFocusMFSpotArea(x, y, callback);
    }

    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        // The MF spot area is a single nested object with param_X and param_Y, not a list as in
        // the AF form below.
        sendNoResult(method_SetFocus, obj(param_MFSpotArea, obj(param_X, x, param_Y, y)), callback);
    }

    public void setFocusAFSpotArea(int x, int y, CallbackWithNoParam callback) {
        // The AF spot goes as a one-element list inside the AF meter mode object, with param_Mode
        // fixed to 1. For example, x 100 and y 200 become a list holding one object with X 100 and
        // Y 200.
        JSONArray area = new JSONArray().put(obj(param_X, x, param_Y, y));
        sendNoResult(method_SetFocus, obj(param_AF_Meter_Mode, obj(param_Mode, 1, param_AF_Meter_Mode_SpotArea, area)), callback);
    }

    public void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback) {
        // Alias for setFocusAFSpotArea, sending the same command.
        setFocusAFSpotArea(x, y, callback);
    }

    public void setCameraAFAssistFocusEnable(int enable, CallbackWithNoParam callback) {
        // The int goes to SetFocus as given; it is not folded to 0 or 1.
        sendNoResult(method_SetFocus, obj(param_AFAssistFocusEnable, enable), callback);
    }

    public void setCameraMFAssistFocusEnable(int enable, CallbackWithNoParam callback) {
        sendNoResult(method_SetFocus, obj(param_MFAssistFocusEnable, enable), callback);
    }

    /**
     * Focus state comes as "AFStatus" events: "Status" Fuzzy/Clear and "SpotArea", a JSON list of
     * {"X","Y"}. A null listener stops it.
     */
    public void setAutoFocusStateListener(String key, final CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> listener) {
        // Unlike the histogram listener, the key comes from the caller. Nothing is sent to the
        // camera either to start or to stop these events; a null listener only removes the adapter
        // under key.
        if (listener == null) {
            removeCameraEventsListener(key);
            return;
        }
        addCameraEventsListener(key, new CallbackWithOneParam<CameraEvents>() {
            @Override
            public void onSuccess(CameraEvents events) {
                // Events of any other type reach this adapter and are ignored.
                if (!"AFStatus".equals(events.getType())) {
                    return;
                }
                List<SpotMeteringArea> areas = new ArrayList<>();
                String spots = events.getMap().get(param_AF_Meter_Mode_SpotArea);
                try {
                    // A missing SpotArea entry is parsed as "[]", so the listener still gets the
                    // status with an empty area list.
                    JSONArray array = new JSONArray(spots == null ? "[]" : spots);
                    for (int i = 0; i < array.length(); i++) {
                        SpotMeteringArea area = new SpotMeteringArea();
                        // optInt gives 0 when X or Y is missing or not a number, so a malformed
                        // point becomes 0 and is still added.
                        area.X = array.getJSONObject(i).optInt(param_X);
                        area.Y = array.getJSONObject(i).optInt(param_Y);
                        areas.add(area);
                    }
                } catch (JSONException e) {
                    // Text that is not a JSON list of objects fails the listener with
                    // COMMON_PARSER_PARAMETER_FAILED, and onSuccess is skipped for that event.
                    listener.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                    return;
                }
                // LensFocusStatus.find turns the Status string into the enum. A fresh area list is
                // built for each event, so the listener may keep it.
                listener.onSuccess(LensFocusStatus.find(events.getMap().get(param_Status)), areas);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        // Delegates to the inherited takePhoto with argument 1.
        takePhoto(1, callback);
    }

    public void setDigitalZoomScale(int scale, CallbackWithNoParam callback) {
        // The scale is sent as given under param_ZoomValue; this method does no check against
        // supported factors.
        sendNoResult(method_SetZoomFactor, obj(param_ZoomValue, scale), callback);
    }

    public void getDigitalZoomScale(CallbackWithOneParam<CameraAllSettings.ZoomFactor> callback) {
        sendForResult(method_GetZoomFactor, null, CameraAllSettings.ZoomFactor.class, callback);
    }

    // ------------------------------------------------------------ photo modes

    public void setPhotoBurstCount(int count, CallbackWithNoParam callback) {
        // Burst, timelapse and AEB counts each nest in their own settings object inside
        // SetPhotoTakingSettings. Here count becomes param_NumPhotosPerSecond under
        // param_BurstModeSettings.
        sendNoResult(method_SetPhotoTakingSettings, obj(param_BurstModeSettings, obj(param_NumPhotosPerSecond, count)), callback);
    }

    public void setPhotoTimelapseInterval(int interval, CallbackWithNoParam callback) {
        // The interval goes under param_Interval inside param_TimelapseModeSettings, unchecked.
        sendNoResult(method_SetPhotoTakingSettings, obj(param_TimelapseModeSettings, obj(param_Interval, interval)), callback);
    }

    public void setPhotoAEBCount(int count, CallbackWithNoParam callback) {
        // The count goes under param_NumPhotosAtOnce inside param_AEBModeSettings, unchecked.
        sendNoResult(method_SetPhotoTakingSettings, obj(param_AEBModeSettings, obj(param_NumPhotosAtOnce, count)), callback);
    }

    public void getPhotoTakingSettings(CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings> callback) {
        // One answer carries all photo-taking settings, including the nested burst, timelapse and
        // AEB parts set above.
        sendForResult(method_GetPhotoTakingSettings, null, CameraAllSettings.PhotoTakingSettings.class, callback);
    }

    public void startMotionDelayShot(int delaySeconds, CallbackWithNoParam callback) {
        // The delay is sent as given under param_DelaySeconds.
        sendNoResult(method_StartMotionDelayShot, obj(param_DelaySeconds, delaySeconds), callback);
    }

    public void stopMotionDelayShot(CallbackWithNoParam callback) {
        // Stop, pause and resume take no params, and this class keeps no state about the shot;
        // order is left to the camera.
        sendNoResult(method_StopMotionDelayShot, null, callback);
    }

    public void pauseMotionDelayShot(CallbackWithNoParam callback) {
        sendNoResult(method_PauseMotionDelayShot, null, callback);
    }

    public void resumeMotionDelayShot(CallbackWithNoParam callback) {
        sendNoResult(method_ResumeMotionDelayShot, null, callback);
    }

    public void setMotionDelayShotInterval(int interval, CallbackWithNoParam callback) {
        // The interval is sent unchecked under param_Interval.
        sendNoResult(method_SetMotionDelayShotInterval, obj(param_Interval, interval), callback);
    }

    public void getMotionDelayShotInterval(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        // Getters that use send give the caller the raw BaseCameraMsgParser and leave reading the
        // fields to it.
        send(method_GetMotionDelayShotInterval, null, callback);
    }

    public void setMotionDelayShotDuration(int duration, CallbackWithNoParam callback) {
        // The duration is sent unchecked under param_Duration.
        sendNoResult(method_SetMotionDelayShotDuration, obj(param_Duration, duration), callback);
    }

    public void getMotionDelayShotDuration(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetMotionDelayShotDuration, null, callback);
    }

    public void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam callback) {
        if (nullParam(format, callback)) return;
        // UNKNOWN means no kept photo: Enable becomes 0, but UNKNOWN's value20 is still sent as
        // param_PicType. Any other format sends Enable 1 with that format's code.
        boolean keep = format != RawFormat.UNKNOWN;
        sendNoResult(method_SetMotionDelayShotKeepPhoto, obj(param_Enable, keep ? 1 : 0, param_PicType, format.value20()), callback);
    }

    public void getMotionDelayShotKeepPhoto(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetMotionDelayShotKeepPhoto, null, callback);
    }

    // ------------------------------------------------------------ video encoder

    public void setVideoEncoderConfiguration(int streamId, CameraAllSettings.VideoEncoderConfiguration configuration, CallbackWithNoParam callback) {
        if (nullParam(configuration, callback)) return;
        // Stream id and encoding are always sent. The resolution is added only when non-null, so a
        // missing resolution leaves the key out instead of sending null.
        JSONObject params = obj(param_StreamId, streamId, param_Encoding, configuration.getEncoding());
        if (configuration.getResolution() != null) {
            try {
                // put declares JSONException; it is caught and ignored, in which case the command
                // goes out without a resolution.
                params.put(param_Resolution, configuration.getResolution());
            } catch (JSONException ignored) {
            }
        }
        sendNoResult(method_SetVideoEncoderConfiguration, params, callback);
    }

    public void getVideoEncoderConfiguration(int streamId, CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration> callback) {
        // The stream id goes in the params of this get, so each stream's configuration is read
        // separately.
        sendForResult(method_GetVideoEncoderConfiguration, obj(param_StreamId, streamId), CameraAllSettings.VideoEncoderConfiguration.class, callback);
    }

    // ------------------------------------------------------------ tracking

    public void setTrackingGoalArea(TrackingTarget target, CallbackWithNoParam callback) {
        if (nullParam(target, callback)) return;
        // The target is sent as four ratios of the frame, from its xRatio, yRatio, widthRatio and
        // heightRatio fields.
        sendNoResult(method_SetGoalArea, obj(param_RegionX, target.xRatio, param_RegionY, target.yRatio,
                param_RegionW, target.widthRatio, param_RegionH, target.heightRatio), callback);
    }

    public void stopTracking(CallbackWithNoParam callback) {
        sendNoResult(method_StopTracking, null, callback);
    }

    public void setTrackingMode(String mode, CallbackWithNoParam callback) {
        // The mode string goes under param_Action unchecked; null is not rejected here.
        sendNoResult(method_SetTrackPattern, obj(param_Action, mode), callback);
    }

    public void getTrackingMode(CallbackWithOneParam<TrackingStatus> callback) {
        // Reads the tracking status entity, which carries the mode.
        sendForResult(method_GetTrackStatus, null, TrackingStatus.class, callback);
    }

    // ------------------------------------------------------------ encryption

    public void startEncryption(String password, CallbackWithNoParam callback) {
        if (nullParam(password, callback)) return;
        // The password is sent unchanged under param_encryptionTxt.
        sendNoResult(method_StartEncryption, obj(param_encryptionTxt, password), callback);
    }

    public void startDecryption(String password, CallbackWithOneParam<BaseCameraMsgParser> callback) {
        if (nullParam(password, callback)) return;
        // The password goes under param_hashKey as given, and the raw parser is returned to the
        // caller.
        send(method_StartDecryption, obj(param_hashKey, password), callback);
    }

    // ------------------------------------------------------------ infrared

    public void setIrColor(IrColor color, CallbackWithNoParam callback) {
        if (nullParam(color, callback)) return;
        // IR colour uses param_Color with value20, the same key as the visible colour style but a
        // different command.
        sendNoResult(method_SetIrColor, obj(param_Color, color.value20()), callback);
    }

    public void getIrColor(CallbackWithOneParam<CameraAllSettings.IrColor> callback) {
        sendForResult(method_GetIrColor, null, CameraAllSettings.IrColor.class, callback);
    }

    public void setIrPosition(IrPosition position, CallbackWithNoParam callback) {
        if (nullParam(position, callback)) return;
        // Sends the position's deltas as two separate keys, taken from getDeltaX and getDeltaY.
        sendNoResult(method_SetIrPosition, obj(param_IrPosition_DeltaX, position.getDeltaX(), param_IrPosition_DeltaY, position.getDeltaY()), callback);
    }

    public void getIrPosition(CallbackWithOneParam<CameraAllSettings.IrPosition> callback) {
        sendForResult(method_GetIrPosition, null, CameraAllSettings.IrPosition.class, callback);
    }

    public void setIrFlushShutter(CallbackWithNoParam callback) {
        // Triggers the IR shutter flush with no params.
        sendNoResult(method_SetIrFlushShutter, null, callback);
    }

    public void setPipBlenderRatio(int visibleRatio, int thermalRatio, CallbackWithNoParam callback) {
        // The two ratios go under literal keys, with no check that they sum to any total.
        sendNoResult(method_SetPipBlenderRatio, obj("VisibleRatio", visibleRatio, "ThermalRatio", thermalRatio), callback);
    }

    public void getPipBlenderRatio(CallbackWithOneParam<CameraAllSettings.PipBlenderRatio> callback) {
        sendForResult(method_GetPipBlenderRatio, null, CameraAllSettings.PipBlenderRatio.class, callback);
    }

    public void setPipBlenderBase(String base, CallbackWithNoParam callback) {
        if (nullParam(base, callback)) return;
        // The base string goes under the literal key "Base" unchecked.
        sendNoResult(method_SetPipBlenderBase, obj("Base", base), callback);
    }

    public void getPipBlenderBase(CallbackWithOneParam<CameraAllSettings.PipBlenderBase> callback) {
        sendForResult(method_GetPipBlenderBase, null, CameraAllSettings.PipBlenderBase.class, callback);
    }

    public void setRadiometrySettings(FLIRRadiometrySetting setting, CallbackWithNoParam callback) {
        if (nullParam(setting, callback)) return;
        // A null temperature unit or sky condition is passed on as null instead of causing an
        // exception; the spot-meter flag becomes 1 or 0. The other values are sent as the getters
        // return them.
        sendNoResult(method_SetRadiometrySettings, obj(param_AirTemp, setting.getAirTemp(), param_Emissivity, setting.getEmissivity(),
                param_Humidity, setting.getHumidity(), param_SubjectDistance, setting.getSubjectDistance(),
                param_TempUnit, setting.getTempUnit() == null ? null : setting.getTempUnit().getValue(),
                param_SkyCond, setting.getSkyCond() == null ? null : setting.getSkyCond().getValue(),
                param_SpotMeter, setting.isSpotMeter() ? 1 : 0), callback);
    }

    public void getRadiometrySettings(CallbackWithOneParam<FlirCameraAllSettings.RadiometrySettings> callback) {
        // The answer fills the FLIR radiometry settings class, not a CameraAllSettings part.
        sendForResult(method_GetRadiometrySettings, null, FlirCameraAllSettings.RadiometrySettings.class, callback);
    }

    // ------------------------------------------------------------ photo and video formats

    /** Sets the photo size (e.g. "8000x6000", see PhotoAspectRatio.value). */
    public void setAspectRatio(String resolution, CallbackWithNoParam callback) {
        if (nullParam(resolution, callback)) return;
        // The size goes into SetPhotoTakingSettings under param_Resolution, the key name the video
        // setters use with a different command.
        sendNoResult(method_SetPhotoTakingSettings, obj(param_Resolution, resolution), callback);
    }

    /** Sets the photo file type as the camera names it ("JPG", "DNG", "JPG+DNG"). */
    public void setPicType(String picType, CallbackWithNoParam callback) {
        if (nullParam(picType, callback)) return;
        sendNoResult(method_SetPhotoTakingSettings, obj(param_PicType, picType), callback);
    }

    public void setPanoramicPicType(String picType, CallbackWithNoParam callback) {
        if (nullParam(picType, callback)) return;
        // The panorama type uses its own SetPanoramaAttr command rather than the photo-taking
        // settings.
        sendNoResult(method_SetPanoramaAttr, obj(param_PicType, picType), callback);
    }

    public void getPanoramaAttr(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetPanoramaAttr, null, callback);
    }

    /** Sets the main stream's resolution and frame rate (e.g. "3840x2160p30"). */
    public void setVideoResolution(String resolutionAndFps, CallbackWithNoParam callback) {
        if (nullParam(resolutionAndFps, callback)) return;
        // Stream 0 is fixed here, and no encoding key is sent, unlike
        // setVideoEncoderConfiguration, which sends both.
        sendNoResult(method_SetVideoEncoderConfiguration, obj(param_StreamId, 0, param_Resolution, resolutionAndFps), callback);
    }

    public void setVideoFileFormat(String fileFormat, CallbackWithNoParam callback) {
        // The string is resolved with VideoFormat.find, and its int value is sent by the overload
        // below.
        setVideoFileFormat(VideoFormat.find(fileFormat).value, callback);
    }

    public void setVideoFileFormat(int fileFormat, CallbackWithNoParam callback) {
        // The file format int goes into the recording settings under param_FileFormat.
        sendNoResult(method_SetRecordingSettings, obj(param_FileFormat, fileFormat), callback);
    }

    /** Sets the video standard ("NTSC" or "PAL"). */
    public void setVideoStandard(String standard, CallbackWithNoParam callback) {
        if (nullParam(standard, callback)) return;
        // The standard string goes under param_VideoStandard in the video source configuration,
        // unchecked beyond null.
        sendNoResult(method_SetVideoSourceConfiguration, obj(param_VideoStandard, standard), callback);
    }

    public <T> void getSDCardStatus(Class<T> type, CallbackWithOneParam<T> callback) {
        // These generic getters let the caller choose the class the answer is read into.
        sendForResult(method_GetSDCardStatus, null, type, callback);
    }

    public <T> void getAllSettings(Class<T> type, CallbackWithOneParam<T> callback) {
        sendForResult(method_GetAllSettings, null, type, callback);
    }

    public <T> void getMainSettings(Class<T> type, CallbackWithOneParam<T> callback) {
        sendForResult(method_GetMainSettings, null, type, callback);
    }

    public <T> void getSecondSettings(Class<T> type, CallbackWithOneParam<T> callback) {
        sendForResult(method_GetSecondSettings, null, type, callback);
    }

    public void getSuperFeel(CallbackWithOneParam<CameraAllSettings.SuperFeelBean> callback) {
        // Sends the same GET_CAMERA_NIGHT command as getSuperNightSetting, but reads the answer
        // into SuperFeelBean instead of returning the raw parser.
        sendForResult(method_GET_CAMERA_NIGHT, null, CameraAllSettings.SuperFeelBean.class, callback);
    }

    // ------------------------------------------------------------ infrared image

    public void setIrImageMode(ImageMode mode, int lum, int contrast, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // The mode's value() is sent with brightness and contrast in one command; lum and contrast
        // are unchecked.
        sendNoResult(method_SetIrImageMode, obj(param_ImageMode, mode.value(), param_Lum, lum, param_Contrast, contrast), callback);
    }

    public void getIrImageMode(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrImageMode, null, callback);
    }

    public void resetIrImageSettings(CallbackWithNoParam callback) {
        // Resets the IR image settings with no params.
        sendNoResult(method_ResetIrImageSettings, null, callback);
    }

    public void setIrEnhance(boolean enable, int strength, CallbackWithNoParam callback) {
        // The enable flag becomes 1 or 0, and the strength is sent even when enable is false.
        sendNoResult(method_SetIrEnhance, obj(param_Enable, enable ? 1 : 0, param_Strength, strength), callback);
    }

    public void getIrEnhance(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrEnhance, null, callback);
    }

    public void setIrDeNoise(boolean enable, CallbackWithNoParam callback) {
        // IR denoise goes through the SetIrNr command as 1 or 0.
        sendNoResult(method_SetIrNr, obj(param_Enable, enable ? 1 : 0), callback);
    }

    public void getIrDeNoise(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrNr, null, callback);
    }

    public void setIrGain(IrGainMode mode, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Gain uses the mode's getValue under param_Gain.
        sendNoResult(method_SetIrGain, obj(param_Gain, mode.getValue()), callback);
    }

    public void getIrGain(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrGain, null, callback);
    }

    /** The thresholds go to the camera in tenths of a degree. */
    public void setIrIsoTherm(IrIsoThermMode mode, int highTemperature, int lowTemperature, CallbackWithNoParam callback) {
        if (nullParam(mode, callback)) return;
        // Degrees are multiplied by 10: high 45 and low 10 go as 450 and 100. Inputs above
        // Integer.MAX_VALUE / 10 wrap around in the int product.
        sendNoResult(method_SetIrIsoTherm, obj(param_Mode, mode.getValue(), param_HotThred, highTemperature * 10, param_ColdThred, lowTemperature * 10), callback);
    }

    public void getIrIsoTherm(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrIsoTherm, null, callback);
    }

    public void setSuperNightSetting(int maxISO, CallbackWithNoParam callback) {
        // The limit goes under the literal key "MaxISO" unchecked.
        sendNoResult(method_SET_CAMERA_NIGHT, obj("MaxISO", maxISO), callback);
    }

    public void getSuperNightSetting(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GET_CAMERA_NIGHT, null, callback);
    }

    // ------------------------------------------------------------ infrared temperature

    public void setIrTemperatureParams(IrTempetureParams params, CallbackWithNoParam callback) {
        if (nullParam(params, callback)) return;
        // The temperature mode goes as a string of its numeric value, so value 2 becomes "2".
        // Touch, region and limit fields are each cast to double before being sent.
        sendNoResult(method_SetIrTempAttr, obj(param_TempMode, String.valueOf(params.temperatureMode.value()),
                param_TouchX, (double) params.touchxRatio, param_TouchY, (double) params.touchyRatio,
                param_RegionX, (double) params.xRatio, param_RegionY, (double) params.yRatio,
                param_RegionW, (double) params.widthRatio, param_RegionH, (double) params.heightRatio,
                param_LimitTempX, (double) params.limitTempX, param_LimitTempY, (double) params.limitTempY,
                param_LimitTempW, (double) params.limitTempW, param_LimitTempH, (double) params.limitTempH), callback);
    }

    public void getIrTemperatureParams(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrTempAttr, null, callback);
    }

    /** The thresholds go to the camera in tenths of a degree. */
    public void setIrTemperatureWarningParams(IrTemperatureWarnParams params, CallbackWithNoParam callback) {
        if (nullParam(params, callback)) return;
        // The enable flag becomes 1 or 0, and both thresholds are scaled by 10: enable true with
        // 60 and -20 sends 1, 600 and -200.
        sendNoResult(method_SetIrTempAlarm, obj(param_Enable, params.enable ? 1 : 0,
                param_HotThred, params.highTemperature * 10, param_ColdThred, params.lowTemperature * 10), callback);
    }

    public void getIrTemperatureWarningParams(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrTempAlarm, null, callback);
    }

    public void setIrTemperatureEmit(int emit, CallbackWithNoParam callback) {
        // Emissivity is sent as the given int under param_Emit, unscaled.
        sendNoResult(method_SetIrTempEmit, obj(param_Emit, emit), callback);
    }

    public void getIrTemperatureEmit(CallbackWithOneParam<BaseCameraMsgParser> callback) {
        send(method_GetIrTempEmit, null, callback);
    }

    public void setIrLum(int lum, CallbackWithNoParam callback) {
        // Brightness and contrast have their own commands here, apart from setIrImageMode, which
        // sends them together with the mode.
        sendNoResult(method_SetIrLum, obj(param_Lum, lum), callback);
    }

    public void getIrLum(CallbackWithOneParam<CameraAllSettings.GetIrLum> callback) {
        // Unlike most IR getters, this one reads into a CameraAllSettings class rather than
        // returning the raw parser.
        sendForResult(method_GetIrLum, null, CameraAllSettings.GetIrLum.class, callback);
    }

    public void setIrContrast(int contrast, CallbackWithNoParam callback) {
        sendNoResult(method_SetIrContrast, obj(param_Contrast, contrast), callback);
    }

    public void getIrContrast(CallbackWithOneParam<CameraAllSettings.IrContrast> callback) {
        // Reads the contrast into its CameraAllSettings class, like the brightness getter.
        sendForResult(method_GetIrContrast, null, CameraAllSettings.IrContrast.class, callback);
    }
}
