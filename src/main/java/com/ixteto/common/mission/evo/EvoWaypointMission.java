package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo2.Evo2Waypoint;
import java.util.List;

public class EvoWaypointMission extends IxtetoMission {

    public ObstacleAvoidanceMode avoidanceMode;

    public EvoWaypointFinishedAction finishedAction;

    public RemoteControlLostSignalAction remoteControlLostSignalAction;

    public List<Evo2Waypoint> wpList;
}
