/*
 * Holds orbit-timelapse settings and a locked tracking target in protected fields. create returns
 * an OrbitTimelapseMissionWithUpdate, lockTarget and setOrbitParams write the fields, and toString
 * reports only the target.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.internal.sdk.mission.evo2.OrbitTimelapseMissionWithUpdate;

public class OrbitTimelapseMission extends IxtetoMission {

    protected int height;

    protected int radius;

    protected int speed;

    protected int photoInterval;

    protected int videoLength;

    protected RotateDirect direct;

    protected TargetArea mTrackingTarget;

    public void unlockTarget(CallbackWithNoParam callback) {

    }

    /**
     * Only stores the target, replacing any earlier one; passing null clears it.
     */
    public void lockTarget(TargetArea trackingTarget, CallbackWithNoParam callback) {
        this.mTrackingTarget = trackingTarget;
    }

    public void resetOrbitYaw(CallbackWithNoParam callback) {

    }

    /**
     * Each call overwrites height, radius, speed and direct with the given values as they are.
     */
    public void setOrbitParams(int height, int radius, int speed, RotateDirect direct, CallbackWithNoParam callback) {
        this.height = height;
        this.radius = radius;
        this.speed = speed;
        this.photoInterval = photoInterval;
        this.videoLength = videoLength;
        this.direct = direct;
    }


    /**
     * Protected, so instances come from create or from a subclass.
     */
    protected OrbitTimelapseMission() {

    }

    public static OrbitTimelapseMission create() {
        return new OrbitTimelapseMissionWithUpdate();
    }

    @Override
    public String toString() {
        // Prints only the tracking target, for example "mTrackingTarget : null" before lockTarget
        // has been called.
        return "mTrackingTarget : " + mTrackingTarget;
    }
}
