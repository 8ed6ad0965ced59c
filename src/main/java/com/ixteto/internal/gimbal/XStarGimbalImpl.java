package com.ixteto.internal.gimbal;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.GimbalParameterRangeManager;
import com.ixteto.sdk.gimbal.XStarGimbal;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class XStarGimbalImpl extends BaseComponent implements XStarGimbal {

    private final RxXStarGimbalImpl rx = new RxXStarGimbalImpl();

    private final GimbalParameterRangeManager rangeManager = new GimbalParameterRangeManagerImpl();

    @Override
    public GimbalParameterRangeManager getParameterRangeManager() {
        return rangeManager;
    }

    @Override
    public RxXStarGimbal toRx() {
        return rx;
    }

    @Override
    public void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> callback) {
        get("GimbalWorkMode", GimbalWorkMode.class, callback);
    }

    @Override
    public void setRollAdjustData(GimbalRollAngleAdjust gimbalRollAngleAdjust, CallbackWithOneParam<Double> callback) {
        set("RollAdjustData", gimbalRollAngleAdjust, Double.class, callback);
    }
}
