package com.ixteto.common.mission.evo;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.mission.IxtetoMission;

public class EvoTrackingMission extends IxtetoMission {

    public void lockTarget(TrackingTarget arg0, CallbackWithNoParam arg1) {
    }

    public void switchFollowMode(DynamicTrackMode arg0, CallbackWithNoParam arg1) {
    }
}
