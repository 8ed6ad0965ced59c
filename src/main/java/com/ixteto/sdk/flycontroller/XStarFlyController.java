/*
 * Extends IxtetoFlyController with callback-based getters and listeners while leaving toRx
 * returning the base RxIxtetoFlyController type.
 */
package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;

public interface XStarFlyController extends IxtetoFlyController {

    void isBeginnerModeEnable(CallbackWithOneParam<Boolean> callback);

    void isAttitudeModeEnable(CallbackWithOneParam<Boolean> callback);

    void getReturnHeight(CallbackWithOneParam<Float> callback);

    void getLedPilotLamp(CallbackWithOneParam<LedPilotLamp> callback);

    void setBeginnerModeEnable(boolean value, CallbackWithNoParam callback);

    void setFlyControllerInfoListener(CallbackWithOneParam<FlyControllerInfo> listener);

    /**
     * Takes Object, so it overloads the inherited typed setWarningListener instead of overriding
     * it. A null argument picks the typed overload.
     */
    void setWarningListener(Object value);

    void setUltraSonicHeightInfoListener(Object value);

    RxIxtetoFlyController toRx();
}
