package com.ixteto.internal.gimbal;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import io.reactivex.Observable;

/**
 * Gimbal of the EVO aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class EvoGimbalImpl extends BaseComponent implements EvoGimbal {

    private final RxEvoGimbalImpl rx = new RxEvoGimbalImpl();

    @Override
    public void getRollAdjustData(CallbackWithOneParam<Double> arg0) {
        get("RollAdjustData", Double.class, arg0);
    }

    @Override
    public XT705ParameterRangeManager getParameterRangeManager() {
        return last("ParameterRangeManager", XT705ParameterRangeManager.class, null);
    }

    @Override
    public void setGimbalAngle(int arg0, float arg1, float arg2) {
        command("setGimbalAngle", new Object[]{arg0, arg1, arg2}, (CallbackWithNoParam) null);
    }

    @Override
    public void setSaveParams(Object arg0) {
        command("setSaveParams", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setAngleListener(CallbackWithOneParam<EvoAngleInfo> arg0) {
        listen("Angle", EvoAngleInfo.class, arg0);
    }

    @Override
    public RxEvoGimbal toRx() {
        return rx;
    }

    @Override
    public void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> arg0) {
        get("GimbalWorkMode", GimbalWorkMode.class, arg0);
    }

    @Override
    public void setRollAdjustData(GimbalRollAngleAdjust arg0, CallbackWithOneParam<Double> arg1) {
        set("RollAdjustData", arg0, Double.class, arg1);
    }
}
