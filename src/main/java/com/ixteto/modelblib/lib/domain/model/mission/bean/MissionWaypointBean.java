/*
 * Carries a waypoint mission as one params object holding route-wide settings and a list of
 * waypoints. No class here has a setter, so the private fields can only be filled reflectively,
 * for example by a JSON parser. Otherwise they keep Java defaults of 0 and null. Readers go
 * through getParams, then the route getters, then each WaypointsBean.
 */
package com.ixteto.modelblib.lib.domain.model.mission.bean;

import java.util.List;

/**
 * A waypoint mission as set up on the flight screen.
 */
public class MissionWaypointBean {

    /**
     * Null when the source had no params, so callers chaining getParams().getWaypoints() must
     * expect that.
     */
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }


    /**
     * Route settings and its waypoints.
     */
    public static class ParamsBean {

        /**
         * Stored apart from waypoints, and nothing here makes it equal the list's size. Iterate
         * the list itself to visit every waypoint.
         */
        private int numberOfWaypoints;
        private int obstacleAvoidanceMode;
        private int finishAction;
        private int lostControlAction;
        private int cameraAction;
        private int timelapse;
        /**
         * getWaypoints returns this list itself, not a copy, and null when it is absent.
         */
        private List<WaypointsBean> waypoints;

        public int getNumberOfWaypoints() {
            return numberOfWaypoints;
        }

        public int getObstacleAvoidanceMode() {
            return obstacleAvoidanceMode;
        }

        public int getFinishAction() {
            return finishAction;
        }

        public int getLostControlAction() {
            return lostControlAction;
        }

        public int getCameraAction() {
            return cameraAction;
        }

        public int getTimelapse() {
            return timelapse;
        }

        public List<WaypointsBean> getWaypoints() {
            return waypoints;
        }

    
        /**
         * One waypoint: position in 1e-7 degrees, altitude and speed in the unit the user picked.
         */
        public static class WaypointsBean {

            /**
             * Latitude and longitude are ints in 1e-7 degrees, so 225000000 means 22.5 degrees.
             * The saved file beans instead use plain double degrees.
             */
            private int latitude;
            private int longitude;
            private int altitude;
            private int speed;
            private int headingMode;
            private int userdefinedHeading;
            /**
             * The focus point uses the same 1e-7-degree ints as the position.
             */
            private int focusLatitude;
            private int focusLongitude;
            private int cameraPitch;
            private int cameraYaw;

            public int getLatitude() {
                return latitude;
            }

            public int getLongitude() {
                return longitude;
            }

            public int getAltitude() {
                return altitude;
            }

            public int getSpeed() {
                return speed;
            }

            public int getHeadingMode() {
                return headingMode;
            }

            public int getUserdefinedHeading() {
                return userdefinedHeading;
            }

            public int getFocusLatitude() {
                return focusLatitude;
            }

            public int getFocusLongitude() {
                return focusLongitude;
            }

            public int getCameraPitch() {
                return cameraPitch;
            }

            public int getCameraYaw() {
                return cameraYaw;
            }

        }
        }
}
