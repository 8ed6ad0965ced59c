package com.ixteto.internal.remotecontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;
import io.reactivex.Observable;

/**
 * Remote controller. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class IxtetoRemoteControllerImpl extends BaseComponent implements IxtetoRemoteController {

    private final RxIxtetoRemoteControllerImpl rx = new RxIxtetoRemoteControllerImpl();

    @Override
    public void setRemoteButtonControllerListener(CallbackWithOneParam<RemoteControllerNavigateButtonEvent> arg0) {
        listen("RemoteButtonController", RemoteControllerNavigateButtonEvent.class, arg0);
    }

    @Override
    public void setControlMenuListener(CallbackWithOneParam<int[]> arg0) {
        listen("ControlMenu", int[].class, arg0);
    }

    @Override
    public void setParameterUnit(RemoteControllerParameterUnit arg0, CallbackWithNoParam arg1) {
        set("ParameterUnit", arg0, arg1);
    }

    @Override
    public void setInfoDataListener(CallbackWithOneParam<RemoteControllerInfo> arg0) {
        listen("InfoData", RemoteControllerInfo.class, arg0);
    }

    @Override
    public void getCommandStickMode(CallbackWithOneParam<RemoteControllerCommandStickMode> arg0) {
        get("CommandStickMode", RemoteControllerCommandStickMode.class, arg0);
    }

    @Override
    public void getGimbalDialAdjustSpeed(CallbackWithOneParam<Integer> arg0) {
        get("GimbalDialAdjustSpeed", Integer.class, arg0);
    }

    @Override
    public void getYawCoefficient(CallbackWithOneParam<Float> arg0) {
        get("YawCoefficient", Float.class, arg0);
    }

    @Override
    public RxIxtetoRemoteController toRx() {
        return rx;
    }
}
