/*
 * Reactive contract for core flight-controller work: height, range, return-height and speed
 * limits, beginner and attitude modes, the LED lamp, disarm, compass calibration, serial number,
 * and take-off, landing, return-home and home-point commands. Setters and commands emit a Boolean
 * through an RxJava Observable, and getters emit the value read. Compass calibration is the one
 * exception, reporting its status through a callback instead.
 */
package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.LedPilotLamp;
import io.reactivex.Observable;

public interface RxIxtetoFlyController {

    /**
     * setMaxHorizontalSpeed is overloaded for float, double and int; an integer literal such as 10
     * binds to the int form, a plain decimal literal such as 10.5 to the double form, and 10.5f to
     * the float form.
     */
    Observable<Boolean> setMaxHorizontalSpeed(float value);

    Observable<Boolean> isBeginnerModeEnable();

    Observable<Boolean> setBeginnerModeEnable(Boolean value);

    Observable<Boolean> isAttitudeModeEnable();

    Observable<Boolean> setAttitudeModeEnable(boolean value);

    Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp);

    Observable<LedPilotLamp> getLedPilotLamp();

    Observable<Float> getMaxHeight();

    Observable<Boolean> setMaxHeight(double value);

    Observable<Boolean> setMaxRange(double value);

    Observable<Float> getMaxRange();

    Observable<Float> getReturnHeight();

    Observable<Boolean> setReturnHeight(double value);

    Observable<Boolean> setMaxHorizontalSpeed(double value);

    Observable<Boolean> getDisarmAir();

    Observable<Boolean> setDisarmAir(float value);

    Observable<Float> getMaxHorizontalSpeed();

    void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback);

    Observable<Boolean> setMaxHorizontalSpeed(int value);

    Observable<String> getSerialNumber();

    Observable<Boolean> cancelReturn();

    Observable<Boolean> takeOff();

    Observable<Boolean> land(boolean value);

    Observable<Boolean> goHome();

    Observable<Boolean> setLocationAsHomePoint(double latitude, double longitude);
}
