/*
 * Holds the settings of a video mission in public fields that callers fill in directly.
 * createMission returns a new instance with every field at its Java default, null for the two
 * enums and 0 for the ints.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.xstar.WaypointFinishedAction;
import com.ixteto.internal.sdk.mission.VideoType;

public class OneShotVideoMission extends IxtetoMission {

    public WaypointFinishedAction finishedAction;

    public VideoType videoType;

    public int rotateSpeed;

    public int rotateDirection;

    public int cycles;

    public int moveSpeed;

    public int moveDistance;

    public static OneShotVideoMission createMission() {
        return new OneShotVideoMission();
    }
}
