package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.xstar.WaypointFinishedAction;
import java.util.List;

public class EvoWaypointMission extends IxtetoMission {

    public ObstacleAvoidanceMode avoidanceMode;

    public WaypointFinishedAction finishedAction;

    public RemoteControlLostSignalAction remoteControlLostSignalAction;

    public List<EvoWaypoint> wpList;
}
