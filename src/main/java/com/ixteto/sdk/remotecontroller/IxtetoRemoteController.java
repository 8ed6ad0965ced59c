package com.ixteto.sdk.remotecontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;

public interface IxtetoRemoteController {

    void setRemoteButtonControllerListener(CallbackWithOneParam<RemoteControllerNavigateButtonEvent> remoteButtonControllerListener);

    void setControlMenuListener(CallbackWithOneParam<int[]> controlMenuListener);

    void setParameterUnit(RemoteControllerParameterUnit arg0, CallbackWithNoParam arg1);

    void setInfoDataListener(CallbackWithOneParam<RemoteControllerInfo> infoDataListener);

    void getCommandStickMode(CallbackWithOneParam<RemoteControllerCommandStickMode> arg0);

    void getGimbalDialAdjustSpeed(CallbackWithOneParam<Integer> arg0);

    void getYawCoefficient(CallbackWithOneParam<Float> arg0);

    RxIxtetoRemoteController toRx();
}
