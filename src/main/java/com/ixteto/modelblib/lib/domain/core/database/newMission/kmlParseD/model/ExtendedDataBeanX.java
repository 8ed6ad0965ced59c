/*
 * Holds the extended data of one folder placemark, filled by Gson from keys that match the field
 * names. KmlParserD reads speed, heading, headingMode, gimbalPitch and actions to build one
 * waypoint and its camera actions; the other fields are mapped but not read there. A negative
 * heading is moved into 0 to 360 by adding 360, and gimbalPitch is used as an absolute value.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

import java.util.List;

public class ExtendedDataBeanX {

    private float heading;
    private String headingMode;
    private float speed;
    private float shootingDistance;
    private String shootingPointCoordinates;
    private boolean useWaylineAltitude;
    private float gimbalPitch;
    private float shootingPointName;
    private String turnMode;
    /**
     * Gson needs a JSON array here, but a lone action comes out of the XML conversion as a single
     * object, so the parser wraps each "actions":{...} in brackets before deserializing. Order
     * matters: the parser walks the list, and each shot action closes the camera item built so
     * far.
     */
    private List<ActionsBean> actions;

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public String getHeadingMode() {
        return headingMode;
    }

    public void setHeadingMode(String headingMode) {
        this.headingMode = headingMode;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getShootingDistance() {
        return shootingDistance;
    }

    public void setShootingDistance(float shootingDistance) {
        this.shootingDistance = shootingDistance;
    }

    public String getShootingPointCoordinates() {
        return shootingPointCoordinates;
    }

    public void setShootingPointCoordinates(String shootingPointCoordinates) {
        this.shootingPointCoordinates = shootingPointCoordinates;
    }

    public boolean isUseWaylineAltitude() {
        return useWaylineAltitude;
    }

    public void setUseWaylineAltitude(boolean useWaylineAltitude) {
        this.useWaylineAltitude = useWaylineAltitude;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public float getShootingPointName() {
        return shootingPointName;
    }

    public void setShootingPointName(float shootingPointName) {
        this.shootingPointName = shootingPointName;
    }

    public String getTurnMode() {
        return turnMode;
    }

    public void setTurnMode(String turnMode) {
        this.turnMode = turnMode;
    }

    public List<ActionsBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }
}
