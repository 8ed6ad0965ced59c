/*
 * Remote controller calls in callback style, each forwarding a name to BaseComponent. listen
 * subscribes to a report, while get and set read and write a parameter and pass the outcome to the
 * given callback. The reactive variant is a separate BaseComponent kept in a field and returned by
 * toRx.
 */
package com.ixteto.internal.remotecontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerLanguage;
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

    /**
     * Created together with this object, so toRx returns the same instance on every call.
     */
    private final RxIxtetoRemoteControllerImpl rx = new RxIxtetoRemoteControllerImpl();

    @Override
    public void setRemoteButtonControllerListener(CallbackWithOneParam<RemoteControllerNavigateButtonEvent> listener) {
        listen("RemoteButtonController", RemoteControllerNavigateButtonEvent.class, listener);
    }

    /**
     * Reports of "ControlMenu" are decoded as an int array; RxIxtetoRemoteControllerImpl listens
     * on the same name.
     */
    @Override
    public void setControlMenuListener(CallbackWithOneParam<int[]> listener) {
        listen("ControlMenu", int[].class, listener);
    }

    /**
     * The result of the write goes to the callback rather than being returned.
     */
    @Override
    public void setParameterUnit(RemoteControllerParameterUnit remoteControllerParameterUnit, CallbackWithNoParam callback) {
        set("ParameterUnit", remoteControllerParameterUnit, callback);
    }

    @Override
    public void setInfoDataListener(CallbackWithOneParam<RemoteControllerInfo> listener) {
        listen("InfoData", RemoteControllerInfo.class, listener);
    }

    /**
     * The callback getters read the parameter named after them; CommandStickMode,
     * GimbalDialAdjustSpeed and YawCoefficient have Rx counterparts under the same names.
     */
    @Override
    public void getCommandStickMode(CallbackWithOneParam<RemoteControllerCommandStickMode> callback) {
        get("CommandStickMode", RemoteControllerCommandStickMode.class, callback);
    }

    @Override
    public void getGimbalDialAdjustSpeed(CallbackWithOneParam<Integer> callback) {
        get("GimbalDialAdjustSpeed", Integer.class, callback);
    }

    @Override
    public void getYawCoefficient(CallbackWithOneParam<Float> callback) {
        get("YawCoefficient", Float.class, callback);
    }

    /**
     * The language is written as the "Language" parameter, and the result of the write goes to the
     * callback.
     */
    @Override
    public void setLanguage(RemoteControllerLanguage remoteControllerLanguage, CallbackWithNoParam callback) {
        set("Language", remoteControllerLanguage, callback);
    }

    @Override
    public RxIxtetoRemoteController toRx() {
        return rx;
    }
}
