package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;

public interface XStarFlyController extends IxtetoFlyController {

    void isBeginnerModeEnable(CallbackWithOneParam<Boolean> arg0);

    void isAttitudeModeEnable(CallbackWithOneParam<Boolean> arg0);

    void getReturnHeight(CallbackWithOneParam<Float> arg0);

    void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> arg0);

    void setBeginnerModeEnable(boolean arg0, CallbackWithNoParam arg1);

    void setFlyControllerInfoListener(CallbackWithOneParam<FlyControllerInfo> flyControllerInfoListener);

    void setWarningListener(Object warningListener);

    void setUltraSonicHeightInfoListener(Object ultraSonicHeightInfoListener);

    RxIxtetoFlyController toRx();
}
