package com.ixteto.common.mission.evo2;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.mission.IxtetoMission;

public class Evo2VisualOrbitMission extends IxtetoMission {

    public static Evo2VisualOrbitMission create() {
        return null;
    }

    public void lockTarget(TargetArea arg0, CallbackWithNoParam arg1) {
    }

    public void setOrbitHeight(int arg0, int arg1, int arg2, RotateDirect arg3, CallbackWithNoParam arg4) {
    }

    public void resetOrbitYaw(CallbackWithNoParam arg0) {
    }
}
