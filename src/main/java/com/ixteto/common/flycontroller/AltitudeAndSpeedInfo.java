/*
 * Holds altitude and speed as floats, with getters only.
 */
package com.ixteto.common.flycontroller;

/**
 * The aircraft's altitude and speed.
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
