package com.ixteto.internal.flycontroller.xstar;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import io.reactivex.Observable;

/**
 * Rx form of the X-Star flight controller. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxXStarFlyControllerImpl extends BaseComponent implements RxIxtetoFlyController {

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(float arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public boolean isBeginnerModeEnable() {
        return last("BeginnerModeEnable", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> setBeginnerModeEnable(Boolean arg0) {
        return rxSet("BeginnerModeEnable", arg0);
    }

    @Override
    public boolean isAttitudeModeEnable() {
        return last("AttitudeModeEnable", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean arg0) {
        return rxSet("AttitudeModeEnable", arg0);
    }

    @Override
    public Observable<Boolean> setLedPilotLamp(LedPilotLamp arg0) {
        return rxSet("LedPilotLamp", arg0);
    }

    @Override
    public Observable<LedPilotLamp> getLedPilotLamp() {
        return rxGet("LedPilotLamp", LedPilotLamp.class);
    }

    @Override
    public Observable<Float> getMaxHeight() {
        return rxGet("MaxHeight", Float.class);
    }

    @Override
    public Observable<Boolean> setMaxHeight(double arg0) {
        return rxSet("MaxHeight", arg0);
    }

    @Override
    public Observable<Boolean> setMaxRange(double arg0) {
        return rxSet("MaxRange", arg0);
    }

    @Override
    public Observable<Float> getMaxRange() {
        return rxGet("MaxRange", Float.class);
    }

    @Override
    public Observable<Float> getReturnHeight() {
        return rxGet("ReturnHeight", Float.class);
    }

    @Override
    public Observable<Boolean> setReturnHeight(double arg0) {
        return rxSet("ReturnHeight", arg0);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(double arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public Observable<Boolean> getDisarmAir() {
        return rxGet("DisarmAir", Boolean.class);
    }

    @Override
    public Observable<Boolean> setDisarmAir(float arg0) {
        return rxSet("DisarmAir", arg0);
    }

    @Override
    public Observable<Float> getMaxHorizontalSpeed() {
        return rxGet("MaxHorizontalSpeed", Float.class);
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> arg0) {
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, arg0);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public Observable<String> getSerialNumber() {
        return rxGet("SerialNumber", String.class);
    }

    @Override
    public Observable<Boolean> cancelReturn() {
        return rxCommand("cancelReturn", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> takeOff() {
        return rxCommand("takeOff", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> land(boolean arg0) {
        return rxCommand("land", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> goHome() {
        return rxCommand("goHome", new Object[]{}, Boolean.class);
    }
}
