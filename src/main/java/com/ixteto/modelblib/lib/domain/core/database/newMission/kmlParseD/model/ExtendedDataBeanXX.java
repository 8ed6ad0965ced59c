/*
 * Holds the extended data of the document-level placemark, mapped by Gson from keys that match the
 * field names. KmlParserD takes actionOnFinish for the finish action, autoFlightSpeed for the
 * wayline speed and headingMode for the wayline heading control. The parser strips "mis:" and
 * "xmlns:" prefixes before conversion, so prefixed keys arrive under these plain names.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

public class ExtendedDataBeanXX {

    private String mis;
    private float autoFlightSpeed;
    /**
     * Only the exact text Hover selects hovering; any other value, including null, leads to
     * returning home.
     */
    private String actionOnFinish;
    private String headingMode;
    private float idleVel;
    private float shootingDistance;
    private float ratio;
    private DroneInfoBean droneInfo;

    public String getMis() {
        return mis;
    }

    public void setMis(String mis) {
        this.mis = mis;
    }

    public float getAutoFlightSpeed() {
        return autoFlightSpeed;
    }

    public void setAutoFlightSpeed(float autoFlightSpeed) {
        this.autoFlightSpeed = autoFlightSpeed;
    }

    public String getActionOnFinish() {
        return actionOnFinish;
    }

    public void setActionOnFinish(String actionOnFinish) {
        this.actionOnFinish = actionOnFinish;
    }

    public String getHeadingMode() {
        return headingMode;
    }

    public void setHeadingMode(String headingMode) {
        this.headingMode = headingMode;
    }

    public float getIdleVel() {
        return idleVel;
    }

    public void setIdleVel(float idleVel) {
        this.idleVel = idleVel;
    }

    public float getShootingDistance() {
        return shootingDistance;
    }

    public void setShootingDistance(float shootingDistance) {
        this.shootingDistance = shootingDistance;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public DroneInfoBean getDroneInfo() {
        return droneInfo;
    }

    public void setDroneInfo(DroneInfoBean droneInfo) {
        this.droneInfo = droneInfo;
    }
}
