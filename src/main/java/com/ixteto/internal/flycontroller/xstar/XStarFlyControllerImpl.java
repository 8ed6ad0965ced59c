package com.ixteto.internal.flycontroller.xstar;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.flycontroller.XStarFlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import io.reactivex.Observable;

/**
 * Flight controller of the X-Star aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class XStarFlyControllerImpl extends BaseComponent implements XStarFlyController {

    private final RxXStarFlyControllerImpl rx = new RxXStarFlyControllerImpl();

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
    public void setBeginnerModeEnable(boolean arg0, CallbackWithNoParam arg1) {
        set("BeginnerModeEnable", arg0, arg1);
    }

    @Override
    public void setFlyControllerInfoListener(CallbackWithOneParam<FlyControllerInfo> arg0) {
        listen("FlyControllerInfo", FlyControllerInfo.class, arg0);
    }

    @Override
    public void setWarningListener(Object arg0) {
        command("setWarningListener", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setUltraSonicHeightInfoListener(Object arg0) {
        command("setUltraSonicHeightInfoListener", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public RxIxtetoFlyController toRx() {
        return rx;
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
