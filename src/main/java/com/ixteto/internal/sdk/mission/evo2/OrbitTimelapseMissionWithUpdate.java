package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.mission.evo2.OrbitTimelapseMission;
import com.ixteto.common.mission.evo2.RotateDirect;

/**
 * The orbit timelapse the SDK hands out: each target and orbit value set on it goes to the
 * aircraft as the mission now stands.
 */
public class OrbitTimelapseMissionWithUpdate extends OrbitTimelapseMission {

    private Object updateListener;

    public void setUpdateListener(Object updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void lockTarget(TargetArea trackingTarget, CallbackWithNoParam callback) {
        super.lockTarget(trackingTarget, callback);
        update(callback);
    }

    @Override
    public void unlockTarget(CallbackWithNoParam callback) {
        mTrackingTarget = null;
        update(callback);
    }

    @Override
    public void setOrbitParams(int height, int radius, int speed, RotateDirect direct, CallbackWithNoParam callback) {
        super.setOrbitParams(height, radius, speed, direct, callback);
        update(callback);
    }
}
