package com.ixteto.internal.sdk.mission.evo;

import com.ixteto.common.mission.evo.EvoWaypointRealTimeInfo;

/**
 * A waypoint mission's real-time state: the waypoint the aircraft flies to (the first is 1).
 */
public class EvoWaypointRealTimeInfoImpl implements EvoWaypointRealTimeInfo {

    public int waypointSequence;

    public int getWaypointSequence() {
        return waypointSequence;
    }
}
