/*
 * Shapes a version 1 waypoint file. Callers build Waypoint objects, put them in a DataBean, and
 * set that DataBean together with the version on the outer object. Only setters exist, so the
 * values are read back reflectively. Because the field names are the JSON keys, renaming a field
 * changes the file format.
 */
package com.ixteto.modelblib.lib.domain.model.mission.bean;

import java.util.List;

/**
 * A saved waypoint file, version 1 (field names as Gson writes them).
 */
public class WaypointFileBean {

    private int waypointsVersion;
    private DataBean data;

    public void setWaypointsVersion(int waypointsVersion) {
        this.waypointsVersion = waypointsVersion;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Route settings and waypoints of the file.
     */
    public static class DataBean {

        private int finishAction;
        /**
         * Nothing here ties this count to waypoints.size(), so callers set both and keep them in
         * agreement.
         */
        private int numberOfWaypoints;
        private int obstacleAvoidanceMode;
        private List<Waypoint> waypoints;

        public void setFinishAction(int finishAction) {
            this.finishAction = finishAction;
        }

        public void setNumberOfWaypoints(int numberOfWaypoints) {
            this.numberOfWaypoints = numberOfWaypoints;
        }

        public void setObstacleAvoidanceMode(int obstacleAvoidanceMode) {
            this.obstacleAvoidanceMode = obstacleAvoidanceMode;
        }

        public void setWaypoints(List<Waypoint> waypoints) {
            this.waypoints = waypoints;
        }

    }

    /**
     * One waypoint of the file: position in degrees, altitude in metres, speed in m/s.
     */
    public static class Waypoint {

        private int waypointIndex;
        /**
         * Degrees as doubles, so the point written here as 22.5 is the one MissionWaypointBean
         * holds as 225000000.
         */
        private double latitude;
        private double longitude;
        /**
         * Altitude and speed are ints here, so a fractional value cannot be stored.
         * WaypointFileBeanV2 keeps both as doubles.
         */
        private int altitude;
        private int headingMode;
        private int speed;
        private int userdefinedHeading;

        public void setWaypointIndex(int waypointIndex) {
            this.waypointIndex = waypointIndex;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAltitude(int altitude) {
            this.altitude = altitude;
        }

        public void setHeadingMode(int headingMode) {
            this.headingMode = headingMode;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setUserdefinedHeading(int userdefinedHeading) {
            this.userdefinedHeading = userdefinedHeading;
        }

    }
}
