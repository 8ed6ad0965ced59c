/*
 * Motion-delay mission parameters in public fields: type, horizontal and vertical speed, two total
 * times, a switch state and an int direction. createMission returns a fresh instance with every
 * field zero or null.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo2.MotionDelayType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;

public class MotionDelayMission extends IxtetoMission {

    public MotionDelayType motionDelayType;

    public float horizontalSpeed;

    public float verticalSpeed;

    public int totalTime;

    public IxtetoSwitchState switchState;

    public int direction;

    public int photoTotalTime;

    public static MotionDelayMission createMission() {
        return new MotionDelayMission();
    }
}
