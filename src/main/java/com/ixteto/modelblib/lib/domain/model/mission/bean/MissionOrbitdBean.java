/*
 * Holds an orbit mission as one params object whose values are ints, apart from the name. Callers
 * fill ParamsBean through its setters and hand it over with setParams, and the outer object only
 * carries it. No field is checked or converted here, so units and ranges stay exactly as the
 * caller wrote them.
 */
package com.ixteto.modelblib.lib.domain.model.mission.bean;

/**
 * An orbit mission as set up on the flight screen.
 */
public class MissionOrbitdBean {

    /**
     * Null until setParams is called. getParams returns this same object, so later changes to it
     * are seen by every holder of the reference.
     */
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }


    /**
     * Orbit settings; the centre is in 1e-7 degrees, heights and radius in the unit the user picked.
     */
    public static class ParamsBean {

        /**
         * Centre latitude as an int count of 1e-7 degrees, so 22.5 degrees is stored as 225000000.
         * The int limit of 2147483647 allows about ±214.7 degrees, which is enough for both
         * latitude and longitude.
         */
        private int centerLattidue;
        private int centerLongitude;
        private int centerAltitude;
        /**
         * Radius and centre altitude carry no unit marker of their own, so the same number means a
         * different distance under a different unit choice.
         */
        private int radius;
        private int cycles;
        /**
         * remainDegree, speed and the three direction values are plain ints with no range check
         * here. Their default of 0 is also a value a caller can set, so an unset field cannot be
         * told apart from one set to 0.
         */
        private int remainDegree;
        private int speed;
        private int entryDirection;
        private int headingDirection;
        private int rotateDirection;
        /**
         * Name of the mission; null until setMissionName is called.
         */
        private String missionName;

        public int getCenterLattidue() {
            return centerLattidue;
        }

        public void setCenterLattidue(int centerLattidue) {
            this.centerLattidue = centerLattidue;
        }

        public int getCenterLongitude() {
            return centerLongitude;
        }

        public void setCenterLongitude(int centerLongitude) {
            this.centerLongitude = centerLongitude;
        }

        public int getCenterAltitude() {
            return centerAltitude;
        }

        public void setCenterAltitude(int centerAltitude) {
            this.centerAltitude = centerAltitude;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getCycles() {
            return cycles;
        }

        public void setCycles(int cycles) {
            this.cycles = cycles;
        }

        public int getRemainDegree() {
            return remainDegree;
        }

        public void setRemainDegree(int remainDegree) {
            this.remainDegree = remainDegree;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getEntryDirection() {
            return entryDirection;
        }

        public void setEntryDirection(int entryDirection) {
            this.entryDirection = entryDirection;
        }

        public int getHeadingDirection() {
            return headingDirection;
        }

        public void setHeadingDirection(int headingDirection) {
            this.headingDirection = headingDirection;
        }

        public int getRotateDirection() {
            return rotateDirection;
        }

        public void setRotateDirection(int rotateDirection) {
            this.rotateDirection = rotateDirection;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

    }
}
