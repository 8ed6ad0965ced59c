/*
 * Keeps waypoint progress in public fields that are written directly. Only waypointSequence has a
 * getter, and executeState and executeMode are null until set.
 */
package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.evo2.Evo2WaypointRealTimeInfo;

public class Evo2WaypointRealTimeInfoImpl implements Evo2WaypointRealTimeInfo {

    public int waypointSequence;

    public int photoCount;

    public int remainFlyTime;

    public int remainFlyDistance;

    public MissionExecuteState executeState;

    public boolean isArrived;

    public MissionExecuteMode executeMode;

    public int getWaypointSequence() {
        return waypointSequence;
    }
}
