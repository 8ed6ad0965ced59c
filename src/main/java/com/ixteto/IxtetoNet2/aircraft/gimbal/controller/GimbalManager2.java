package com.ixteto.IxtetoNet2.aircraft.gimbal.controller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.gimbal.engine.GimbalCmdInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class GimbalManager2 extends BaseComponent {

    private static final GimbalManager2 INSTANCE = new GimbalManager2();

    public static GimbalManager2 getInstance() {
        return INSTANCE;
    }

    public void startGimbalCal(CallbackWithOneParam<GimbalCmdInfo> callback) {
        command("startGimbalCal", new Object[]{}, GimbalCmdInfo.class, callback);
    }
}
