/*
 * Live waypoint progress that exposes only the current waypoint sequence number.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.RealTimeInfo;

public interface EvoWaypointRealTimeInfo extends RealTimeInfo {

    int getWaypointSequence();
}
