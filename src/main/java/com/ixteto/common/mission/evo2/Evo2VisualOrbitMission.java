package com.ixteto.common.mission.evo2;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.mission.IxtetoMission;

public class Evo2VisualOrbitMission extends IxtetoMission {

    public static Evo2VisualOrbitMission create() {
        return null;
    }

    public void lockTarget(TargetArea targetArea, CallbackWithNoParam callback) {
    }

    public void setOrbitHeight(int value0, int value1, int value2, RotateDirect rotateDirect, CallbackWithNoParam callback) {
    }

    public void resetOrbitYaw(CallbackWithNoParam callback) {
    }
}
