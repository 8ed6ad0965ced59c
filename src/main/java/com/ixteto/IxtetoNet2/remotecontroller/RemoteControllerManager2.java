package com.ixteto.IxtetoNet2.remotecontroller;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;

public class RemoteControllerManager2 {

    public static RemoteControllerManager2 getInstance() {
        return null;
    }

    public void setRCCalibrationStep(RemoteControllerStickCalibration arg0, CallbackWithOneParam<int[]> arg1) {
    }

    public void queryRCStickCalibrateStatus(CallbackWithOneParam<RemoteControllerStickCalibration> arg0) {
    }
}
