/*
 * Wraps flight-controller settings, commands and data streams. Each method names a parameter or
 * command, packs its arguments and gives the type the reply is read as. The single instance is
 * created eagerly when the class loads.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.LocalCoordinateInfoImpl;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.GPSInfoInternal;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.AuthInternal;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class FlyControllerManager2 extends BaseComponent {

    private static final FlyControllerManager2 INSTANCE = new FlyControllerManager2();

    public static FlyControllerManager2 getInstance() {
        return INSTANCE;
    }

    public void uploadRTKData(byte[] value0, Object value1) {
        // The cast selects the command overload that takes a CallbackWithNoParam; nothing is
        // reported back to the caller.
        command("uploadRTKData", new Object[]{value0, value1}, (CallbackWithNoParam) null);
    }

    public void setAircraftParams(String value0, float value1, CallbackWithOneParam<Integer> callback) {
        // Both values go into one argument array in this order, the String first and then the
        // float; the reply is read as an Integer.
        command("setAircraftParams", new Object[]{value0, value1}, Integer.class, callback);
    }

    public void setAircraftRTKEnable(boolean value, CallbackWithOneParam<CommandInfoInternal> callback) {
        set("AircraftRTKEnable", value, CommandInfoInternal.class, callback);
    }

    public void setRtkAuthenInfo(AuthInternal authInternal, CallbackWithOneParam<CommandInfoInternal> callback) {
        set("RtkAuthenInfo", authInternal, CommandInfoInternal.class, callback);
    }

    public void setLetNetEnable(boolean value, CallbackWithOneParam<CommandInfoInternal> callback) {
        set("LetNetEnable", value, CommandInfoInternal.class, callback);
    }

    public void setFlyLock(boolean value, CallbackWithOneParam<CommandInfoInternal> callback) {
        set("FlyLock", value, CommandInfoInternal.class, callback);
    }

    public void getWindResistance(CallbackWithOneParam<Float> callback) {
        get("WindResistance", Float.class, callback);
    }

    public void getDroneUOMState(CallbackWithOneParam<Float> callback) {
        get("DroneUOMState", Float.class, callback);
    }

    public void setDroneUOMState(int value, CallbackWithOneParam<Float> callback) {
        set("DroneUOMState", value, Float.class, callback);
    }

    public void setActivateState(int value, CallbackWithOneParam<Boolean> callback) {
        // Runs as a command, not as a parameter write, although it is named like a setter; the
        // reply is read as a Boolean.
        command("setActivateState", new Object[]{value}, Boolean.class, callback);
    }

    public void setNFZEnable(IxtetoSwitchState ixtetoSwitchState, CallbackWithOneParam<CommandInfoInternal> callback) {
        set("NFZEnable", ixtetoSwitchState, CommandInfoInternal.class, callback);
    }

    public void addLocalCoordinateInfoListener(String tag, CallbackWithOneParam<LocalCoordinateInfoImpl> callback) {
        // The tag keys this listener, and removal uses the same tag.
        listen("LocalCoordinateInfo", tag, LocalCoordinateInfoImpl.class, callback);
    }

    public void removeLocalCoordinateInfoListener(String tag) {
        // A listener is removed by calling listen with a null callback under the same parameter,
        // tag and type.
        listen("LocalCoordinateInfo", tag, LocalCoordinateInfoImpl.class, null);
    }

    public void addGPSInfoListener(String tag, CallbackWithOneParam<GPSInfoInternal> callback) {
        // Readings arrive as GPSInfoInternal under the caller's tag.
        listen("GPSInfo", tag, GPSInfoInternal.class, callback);
    }
}
