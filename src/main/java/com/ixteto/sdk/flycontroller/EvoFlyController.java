package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.sdk.flycontroller.rx.RxEvoFlyController;

public interface EvoFlyController extends IxtetoFlyController {

    void isBeginnerModeEnable(CallbackWithOneParam<Boolean> arg0);

    void isAttitudeModeEnable(CallbackWithOneParam<Boolean> arg0);

    void getReturnHeight(CallbackWithOneParam<Float> arg0);

    void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> arg0);

    void getBoatMode(CallbackWithOneParam<BoatMode> arg0);

    void setBeginnerModeEnable(boolean arg0, CallbackWithNoParam arg1);

    void setFlyControllerInfoListener(CallbackWithOneParam<EvoFlyControllerInfo> flyControllerInfoListener);

    void setCalibrateCompassListener(CallbackWithOneParam<CalibrateCompassStatus> calibrateCompassListener);

    void setAvoidanceRadarInfoListener(CallbackWithOneParam<AvoidanceRadarInfo> avoidanceRadarInfoListener);

    void setVisualWarnListener(CallbackWithOneParam<VisualWarningInfo> visualWarnListener);

    void setVisualSettingInfoListener(CallbackWithOneParam<VisualSettingInfo> visualSettingInfoListener);

    void setViewpointInfoListener(CallbackWithOneParam<ViewPointTargetArea> viewpointInfoListener);

    void setFlyControllerParameterChangedListener(CallbackWithTwoParams<FmuParameterEvent,Float> flyControllerParameterChangedListener);

    RxEvoFlyController toRx();
}
