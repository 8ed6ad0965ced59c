package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.LedPilotLamp;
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
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import io.reactivex.Observable;
import java.util.List;

public interface Evo2FlyController extends EvoFlyController {

    void isBeginnerModeEnable(CallbackWithOneParam<Boolean> arg0);

    void isAttitudeModeEnable(CallbackWithOneParam<Boolean> arg0);

    void getMaxHeight(CallbackWithOneParam<Float> arg0);

    void getMaxRange(CallbackWithOneParam<Float> arg0);

    void getMaxHorizontalSpeed(CallbackWithOneParam<Float> arg0);

    void getReturnHeight(CallbackWithOneParam<Float> arg0);

    void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> arg0);

    void getBoatMode(CallbackWithOneParam<BoatMode> arg0);

    void setVisualResolution();

    Observable<Boolean> setMotionDelayParams(MotionDelayParams arg0, Object arg1);

    void setLteModelInfoListener(CallbackWithOneParam<LteModelInfo> lteModelInfoListener);

    void setBeginnerModeEnable(boolean arg0, CallbackWithNoParam arg1);

    void uploadFileData(String arg0, FileDataType arg1, CallbackWithOneParamProgress<Float> arg2);

    void setLandType(int arg0, CallbackWithNoParam arg1);

    void setRtkGGAListener(CallbackWithOneParam<byte[]> rtkGGAListener);

    void setRtkInfoListener(CallbackWithOneParam<RTKInternal> rtkInfoListener);

    void setFlyControllerInfoListener(CallbackWithOneParam<EvoFlyControllerInfo> flyControllerInfoListener);

    void setCalibrateCompassListener(CallbackWithOneParam<CalibrateCompassStatus> calibrateCompassListener);

    void setAvoidanceRadarInfoListener(CallbackWithOneParam<AvoidanceRadarInfo> avoidanceRadarInfoListener);

    void setVisualWarnListener(CallbackWithOneParam<VisualWarningInfo> visualWarnListener);

    void setVisualSettingInfoListener(CallbackWithOneParam<VisualSettingInfo> visualSettingInfoListener);

    void setViewpointInfoListener(CallbackWithOneParam<ViewPointTargetArea> viewpointInfoListener);

    void setFlyControllerParameterChangedListener(CallbackWithTwoParams<FmuParameterEvent,Float> flyControllerParameterChangedListener);

    void setTrackingTargetListener(CallbackWithTwoParams<List<TrackingGoalArea>,Boolean> trackingTargetListener);

    void setOrbitTargetListener(CallbackWithOneParam<TrackTargetArea> orbitTargetListener);

    void setTimelapseStatusListener(CallbackWithOneParam<TimelapseMissionInfo> timelapseStatusListener);

    void setADSBVehicleInfoListener(CallbackWithOneParam<ADSBVehicleDataInfo> aDSBVehicleInfoListener);

    void setBreakPointMissionListener(CallbackWithOneParam<RealTimeInfo> breakPointMissionListener);

    void setWarningListener(Object warningListener);

    void checkNFZ(String arg0, String arg1, CallbackWithOneParam<Boolean> arg2);

    RxEvo2FlyController toRx();
}
