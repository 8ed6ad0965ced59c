/*
 * Gives the flight controller's settings and flight commands as RxJava Observables, each method
 * making exactly one call into an inherited BaseComponent helper. Settings go through rxSet and
 * rxGet keyed by a parameter name, and actions go through rxCommand with a name and an argument
 * array. Compass calibration is the one exception and reports through a callback instead. With no
 * fields, calls are independent of each other. The same key string is shared by a setter and its
 * getter.
 */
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
    public Observable<Boolean> setMaxHorizontalSpeed(float value) {
        // Three setMaxHorizontalSpeed overloads (float, double, int) all write the
        // MaxHorizontalSpeed key, and getMaxHorizontalSpeed reads it back as Float.
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<Boolean> isBeginnerModeEnable() {
        // Despite the predicate-style name, this returns an Observable read from the
        // BeginnerModeEnable key.
        return rxGet("BeginnerModeEnable", Boolean.class);
    }

    @Override
    public Observable<Boolean> setBeginnerModeEnable(Boolean value) {
        // The boxed Boolean lets null pass straight to rxSet. The attitude-mode setter takes a
        // primitive, so it cannot pass null.
        return rxSet("BeginnerModeEnable", value);
    }

    @Override
    public Observable<Boolean> isAttitudeModeEnable() {
        return rxGet("AttitudeModeEnable", Boolean.class);
    }

    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean value) {
        return rxSet("AttitudeModeEnable", value);
    }

    @Override
    public Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp) {
        return rxSet("LedPilotLamp", ledPilotLamp);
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
    public Observable<Boolean> setMaxHeight(double value) {
        // This takes a double, while getMaxHeight reads the key as Float. MaxRange and
        // ReturnHeight use the same pairing.
        return rxSet("MaxHeight", value);
    }

    @Override
    public Observable<Boolean> setMaxRange(double value) {
        return rxSet("MaxRange", value);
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
    public Observable<Boolean> setReturnHeight(double value) {
        return rxSet("ReturnHeight", value);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(double value) {
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<Boolean> getDisarmAir() {
        return rxGet("DisarmAir", Boolean.class);
    }

    @Override
    public Observable<Boolean> setDisarmAir(float value) {
        return rxSet("DisarmAir", value);
    }

    @Override
    public Observable<Float> getMaxHorizontalSpeed() {
        return rxGet("MaxHorizontalSpeed", Float.class);
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback) {
        // This is the only method here that returns nothing; each status update comes through the
        // callback.
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, callback);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int value) {
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<String> getSerialNumber() {
        // This is read-only: the serial number is requested as a String and no setter exists.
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
    public Observable<Boolean> land(boolean value) {
        return rxCommand("land", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> goHome() {
        return rxCommand("goHome", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setLocationAsHomePoint(double latitude, double longitude) {
        // Latitude and longitude travel as a two-element array in that order, and their values are
        // not checked here.
        return rxCommand("setLocationAsHomePoint", new Object[]{latitude, longitude}, Boolean.class);
    }
}
