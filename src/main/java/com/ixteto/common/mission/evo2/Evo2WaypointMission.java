package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionType;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import java.util.List;

public class Evo2WaypointMission extends IxtetoMission {

    public static final int GUID = 0;

    public int missionId;

    public String MissionName;

    public MissionType missionType;

    public int totalFlyTime;

    public int totalDistance;

    public int ExecutePhotos;

    public int ExecuteIndex;

    public int recordMission;

    public int altitudeType;

    public RemoteControlLostSignalAction remoteControlLostSignalAction;

    public int photoAspectRatio;

    public int photoFileFormat;

    public int VerticalFOV;

    public int HorizontalFOV;

    public int PhotoIntervalMin;

    public int DoubleGridEnable;

    public int ElevationOptimizationEnable;

    public int autoAngel;

    public List<Vertex> vertexList;

    public List<Poi> wpoiList;

    public List<Evo2Waypoint> wpList;

    public int DroneLatitude;

    public int DroneLongitude;

    public int DroneAltitude;

    public Evo2WaypointFinishedAction finishedAction;
}
