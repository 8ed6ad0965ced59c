/*
 * Waypoint route kept in public fields: avoidance mode, finish action, signal-loss action and a
 * waypoint list, each null until assigned.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import java.util.List;

public class EvoWaypointMission extends IxtetoMission {

    public ObstacleAvoidanceMode avoidanceMode;

    public EvoWaypointFinishedAction finishedAction;

    public RemoteControlLostSignalAction remoteControlLostSignalAction;

    public List<EvoWaypoint> wpList;
}
