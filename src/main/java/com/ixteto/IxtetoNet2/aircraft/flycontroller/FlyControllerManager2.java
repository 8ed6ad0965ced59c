package com.ixteto.IxtetoNet2.aircraft.flycontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.AuthInternal;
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

    public void uploadRTKData(byte[] arg0, Object arg1) {
        command("uploadRTKData", new Object[]{arg0, arg1}, (CallbackWithNoParam) null);
    }

    public void setAircraftParams(String arg0, float arg1, CallbackWithOneParam<Integer> arg2) {
        command("setAircraftParams", new Object[]{arg0, arg1}, Integer.class, arg2);
    }

    public void setAircraftRTKEnable(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
        set("AircraftRTKEnable", arg0, CommandInfoInternal.class, arg1);
    }

    public void setRtkAuthenInfo(AuthInternal arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
        set("RtkAuthenInfo", arg0, CommandInfoInternal.class, arg1);
    }

    public void setLetNetEnable(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
        set("LetNetEnable", arg0, CommandInfoInternal.class, arg1);
    }

    public void setFlyLock(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
        set("FlyLock", arg0, CommandInfoInternal.class, arg1);
    }

    public void getWindResistance(CallbackWithOneParam<Float> arg0) {
        get("WindResistance", Float.class, arg0);
    }
}
