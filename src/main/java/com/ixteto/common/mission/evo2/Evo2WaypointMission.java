/*
 * Plain data holder for a waypoint mission: identity, totals, photo and camera values, option
 * flags kept as ints, the loss-of-signal and finish actions, and the drone's position. Its
 * vertices, points of interest and Evo2Waypoint entries are kept in three lists. All fields are
 * public with no checks, so lists and enums stay null and numbers 0 until callers set them.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import java.util.List;

public class Evo2WaypointMission extends IxtetoMission {

    public String GUID;

    public String MissionName;

    public int totalFlyTime;

    public int totalDistance;

    public int ExecutePhotos;

    public int ExecuteIndex;

    public int recordMission;

    public int altitudeType;

    public RemoteControlLostSignalAction remoteControlLostSignalAction;

    public int photoAspectRatio;

    public int photoFileFormat;

    public float VerticalFOV;

    public float HorizontalFOV;

    public int PhotoIntervalMin;

    public int DoubleGridEnable;

    public int ElevationOptimizationEnable;

    public int autoAngel;

    public List<Vertex> vertexList;

    public List<Poi> wpoiList;

    public List<Evo2Waypoint> wpList;

    public double DroneLatitude;

    public double DroneLongitude;

    public float DroneAltitude;

    public Evo2WaypointFinishedAction finishedAction;
}
