package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.LedPilotLamp;
import io.reactivex.Observable;

public interface RxIxtetoFlyController {

    Observable<Boolean> setMaxHorizontalSpeed(float maxHorizontalSpeed);

    boolean isBeginnerModeEnable();

    Observable<Boolean> setBeginnerModeEnable(Boolean beginnerModeEnable);

    boolean isAttitudeModeEnable();

    Observable<Boolean> setAttitudeModeEnable(boolean attitudeModeEnable);

    Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp);

    Observable<LedPilotLamp> getLedPilotLamp();

    Observable<Float> getMaxHeight();

    Observable<Boolean> setMaxHeight(double maxHeight);

    Observable<Boolean> setMaxRange(double maxRange);

    Observable<Float> getMaxRange();

    Observable<Float> getReturnHeight();

    Observable<Boolean> setReturnHeight(double returnHeight);

    Observable<Boolean> setMaxHorizontalSpeed(double maxHorizontalSpeed);

    Observable<Boolean> getDisarmAir();

    Observable<Boolean> setDisarmAir(float disarmAir);

    Observable<Float> getMaxHorizontalSpeed();

    void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> arg0);

    Observable<Boolean> setMaxHorizontalSpeed(int maxHorizontalSpeed);

    Observable<String> getSerialNumber();

    Observable<Boolean> cancelReturn();

    Observable<Boolean> takeOff();

    Observable<Boolean> land(boolean arg0);

    Observable<Boolean> goHome();
}
