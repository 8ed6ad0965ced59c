package com.ixteto.IxtetoNet2.remotecontroller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RemoteControllerManager2 extends BaseComponent {

    private static final RemoteControllerManager2 INSTANCE = new RemoteControllerManager2();

    public static RemoteControllerManager2 getInstance() {
        return INSTANCE;
    }

    public void setRCCalibrationStep(RemoteControllerStickCalibration remoteControllerStickCalibration, CallbackWithOneParam<int[]> callback) {
        set("RCCalibrationStep", remoteControllerStickCalibration, int[].class, callback);
    }

    public void queryRCStickCalibrateStatus(CallbackWithOneParam<RemoteControllerStickCalibration> callback) {
        command("queryRCStickCalibrateStatus", new Object[]{}, RemoteControllerStickCalibration.class, callback);
    }
}
