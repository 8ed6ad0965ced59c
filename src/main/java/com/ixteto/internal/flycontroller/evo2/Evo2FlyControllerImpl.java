package com.ixteto.internal.flycontroller.evo2;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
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
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import io.reactivex.Observable;
import java.util.List;

/**
 * Flight controller of the EVO and EVO 2 aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class Evo2FlyControllerImpl extends BaseComponent implements Evo2FlyController {

    private final RxEvo2FlyControllerImpl rx = new RxEvo2FlyControllerImpl();

    @Override
    public void setVisualResolution() {
        command("setVisualResolution", new Object[]{}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> setMotionDelayParams(MotionDelayParams arg0, Object arg1) {
        return rxCommand("setMotionDelayParams", new Object[]{arg0, arg1}, Boolean.class);
    }

    @Override
    public void setLteModelInfoListener(CallbackWithOneParam<LteModelInfo> arg0) {
        listen("LteModelInfo", LteModelInfo.class, arg0);
    }

    @Override
    public void uploadFileData(String arg0, FileDataType arg1, CallbackWithOneParamProgress<Float> arg2) {
        command("uploadFileData", new Object[]{arg0, arg1}, Float.class, arg2);
    }

    @Override
    public void setLandType(int arg0, CallbackWithNoParam arg1) {
        set("LandType", arg0, arg1);
    }

    @Override
    public void setRtkGGAListener(CallbackWithOneParam<byte[]> arg0) {
        listen("RtkGGA", byte[].class, arg0);
    }

    @Override
    public void setRtkInfoListener(CallbackWithOneParam<RTKInternal> arg0) {
        listen("RtkInfo", RTKInternal.class, arg0);
    }

    @Override
    public void setTrackingTargetListener(CallbackWithTwoParams<List<TrackingGoalArea>,Boolean> arg0) {
        listen("TrackingTarget", new TypeToken<List<TrackingGoalArea>>() { }.getType(), Boolean.class, arg0);
    }

    @Override
    public void setOrbitTargetListener(CallbackWithOneParam<TrackTargetArea> arg0) {
        listen("OrbitTarget", TrackTargetArea.class, arg0);
    }

    @Override
    public void setTimelapseStatusListener(CallbackWithOneParam<TimelapseMissionInfo> arg0) {
        listen("TimelapseStatus", TimelapseMissionInfo.class, arg0);
    }

    @Override
    public void setADSBVehicleInfoListener(CallbackWithOneParam<ADSBVehicleDataInfo> arg0) {
        listen("ADSBVehicleInfo", ADSBVehicleDataInfo.class, arg0);
    }

    @Override
    public void setBreakPointMissionListener(CallbackWithOneParam<RealTimeInfo> arg0) {
        listen("BreakPointMission", RealTimeInfo.class, arg0);
    }

    @Override
    public void setWarningListener(Object arg0) {
        command("setWarningListener", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void checkNFZ(String arg0, String arg1, CallbackWithOneParam<Boolean> arg2) {
        command("checkNFZ", new Object[]{arg0, arg1}, Boolean.class, arg2);
    }

    @Override
    public RxEvo2FlyController toRx() {
        return rx;
    }

    @Override
    public void isBeginnerModeEnable(CallbackWithOneParam<Boolean> arg0) {
        command("isBeginnerModeEnable", new Object[]{}, Boolean.class, arg0);
    }

    @Override
    public void isAttitudeModeEnable(CallbackWithOneParam<Boolean> arg0) {
        command("isAttitudeModeEnable", new Object[]{}, Boolean.class, arg0);
    }

    @Override
    public void getReturnHeight(CallbackWithOneParam<Float> arg0) {
        get("ReturnHeight", Float.class, arg0);
    }

    @Override
    public void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> arg0) {
        get("LedPilotLamp", LedPilotLamp.class, arg0);
    }

    @Override
    public void getBoatMode(CallbackWithOneParam<BoatMode> arg0) {
        get("BoatMode", BoatMode.class, arg0);
    }

    @Override
    public void setBeginnerModeEnable(boolean arg0, CallbackWithNoParam arg1) {
        set("BeginnerModeEnable", arg0, arg1);
    }

    @Override
    public void setFlyControllerInfoListener(CallbackWithOneParam<EvoFlyControllerInfo> arg0) {
        listen("FlyControllerInfo", EvoFlyControllerInfo.class, arg0);
    }

    @Override
    public void setCalibrateCompassListener(CallbackWithOneParam<CalibrateCompassStatus> arg0) {
        listen("CalibrateCompass", CalibrateCompassStatus.class, arg0);
    }

    @Override
    public void setAvoidanceRadarInfoListener(CallbackWithOneParam<AvoidanceRadarInfo> arg0) {
        listen("AvoidanceRadarInfo", AvoidanceRadarInfo.class, arg0);
    }

    @Override
    public void setVisualWarnListener(CallbackWithOneParam<VisualWarningInfo> arg0) {
        listen("VisualWarn", VisualWarningInfo.class, arg0);
    }

    @Override
    public void setVisualSettingInfoListener(CallbackWithOneParam<VisualSettingInfo> arg0) {
        listen("VisualSettingInfo", VisualSettingInfo.class, arg0);
    }

    @Override
    public void setViewpointInfoListener(CallbackWithOneParam<ViewPointTargetArea> arg0) {
        listen("ViewpointInfo", ViewPointTargetArea.class, arg0);
    }

    @Override
    public void setFlyControllerParameterChangedListener(CallbackWithTwoParams<FmuParameterEvent,Float> arg0) {
        listen("FlyControllerParameterChanged", FmuParameterEvent.class, Float.class, arg0);
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> arg0) {
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, arg0);
    }

    @Override
    public void setAircraftLocationAsHomePoint(CallbackWithNoParam arg0) {
        command("setAircraftLocationAsHomePoint", new Object[]{}, arg0);
    }

    @Override
    public void cancelReturn(CallbackWithNoParam arg0) {
        command("cancelReturn", new Object[]{}, arg0);
    }

    @Override
    public void getMaxHeight(CallbackWithOneParam<Float> arg0) {
        get("MaxHeight", Float.class, arg0);
    }

    @Override
    public void getMaxHorizontalSpeed(CallbackWithOneParam<Float> arg0) {
        get("MaxHorizontalSpeed", Float.class, arg0);
    }

    @Override
    public void getMaxRange(CallbackWithOneParam<Float> arg0) {
        get("MaxRange", Float.class, arg0);
    }

    @Override
    public void setLocationAsHomePoint(double arg0, double arg1, CallbackWithNoParam arg2) {
        command("setLocationAsHomePoint", new Object[]{arg0, arg1}, arg2);
    }

    @Override
    public void setWarningListener(CallbackWithTwoParams<ARMWarning,MagnetometerState> arg0) {
        listen("Warning", ARMWarning.class, MagnetometerState.class, arg0);
    }
}
