package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;

public interface IxtetoFlyController {

    void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> arg0);

    void setAircraftLocationAsHomePoint(CallbackWithNoParam aircraftLocationAsHomePoint);

    void cancelReturn(CallbackWithNoParam arg0);

    void getMaxHeight(CallbackWithOneParam<Float> arg0);

    void getMaxHorizontalSpeed(CallbackWithOneParam<Float> arg0);

    void getMaxRange(CallbackWithOneParam<Float> arg0);

    void setLocationAsHomePoint(double arg0, double arg1, CallbackWithNoParam arg2);

    void setWarningListener(CallbackWithTwoParams<ARMWarning,MagnetometerState> warningListener);

    RxIxtetoFlyController toRx();
}
