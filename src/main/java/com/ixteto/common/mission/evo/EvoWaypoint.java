/*
 * One waypoint: public mutable settings for speed, focus point, Bezier mode, heading and camera
 * angles, plus a private coordinate set only by the constructor.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoCoordinate3D;

public class EvoWaypoint {

    public WaypointType waypointType;

    public int speed;

    public float wSpeed;

    public double focusLatitude;

    public double focusLongitude;

    public double focusAltitude;

    public WaypointBezierMode bezierMode;

    public boolean isAltitudePriority;

    public WaypointHeadingMode headingMode;

    public int customHeadingDirection;

    public int cameraPitch;

    public int cameraYaw;

    private IxtetoCoordinate3D ixtetoCoordinate3D;

    public EvoWaypoint(IxtetoCoordinate3D ixtetoCoordinate3D) {
        this.ixtetoCoordinate3D = ixtetoCoordinate3D;
    }

    /**
     * This form leaves the coordinate null, and no setter exists, so getIxtetoCoordinate3D returns
     * null.
     */
    public EvoWaypoint() {
    }

    public IxtetoCoordinate3D getIxtetoCoordinate3D() {
        return ixtetoCoordinate3D;
    }
}
