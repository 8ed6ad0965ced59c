/*
 * Callback-style controller contract extending IxtetoFlyController. Getters hand their values to a
 * CallbackWithOneParam instead of returning them, and setBeginnerModeEnable signals completion
 * through a CallbackWithNoParam. The set...Listener methods register receivers for pushed data.
 * toRx narrows the reactive view to RxEvoFlyController.
 */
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

    /**
     * Despite the "is" prefix this returns nothing. The Boolean arrives asynchronously through the
     * callback, as with isAttitudeModeEnable.
     */
    void isBeginnerModeEnable(CallbackWithOneParam<Boolean> callback);

    void isAttitudeModeEnable(CallbackWithOneParam<Boolean> callback);

    void getReturnHeight(CallbackWithOneParam<Float> callback);

    void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> callback);

    void getBoatMode(CallbackWithOneParam<BoatMode> callback);

    void setBeginnerModeEnable(boolean value, CallbackWithNoParam callback);

    void setFlyControllerInfoListener(CallbackWithOneParam<EvoFlyControllerInfo> listener);

    void setCalibrateCompassListener(CallbackWithOneParam<CalibrateCompassStatus> listener);

    void setAvoidanceRadarInfoListener(CallbackWithOneParam<AvoidanceRadarInfo> listener);

    void setVisualWarnListener(CallbackWithOneParam<VisualWarningInfo> listener);

    void setVisualSettingInfoListener(CallbackWithOneParam<VisualSettingInfo> listener);

    void setViewpointInfoListener(CallbackWithOneParam<ViewPointTargetArea> listener);

    /**
     * Each change is delivered as a pair: the FmuParameterEvent together with a Float value.
     */
    void setFlyControllerParameterChangedListener(CallbackWithTwoParams<FmuParameterEvent,Float> listener);

    RxEvoFlyController toRx();
}
