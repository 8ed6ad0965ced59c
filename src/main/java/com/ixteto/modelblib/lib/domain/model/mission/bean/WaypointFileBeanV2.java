package com.ixteto.modelblib.lib.domain.model.mission.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved waypoint file, version 2 (the keys MissionReduce writes with a JsonWriter).
 */
public class WaypointFileBeanV2 {

    private int waypointsVersion;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Route settings and waypoints of the file.
     */
    public static class DataBean {

        @SerializedName("NumberOfWaypoints")
        private int numberOfWaypoints;

        @SerializedName("ObstacleAvoidanceMode")
        private int obstacleAvoidanceMode;

        @SerializedName("FinishAction")
        private int finishAction;

        /** 0 no photos, 1 timelapse photos. */
        @SerializedName("CameraAction")
        private int cameraAction;

        /** Seconds between timelapse photos, -1 when off. */
        @SerializedName("Timelapse")
        private int timelapse;

        @SerializedName("Waypoints")
        private List<Waypoint> waypoints;

        public int getCameraAction() {
            return cameraAction;
        }

        public int getTimelapse() {
            return timelapse;
        }
    }

    /**
     * One waypoint of the file: position in degrees, altitude in metres, speed in m/s.
     */
    public static class Waypoint {

        private int waypointIndex;

        @SerializedName("Latitude")
        private double latitude;

        @SerializedName("Longitude")
        private double longitude;

        @SerializedName("Altitude")
        private double altitude;

        @SerializedName("Speed")
        private double speed;

        @SerializedName("HeadingMode")
        private int headingMode;

        @SerializedName("UserdefinedHeading")
        private int userdefinedHeading;
    }
}
