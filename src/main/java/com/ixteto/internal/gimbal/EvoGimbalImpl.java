/*
 * Gives the gimbal's callback-style API by routing each method to an inherited BaseComponent
 * helper, keyed by parameter or command name. It owns two companions, both created with the
 * object: an RxEvoGimbalImpl returned by toRx, and a GimbalParameterRangeManagerImpl returned by
 * getParameterRangeManager. Each companion extends BaseComponent on its own, and none of the three
 * shares fields with the others.
 */
package com.ixteto.internal.gimbal;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.GimbalParameterRangeManager;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import io.reactivex.Observable;

/**
 * Gimbal of the EVO aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class EvoGimbalImpl extends BaseComponent implements EvoGimbal {

    /**
     * This is created once, so toRx always hands out this same instance.
     */
    private final RxEvoGimbalImpl rx = new RxEvoGimbalImpl();

    /**
     * The range manager is likewise created once and returned as-is by getParameterRangeManager.
     */
    private final GimbalParameterRangeManager rangeManager = new GimbalParameterRangeManagerImpl();

    @Override
    public void getRollAdjustData(CallbackWithOneParam<Double> callback) {
        get("RollAdjustData", Double.class, callback);
    }

    @Override
    public GimbalParameterRangeManager getParameterRangeManager() {
        return rangeManager;
    }

    @Override
    public void setGimbalAngle(float value0, float value1, float value2) {
        // The cast fixes which command overload a bare null resolves to. Because no callback is
        // supplied, the caller gets no completion signal from this method.
        command("setGimbalAngle", new Object[]{value0, value1, value2}, (CallbackWithNoParam) null);
    }

    @Override
    public void setSaveParams(Object value) {
        // The Object is sent as the only command argument without any type check, and no callback
        // is supplied.
        command("setSaveParams", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setAngleListener(CallbackWithOneParam<EvoAngleInfo> listener) {
        listen("Angle", EvoAngleInfo.class, listener);
    }

    @Override
    public RxEvoGimbal toRx() {
        return rx;
    }

    @Override
    public void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> callback) {
        get("GimbalWorkMode", GimbalWorkMode.class, callback);
    }

    /**
     * This writes through set with a Double result class, so the callback receives a Double reply
     * rather than just a completion. The Rx class instead runs setRollAdjustData as a command with
     * a float.
     */
    @Override
    public void setRollAdjustData(GimbalRollAngleAdjust gimbalRollAngleAdjust, CallbackWithOneParam<Double> callback) {
        set("RollAdjustData", gimbalRollAngleAdjust, Double.class, callback);
    }
}
