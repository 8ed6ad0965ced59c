/*
 * Public mutable parameters for a motion-delay mission. The cruiser switch starts OFF, while every
 * other field keeps the Java default of null or zero.
 */
package com.ixteto.common.flycontroller.evo2;

import com.ixteto.common.mission.evo2.MotionDelayType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;

public class MotionDelayParams {

    public MotionDelayType motionDelayType;
    public float verticalSpeed;
    public float horizontalSpeed;
    public float rotateSpeed;
    public int missionId;
    public int totalTime;
    public IxtetoSwitchState cruiserMode = IxtetoSwitchState.OFF; // default
}
