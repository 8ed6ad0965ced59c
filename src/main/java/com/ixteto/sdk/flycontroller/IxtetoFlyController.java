/*
 * Root controller contract in callback style. Getters deliver Float values through
 * CallbackWithOneParam, commands confirm through CallbackWithNoParam, and toRx returns the
 * reactive RxIxtetoFlyController view.
 */
package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;

public interface IxtetoFlyController {

    void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback);

    void setAircraftLocationAsHomePoint(CallbackWithNoParam callback);

    void cancelReturn(CallbackWithNoParam callback);

    void getMaxHeight(CallbackWithOneParam<Float> callback);

    void getMaxHorizontalSpeed(CallbackWithOneParam<Float> callback);

    void getMaxRange(CallbackWithOneParam<Float> callback);

    /**
     * Latitude and longitude are raw doubles with no range check or unit declared in the
     * signature.
     */
    void setLocationAsHomePoint(double latitude, double longitude, CallbackWithNoParam callback);

    /**
     * Subtypes also declare a setWarningListener taking Object, which overloads this typed version
     * rather than replacing it.
     */
    void setWarningListener(CallbackWithTwoParams<ARMWarning,MagnetometerState> listener);

    RxIxtetoFlyController toRx();
}
