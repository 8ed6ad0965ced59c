/*
 * Connects the flight controller API to the aircraft link. Most methods map to one named parameter
 * read, parameter write, subscription or command on BaseComponent, passing the Java type the
 * answer is decoded into. Two methods do more. uploadFileData sends a local file through
 * UploadFileManager and reports progress and its final size. The parameter-changed listener
 * spreads one caller callback over each FmuParameterEvent, turning JSON booleans and numbers into
 * floats.
 */
package com.ixteto.internal.flycontroller.evo2;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo2.ADSBVehicleDataInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.internal.sdk.flycontroller.FileDataType;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.internal.upload.OnUploadListener;
import com.ixteto.internal.upload.UploadFileManager;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo;
import com.ixteto.util.Md5Utils;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import io.reactivex.Observable;
import java.io.File;
import java.util.List;

/**
 * Flight controller of the EVO and EVO 2 aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class Evo2FlyControllerImpl extends BaseComponent implements Evo2FlyController {

    /**
     * Built once with this object. toRx hands back this same instance on every call.
     */
    private final RxEvo2FlyControllerImpl rx = new RxEvo2FlyControllerImpl();

    @Override
    public void setVisualResolution() {
        // Sends a command with no arguments and a null callback, so the caller never learns its
        // outcome.
        command("setVisualResolution", new Object[]{}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> setMotionDelayParams(MotionDelayParams motionDelayParams, Object value) {
        // Both arguments go into the command as they are. The reply is decoded as a Boolean and
        // emitted by the returned Observable.
        return rxCommand("setMotionDelayParams", new Object[]{motionDelayParams, value}, Boolean.class);
    }

    @Override
    public void setLteModelInfoListener(CallbackWithOneParam<LteModelInfo> listener) {
        // Each LteModelInfo report is decoded into an LteModelInfo for the listener.
        listen("LteModelInfo", LteModelInfo.class, listener);
    }

    @Override
    public void uploadFileData(String value, FileDataType fileDataType, CallbackWithOneParamProgress<Float> callback) {
        // A file goes over the mission-file transfer; success hands on its size.
        File file = new File(value);
        // The file path, name, MD5 and length are read before the upload starts. A file that does
        // not exist gives File.length() of 0.
        UploadFileManager.getInstance().startUploadFile(new MissionFileInfo(file.getName(), Md5Utils.getFileMD5(file), file.length()), value, new OnUploadListener() {
            @Override
            public void onFailed() {
                // Every failure becomes IxtetoError.COMMAND_FAILED, so the callback cannot tell
                // one failure cause from another.
                callback.onFailure(IxtetoError.COMMAND_FAILED);
            }

            @Override
            public boolean isCancel() {
                // Always answers false, so this listener never asks the upload to stop.
                return false;
            }

            @Override
            public void onComplete() {
                // file.length() is read again at completion. For a 2048-byte file, onSuccess
                // receives 2048.0f.
                callback.onSuccess((float) file.length());
            }

            @Override
            public void onUpdateProgress(byte[] data, int segmentNum, int offset, int size, float totalLen) {
                // size carries the transfer's percent
                callback.onProgress(size);
            }
        });
    }

    @Override
    public void setLandType(int value, CallbackWithNoParam callback) {
        set("LandType", value, callback);
    }

    @Override
    public void setRtkGGAListener(CallbackWithOneParam<byte[]> listener) {
        // GGA data is handed over as raw bytes, with no decoding into a type.
        listen("RtkGGA", byte[].class, listener);
    }

    @Override
    public void setRtkInfoListener(CallbackWithOneParam<RTKInternal> listener) {
        listen("RtkInfo", RTKInternal.class, listener);
    }

    @Override
    public void setTrackingTargetListener(CallbackWithTwoParams<List<TrackingGoalArea>,Boolean> listener) {
        // A TypeToken is used because a Class object cannot express List<TrackingGoalArea>.
        // Without it the list elements would not be decoded as TrackingGoalArea.
        listen("TrackingTarget", new TypeToken<List<TrackingGoalArea>>() { }.getType(), Boolean.class, listener);
    }

    @Override
    public void setOrbitTargetListener(CallbackWithOneParam<TrackTargetArea> listener) {
        // The target and status reports here each decode into their own type before reaching the
        // listener.
        listen("OrbitTarget", TrackTargetArea.class, listener);
    }

    @Override
    public void setTimelapseStatusListener(CallbackWithOneParam<TimelapseMissionInfo> listener) {
        listen("TimelapseStatus", TimelapseMissionInfo.class, listener);
    }

    @Override
    public void setADSBVehicleInfoListener(CallbackWithOneParam<ADSBVehicleDataInfo> listener) {
        listen("ADSBVehicleInfo", ADSBVehicleDataInfo.class, listener);
    }

    @Override
    public void setBreakPointMissionListener(CallbackWithOneParam<RealTimeInfo> listener) {
        listen("BreakPointMission", RealTimeInfo.class, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setWarningListener(Object value) {
        // The cast gives the argument the static type CallbackWithTwoParams<ARMWarning,
        // MagnetometerState>, so Java calls the typed overload below instead of this method again.
        // A value that is not a CallbackWithTwoParams throws ClassCastException here.
        setWarningListener((CallbackWithTwoParams<ARMWarning, MagnetometerState>) value);
    }

    @Override
    public void checkNFZ(String value0, String value1, CallbackWithOneParam<Boolean> callback) {
        // Both strings are sent as command arguments. The reply is decoded as a Boolean for the
        // callback.
        command("checkNFZ", new Object[]{value0, value1}, Boolean.class, callback);
    }

    @Override
    public RxEvo2FlyController toRx() {
        return rx;
    }

    /**
     * Reads the BeginnerModeEnable parameter. setBeginnerModeEnable writes the same parameter
     * name.
     */
    @Override
    public void isBeginnerModeEnable(CallbackWithOneParam<Boolean> callback) {
        get("BeginnerModeEnable", Boolean.class, callback);
    }

    @Override
    public void isAttitudeModeEnable(CallbackWithOneParam<Boolean> callback) {
        get("AttitudeModeEnable", Boolean.class, callback);
    }

    /**
     * Return height, max height, max horizontal speed and max range are all decoded as Float.
     */
    @Override
    public void getReturnHeight(CallbackWithOneParam<Float> callback) {
        get("ReturnHeight", Float.class, callback);
    }

    @Override
    public void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> callback) {
        get("LedPilotLamp", LedPilotLamp.class, callback);
    }

    @Override
    public void getBoatMode(CallbackWithOneParam<BoatMode> callback) {
        get("BoatMode", BoatMode.class, callback);
    }

    @Override
    public void setBeginnerModeEnable(boolean value, CallbackWithNoParam callback) {
        set("BeginnerModeEnable", value, callback);
    }

    @Override
    public void setFlyControllerInfoListener(CallbackWithOneParam<EvoFlyControllerInfo> listener) {
        listen("FlyControllerInfo", EvoFlyControllerInfo.class, listener);
    }

    @Override
    public void setCalibrateCompassListener(CallbackWithOneParam<CalibrateCompassStatus> listener) {
        listen("CalibrateCompass", CalibrateCompassStatus.class, listener);
    }

    @Override
    public void setAvoidanceRadarInfoListener(CallbackWithOneParam<AvoidanceRadarInfo> listener) {
        // The concrete AvoidanceRadarInfoImpl is passed, not the AvoidanceRadarInfo interface, so
        // the decoder has a class with fields to build.
        listen("AvoidanceRadarInfo", AvoidanceRadarInfoImpl.class, listener);
    }

    @Override
    public void setVisualWarnListener(CallbackWithOneParam<VisualWarningInfo> listener) {
        listen("VisualWarn", VisualWarningInfo.class, listener);
    }

    @Override
    public void setVisualSettingInfoListener(CallbackWithOneParam<VisualSettingInfo> listener) {
        listen("VisualSettingInfo", VisualSettingInfo.class, listener);
    }

    @Override
    public void setViewpointInfoListener(CallbackWithOneParam<ViewPointTargetArea> listener) {
        listen("ViewpointInfo", ViewPointTargetArea.class, listener);
    }

    @Override
    public void setFlyControllerParameterChangedListener(CallbackWithTwoParams<FmuParameterEvent,Float> listener) {
        // Each event's parameter, whenever the aircraft reports its value (a switch as 1 or 0).
        for (FmuParameterEvent event : FmuParameterEvent.values()) {
            // Registers once per FmuParameterEvent under its parameter name and decodes the value
            // as raw JSON. A null listener passes null for every name instead of being wrapped.
            listen(event.getParamName(), JsonElement.class, listener == null ? null : new CallbackWithOneParam<JsonElement>() {
                @Override
                public void onSuccess(JsonElement value) {
                    // Objects, arrays and JSON null are dropped without calling the listener.
                    if (value == null || !value.isJsonPrimitive()) {
                        return;
                    }
                    JsonPrimitive p = value.getAsJsonPrimitive();
                    // For example, true becomes 1.0f, false becomes 0.0f, and 2.5 or "2.5" becomes
                    // 2.5f. A string that is not a number makes Gson's getAsFloat throw.
                    listener.onSuccess(event, p.isBoolean() ? (p.getAsBoolean() ? 1f : 0f) : p.getAsFloat());
                }

                @Override
                public void onFailure(IxtetoError error) {
                    // The error is forwarded without its event, so the listener cannot tell which
                    // parameter failed.
                    listener.onFailure(error);
                }
            });
        }
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback) {
        // The status comes back through this callback. setCalibrateCompassListener is a separate
        // subscription.
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, callback);
    }

    @Override
    public void setAircraftLocationAsHomePoint(CallbackWithNoParam callback) {
        command("setAircraftLocationAsHomePoint", new Object[]{}, callback);
    }

    @Override
    public void cancelReturn(CallbackWithNoParam callback) {
        command("cancelReturn", new Object[]{}, callback);
    }

    @Override
    public void getMaxHeight(CallbackWithOneParam<Float> callback) {
        get("MaxHeight", Float.class, callback);
    }

    @Override
    public void getMaxHorizontalSpeed(CallbackWithOneParam<Float> callback) {
        get("MaxHorizontalSpeed", Float.class, callback);
    }

    @Override
    public void getMaxRange(CallbackWithOneParam<Float> callback) {
        get("MaxRange", Float.class, callback);
    }

    @Override
    public void setLocationAsHomePoint(double latitude, double longitude, CallbackWithNoParam callback) {
        // The order of arguments is latitude then longitude.
        command("setLocationAsHomePoint", new Object[]{latitude, longitude}, callback);
    }

    @Override
    public void setWarningListener(CallbackWithTwoParams<ARMWarning,MagnetometerState> listener) {
        // Each warning report is decoded into an ARMWarning and a MagnetometerState and delivered
        // as a pair.
        listen("Warning", ARMWarning.class, MagnetometerState.class, listener);
    }
}
