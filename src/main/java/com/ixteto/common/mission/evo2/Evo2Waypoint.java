/*
 * Describes one waypoint of an Evo2WaypointMission: speed, timing, heading mode, hover time, type,
 * action list, camera pitch and numbered parameters in public fields. The coordinate is private
 * and can only be given through the constructor.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo.WaypointAction;
import com.ixteto.common.mission.evo.WaypointHeadingMode;
import com.ixteto.common.mission.evo.WaypointType;
import java.util.List;

public class Evo2Waypoint {

    public float wSpeed;

    public int poiIndex;

    public int flyTime;

    public int flyDistance;

    public WaypointHeadingMode headingMode;

    public int hoverTime;

    public WaypointType waypointType;

    public List<WaypointAction> actions;

    public int param1;

    public int param2;

    public int param3;

    public int param4;

    public int cameraPitch;

    public int customHeadingDirection;

    public int param5;

    private IxtetoCoordinate3D ixtetoCoordinate3D;

    public Evo2Waypoint(IxtetoCoordinate3D ixtetoCoordinate3D) {
        this.ixtetoCoordinate3D = ixtetoCoordinate3D;
    }

    /**
     * Leaves the coordinate null, and the class has no setter, so getIxtetoCoordinate3D returns
     * null for waypoints built this way.
     */
    public Evo2Waypoint() {
    }

    public IxtetoCoordinate3D getIxtetoCoordinate3D() {
        return ixtetoCoordinate3D;
    }
}
