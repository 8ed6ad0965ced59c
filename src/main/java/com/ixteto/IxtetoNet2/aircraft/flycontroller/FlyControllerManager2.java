package com.ixteto.IxtetoNet2.aircraft.flycontroller;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.flycontroller.AuthInternal;

public class FlyControllerManager2 {

    public static FlyControllerManager2 getInstance() {
        return null;
    }

    public void uploadRTKData(byte[] arg0, Object arg1) {
    }

    public void setAircraftParams(String arg0, float arg1, CallbackWithOneParam<Integer> arg2) {
    }

    public void setAircraftRTKEnable(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
    }

    public void setRtkAuthenInfo(AuthInternal arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
    }

    public void setLetNetEnable(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
    }

    public void setFlyLock(boolean arg0, CallbackWithOneParam<CommandInfoInternal> arg1) {
    }

    public void getWindResistance(CallbackWithOneParam<Float> arg0) {
    }
}
