/*
 * Gives another gimbal's Rx-style API through inherited BaseComponent helpers. Work mode, yaw
 * coefficient and command stick mode are read or written as keyed parameters returning
 * Observables. Angle moves are fire-and-forget commands with a null callback. A listener receives
 * control-menu reports as int arrays. The class has no fields.
 */
package com.ixteto.internal.gimbal;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxXStarGimbalImpl extends BaseComponent implements RxXStarGimbal {

    @Override
    public void setGimbalAngle(float value) {
        // This takes a single float, unlike the three-float setGimbalAngle in RxEvoGimbalImpl. The
        // cast picks which command overload the null callback resolves to.
        command("setGimbalAngle", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<GimbalWorkMode> getGimbalWorkMode() {
        return rxGet("GimbalWorkMode", GimbalWorkMode.class);
    }

    @Override
    public Observable<Boolean> setGimbalWorkMode(GimbalWorkMode gimbalWorkMode) {
        return rxSet("GimbalWorkMode", gimbalWorkMode);
    }

    @Override
    public Observable<Float> getYawCoefficient() {
        return rxGet("YawCoefficient", Float.class);
    }

    @Override
    public Observable<Boolean> setYawCoefficient(float value) {
        return rxSet("YawCoefficient", value);
    }

    @Override
    public void setControlMenuListener(CallbackWithOneParam<int[]> listener) {
        // Each ControlMenu report is read as an int array; the array length is not checked here.
        listen("ControlMenu", int[].class, listener);
    }

    @Override
    public Observable<RemoteControllerCommandStickMode> getCommandStickMode() {
        // This reads the CommandStickMode key from this gimbal component as a
        // RemoteControllerCommandStickMode.
        return rxGet("CommandStickMode", RemoteControllerCommandStickMode.class);
    }

    @Override
    public void setGimbalAngleWithSpeed(int value) {
        // This takes an int, unlike the float version in RxEvoGimbalImpl, and sends it with no
        // callback.
        command("setGimbalAngleWithSpeed", new Object[]{value}, (CallbackWithNoParam) null);
    }
}
