/*
 * Gives the flight controller's callback-style API by routing each method to an inherited
 * BaseComponent helper. get reads a parameter into a one-parameter callback, set writes one,
 * listen registers for values reported under a key, and command runs a named action. The Rx view
 * is a separate RxXStarFlyControllerImpl, created once with this object and returned by toRx. It
 * shares no fields with this class, and each goes through its own BaseComponent.
 */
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

    /**
     * This is built once per controller, so every toRx call returns the same Rx object.
     */
    private final RxXStarFlyControllerImpl rx = new RxXStarFlyControllerImpl();

    @Override
    public void isBeginnerModeEnable(CallbackWithOneParam<Boolean> callback) {
        get("BeginnerModeEnable", Boolean.class, callback);
    }

    @Override
    public void isAttitudeModeEnable(CallbackWithOneParam<Boolean> callback) {
        get("AttitudeModeEnable", Boolean.class, callback);
    }

    @Override
    public void getReturnHeight(CallbackWithOneParam<Float> callback) {
        get("ReturnHeight", Float.class, callback);
    }

    @Override
    public void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> callback) {
        get("LedPilotLamp", LedPilotLamp.class, callback);
    }

    @Override
    public void setBeginnerModeEnable(boolean value, CallbackWithNoParam callback) {
        set("BeginnerModeEnable", value, callback);
    }

    @Override
    public void setFlyControllerInfoListener(CallbackWithOneParam<FlyControllerInfo> listener) {
        // Registers the listener for FlyControllerInfo reports; callers keep receiving updates
        // through it rather than through a single reply.
        listen("FlyControllerInfo", FlyControllerInfo.class, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setWarningListener(Object value) {
        // The cast is what makes this call resolve to the typed setWarningListener overload;
        // without it the call would resolve to this same Object method and recurse. A value that
        // is not a CallbackWithTwoParams throws ClassCastException, null passes the cast
        // unchanged, and the generic arguments are not checked.
        setWarningListener((CallbackWithTwoParams<ARMWarning, MagnetometerState>) value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setUltraSonicHeightInfoListener(Object value) {
        // The Object is cast to a Float callback before being registered on UltraSonicHeightInfo;
        // a non-callback argument fails with ClassCastException.
        listen("UltraSonicHeightInfo", Float.class, (CallbackWithOneParam<Float>) value);
    }

    @Override
    public RxIxtetoFlyController toRx() {
        // This returns the single instance built with this object, not a new wrapper.
        return rx;
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback) {
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, callback);
    }

    @Override
    public void setAircraftLocationAsHomePoint(CallbackWithNoParam callback) {
        // This command takes no arguments, unlike setLocationAsHomePoint, which sends explicit
        // coordinates under another command name.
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
        // Latitude goes first and longitude second; the callback takes no result value.
        command("setLocationAsHomePoint", new Object[]{latitude, longitude}, callback);
    }

    @Override
    public void setWarningListener(CallbackWithTwoParams<ARMWarning,MagnetometerState> listener) {
        // Warnings are delivered as a pair of an ARMWarning and a MagnetometerState, matching the
        // class order given to listen.
        listen("Warning", ARMWarning.class, MagnetometerState.class, listener);
    }
}
