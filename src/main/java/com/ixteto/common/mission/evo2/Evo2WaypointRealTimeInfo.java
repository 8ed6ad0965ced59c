/*
 * Adds the index of the current waypoint to real-time info.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.RealTimeInfo;

public interface Evo2WaypointRealTimeInfo extends RealTimeInfo {

    int getWaypointSequence();
}
