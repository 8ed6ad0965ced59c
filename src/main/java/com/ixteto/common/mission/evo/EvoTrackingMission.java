/*
 * Tracking mission whose target and follow mode can change once it is running. Each setter stores
 * the new value and then calls IxtetoMission.update, which sends the whole mission and reports the
 * outcome through the callback.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.mission.IxtetoMission;

public class EvoTrackingMission extends IxtetoMission {

    public TrackingTarget trackingTarget;

    public DynamicTrackMode dynamicTrackMode;

    public void lockTarget(TrackingTarget trackingTarget, CallbackWithNoParam callback) {
        // Assigned before update so the mission that is sent already carries the new target. The
        // field stays changed even if the send fails.
        this.trackingTarget = trackingTarget;
        update(callback);
    }

    public void switchFollowMode(DynamicTrackMode dynamicTrackMode, CallbackWithNoParam callback) {
        this.dynamicTrackMode = dynamicTrackMode;
        update(callback);
    }
}
