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
    public void setGimbalAngle(int arg0, float arg1, float arg2) {
        command("setGimbalAngle", new Object[]{arg0, arg1, arg2}, (CallbackWithNoParam) null);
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
    public Observable<Boolean> setGimbalCalibration() {
        return rxCommand("setGimbalCalibration", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> getGimbalLimitUpward() {
        return rxGet("GimbalLimitUpward", Boolean.class);
    }

    @Override
    public Observable<Boolean> setGimbalLimitUpward(boolean arg0) {
        return rxSet("GimbalLimitUpward", arg0);
    }

    @Override
    public Observable<GimbalAdjustmentAngle> getAdjustGimbalAngelData() {
        return rxGet("AdjustGimbalAngelData", GimbalAdjustmentAngle.class);
    }

    @Override
    public void setRollAdjustData(float arg0) {
        command("setRollAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngleWithSpeed(float arg0) {
        command("setGimbalAngleWithSpeed", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<GimbalVersionInfo> getVersionInfo() {
        return rxGet("VersionInfo", GimbalVersionInfo.class);
    }

    @Override
    public void setYawAdjustData(float arg0) {
        command("setYawAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setPitchAdjustData(float arg0) {
        command("setPitchAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }
}
