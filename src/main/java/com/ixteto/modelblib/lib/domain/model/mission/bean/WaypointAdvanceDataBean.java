/*
 * Carries the edits made to one waypoint, chosen by waypointIndex, as plain ints. heading,
 * avoidance and finishType have setters but no getters in this class, so they can be written here
 * but only read back reflectively.
 */
package com.ixteto.modelblib.lib.domain.model.mission.bean;

/**
 * Settings of a waypoint edited on the flight screen (altitude and speed in the unit the user picked).
 */
public class WaypointAdvanceDataBean {

    /**
     * Index of the edited waypoint; nothing here checks it against the route's length.
     */
    private int waypointIndex;
    private int altitude;
    private int speed;
    private int heading;
    private int headingDegree;
    private int avoidance;
    private int finishType;

    public int getWaypointIndex() {
        return waypointIndex;
    }

    public void setWaypointIndex(int waypointIndex) {
        this.waypointIndex = waypointIndex;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getHeadingDegree() {
        return headingDegree;
    }

    public void setHeadingDegree(int headingDegree) {
        this.headingDegree = headingDegree;
    }

    public void setAvoidance(int avoidance) {
        this.avoidance = avoidance;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }
}
