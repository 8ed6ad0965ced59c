package com.ixteto.common.flycontroller;

/**
 * The aircraft's altitude (m, above the home point) and speed (m/s).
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
