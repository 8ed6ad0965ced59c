/*
 * Reactive remote controller calls. The get and set pairs share a parameter name:
 * setCommandStickMode writes what getCommandStickMode reads, and the same holds for
 * GimbalDialAdjustSpeed and YawCoefficient. enterBinding is a command, and the control menu
 * listener goes through listen.
 */
package com.ixteto.internal.remotecontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.CustomInfo;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxIxtetoRemoteControllerImpl extends BaseComponent implements RxIxtetoRemoteController {

    @Override
    public Observable<RemoteControllerCommandStickMode> getCommandStickMode() {
        return rxGet("CommandStickMode", RemoteControllerCommandStickMode.class);
    }

    @Override
    public Observable<Boolean> setCommandStickMode(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        return rxSet("CommandStickMode", remoteControllerCommandStickMode);
    }

    @Override
    public Observable<Boolean> setGimbalDialAdjustSpeed(int value) {
        return rxSet("GimbalDialAdjustSpeed", value);
    }

    @Override
    public Observable<Integer> getGimbalDialAdjustSpeed() {
        return rxGet("GimbalDialAdjustSpeed", Integer.class);
    }

    @Override
    public Observable<CustomInfo> getRcCustomKeyInfo() {
        return rxGet("RcCustomKeyInfo", CustomInfo.class);
    }

    /**
     * The Object is cast to a callback of int arrays without a type check; null passes, and
     * anything that is not a CallbackWithOneParam throws ClassCastException at the cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setControlMenuListener(Object value) {
        listen("ControlMenu", int[].class, (CallbackWithOneParam<int[]>) value);
    }

    /**
     * Written as a parameter through rxSet, not sent as a command.
     */
    @Override
    public Observable<Boolean> setStickCalibration(RemoteControllerStickCalibration remoteControllerStickCalibration) {
        return rxSet("StickCalibration", remoteControllerStickCalibration);
    }

    /**
     * Sends an empty argument array and expects a Boolean reply.
     */
    @Override
    public Observable<Boolean> enterBinding() {
        return rxCommand("enterBinding", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Float> getYawCoefficient() {
        return rxGet("YawCoefficient", Float.class);
    }

    @Override
    public Observable<Boolean> setYawCoefficient(float value) {
        return rxSet("YawCoefficient", value);
    }
}
