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
    public void setGimbalAngle(int arg0) {
        command("setGimbalAngle", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<GimbalWorkMode> getGimbalWorkMode() {
        return rxGet("GimbalWorkMode", GimbalWorkMode.class);
    }

    @Override
    public Observable<Boolean> setGimbalWorkMode(GimbalWorkMode arg0) {
        return rxSet("GimbalWorkMode", arg0);
    }

    @Override
    public Observable<Float> getYawCoefficient() {
        return rxGet("YawCoefficient", Float.class);
    }

    @Override
    public Observable<Boolean> setYawCoefficient(float arg0) {
        return rxSet("YawCoefficient", arg0);
    }

    @Override
    public void setControlMenuListener(CallbackWithOneParam<int[]> arg0) {
        listen("ControlMenu", int[].class, arg0);
    }

    @Override
    public Observable<RemoteControllerCommandStickMode> getCommandStickMode() {
        return rxGet("CommandStickMode", RemoteControllerCommandStickMode.class);
    }

    @Override
    public void setGimbalAngleWithSpeed(int arg0) {
        command("setGimbalAngleWithSpeed", new Object[]{arg0}, (CallbackWithNoParam) null);
    }
}
