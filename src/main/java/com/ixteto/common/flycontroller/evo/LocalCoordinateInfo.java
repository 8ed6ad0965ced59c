/*
 * Read-only snapshot of position and motion: home and current latitude, longitude and altitude,
 * three per-axis speeds, an overall speed and a distance. No setter or constructor assigns the
 * fields, so a new instance reports zero throughout.
 */
package com.ixteto.common.flycontroller.evo;

public class LocalCoordinateInfo {

    private float homeAltitude;

    private float xSpeed;

    private float ySpeed;

    private int distance;

    private float zSpeed;

    private float altitude;

    private int speed;

    private double homeLatitude;

    private double homeLongitude;

    private double latitude;

    private double longitude;

    /**
     * The getter names use a capital X, Y and Z, so JavaBeans introspection sees properties named
     * XSpeed, YSpeed and ZSpeed rather than xSpeed.
     */
    public float getXSpeed() {
        return xSpeed;
    }

    public float getYSpeed() {
        return ySpeed;
    }

    public int getDistance() {
        return distance;
    }

    public float getZSpeed() {
        return zSpeed;
    }

    public float getAltitude() {
        return altitude;
    }

    public int getSpeed() {
        return speed;
    }

    public double getHomeLatitude() {
        return homeLatitude;
    }

    public double getHomeLongitude() {
        return homeLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHomeAltitude() {
        return homeAltitude;
    }
}
