package com.ixteto.IxtetoNet2.aircraft.battery.controller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class BatteryRequestManager2 extends BaseComponent {

    private static final BatteryRequestManager2 INSTANCE = new BatteryRequestManager2();

    public static BatteryRequestManager2 getInstance() {
        return INSTANCE;
    }

    public void queryBatteryInfo(CallbackWithOneParam<com.ixteto.IxtetoNet2.aircraft.engine.BatteryInfoCmdParams> callback) {
        command("queryBatteryInfo", new Object[0], com.ixteto.IxtetoNet2.aircraft.engine.BatteryInfoCmdParams.class, callback);
    }
}
