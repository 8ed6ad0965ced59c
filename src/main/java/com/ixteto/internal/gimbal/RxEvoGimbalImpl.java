/*
 * Gives the gimbal's Rx-style API through inherited BaseComponent helpers. Settings and state are
 * read and written with rxGet and rxSet, returning Observables keyed by parameter name. The angle
 * and adjustment calls are fire-and-forget commands with a null callback and a void return.
 * Calibration runs through rxCommand. The class has no fields, so calls are independent.
 */
package com.ixteto.internal.gimbal;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalVersionInfo;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxEvoGimbalImpl extends BaseComponent implements RxEvoGimbal {

    @Override
    public void setGimbalAngle(float value0, float value1, float value2) {
        // The three floats form one argument array in the given order. The cast picks the overload
        // of command for the null callback, and the method returns before any reply.
        command("setGimbalAngle", new Object[]{value0, value1, value2}, (CallbackWithNoParam) null);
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
    public Observable<Boolean> setGimbalCalibration() {
        return rxCommand("setGimbalCalibration", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> getGimbalLimitUpward() {
        return rxGet("GimbalLimitUpward", Boolean.class);
    }

    @Override
    public Observable<Boolean> setGimbalLimitUpward(boolean value) {
        return rxSet("GimbalLimitUpward", value);
    }

    @Override
    public Observable<GimbalAdjustmentAngle> getAdjustGimbalAngelData() {
        // The key is used exactly as spelled; the reply is read as a GimbalAdjustmentAngle.
        return rxGet("AdjustGimbalAngelData", GimbalAdjustmentAngle.class);
    }

    @Override
    public void setRollAdjustData(float value) {
        // This runs the setRollAdjustData command with a float and no callback. It does not write
        // the RollAdjustData parameter as EvoGimbalImpl does.
        command("setRollAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngleWithSpeed(float value) {
        // The single float is the only argument, and nothing reports back; the yaw and pitch
        // adjustments below follow the same pattern.
        command("setGimbalAngleWithSpeed", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<GimbalVersionInfo> getVersionInfo() {
        return rxGet("VersionInfo", GimbalVersionInfo.class);
    }

    @Override
    public void setYawAdjustData(float value) {
        command("setYawAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setPitchAdjustData(float value) {
        command("setPitchAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }
}
