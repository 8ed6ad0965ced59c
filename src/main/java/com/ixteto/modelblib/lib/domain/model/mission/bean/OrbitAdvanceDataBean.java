/*
 * Carries one set of orbit edits from the flight screen as plain settable fields, plus a media
 * mode and a mission name. A change fills only the fields it sets, so untouched ints read 0, the
 * boolean reads false and the references read null. A reader therefore cannot tell an untouched
 * int from a chosen 0 without knowing which change produced the object. toString prints every
 * field, which makes a whole change visible in one log line.
 */
package com.ixteto.modelblib.lib.domain.model.mission.bean;

import com.ixteto.common.camera.base.MediaMode;

/**
 * Orbit settings edited on the flight screen (heights and radius in the unit the user picked); each change carries only the fields it sets.
 */
public class OrbitAdvanceDataBean {

    /**
     * Altitude and radius are in the unit the user picked, and nothing here records which one. The
     * same number therefore means a different distance under a different unit choice.
     */
    private int altitude;
    private int radius;
    private int speed;
    private int cycles;
    /**
     * completion and remainDegree are stored side by side and are not derived from each other
     * here. Set each one that a reader needs.
     */
    private int completion;
    private int remainDegree;
    private int rotation;
    private int entryPoint;
    private int flightDirection;
    private int heading;
    /**
     * False by default, so an object on which setBasicMode was never called reads as not basic.
     */
    private boolean basicMode;
    /**
     * Null until setMediaMode is called.
     */
    private MediaMode mediaMode;
    private String missionName;

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getCycles() {
        return cycles;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public int getRemainDegree() {
        return remainDegree;
    }

    public void setRemainDegree(int remainDegree) {
        this.remainDegree = remainDegree;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getEntryPoint() {
        return entryPoint;
    }

    public void setEntryPoint(int entryPoint) {
        this.entryPoint = entryPoint;
    }

    public int getFlightDirection() {
        return flightDirection;
    }

    public void setFlightDirection(int flightDirection) {
        this.flightDirection = flightDirection;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public boolean isBasicMode() {
        return basicMode;
    }

    public void setBasicMode(boolean basicMode) {
        this.basicMode = basicMode;
    }

    public MediaMode getMediaMode() {
        return mediaMode;
    }

    public void setMediaMode(MediaMode mediaMode) {
        this.mediaMode = mediaMode;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null mediaMode or missionName prints as null.
        // missionName is wrapped in quotes, and mediaMode prints through its own toString.
        return "OrbitAdvanceDataBean{altitude=" + altitude + ", radius=" + radius + ", speed=" + speed
                + ", cycles=" + cycles + ", completion=" + completion + ", remainDegree=" + remainDegree
                + ", rotation=" + rotation + ", entryPoint=" + entryPoint + ", flightDirection=" + flightDirection
                + ", heading=" + heading + ", basicMode=" + basicMode + ", mediaMode=" + mediaMode
                + ", missionName='" + missionName + "'}";
    }
}
