package com.ixteto.common.flycontroller;

/**
 * Height above the take-off point and ground speed as the flight controller reports them.
 */
public class AltitudeAndSpeedInfo {

    private float altitude;

    private float speed;

    public float getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }
}
