/*
 * Waypoint mission type with no members beyond those of IxtetoMission.
 */
package com.ixteto.common.mission.xstar;

import com.ixteto.common.mission.IxtetoMission;

public class WaypointMission extends IxtetoMission {

}
