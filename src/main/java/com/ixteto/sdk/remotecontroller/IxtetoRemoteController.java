/*
 * Callback-style remote-controller contract. It offers listeners for navigation buttons,
 * control-menu int arrays and info data, and setters for parameter unit and language with
 * no-argument completion callbacks. Getters cover stick mode, gimbal dial speed and yaw
 * coefficient, and toRx gives the reactive counterpart.
 */
package com.ixteto.sdk.remotecontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerLanguage;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;

public interface IxtetoRemoteController {

    void setRemoteButtonControllerListener(CallbackWithOneParam<RemoteControllerNavigateButtonEvent> listener);

    /**
     * The control menu arrives as a raw int array; this interface fixes neither its length nor its
     * layout.
     */
    void setControlMenuListener(CallbackWithOneParam<int[]> listener);

    void setParameterUnit(RemoteControllerParameterUnit remoteControllerParameterUnit, CallbackWithNoParam callback);

    void setInfoDataListener(CallbackWithOneParam<RemoteControllerInfo> listener);

    void getCommandStickMode(CallbackWithOneParam<RemoteControllerCommandStickMode> callback);

    void getGimbalDialAdjustSpeed(CallbackWithOneParam<Integer> callback);

    void getYawCoefficient(CallbackWithOneParam<Float> callback);

    void setLanguage(RemoteControllerLanguage remoteControllerLanguage, CallbackWithNoParam callback);

    RxIxtetoRemoteController toRx();
}
