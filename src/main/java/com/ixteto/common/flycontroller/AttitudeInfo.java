/*
 * Holds pitch, roll and yaw as doubles, read through getters; a bare instance reads 0.
 */
package com.ixteto.common.flycontroller;

public class AttitudeInfo {

    private double pitch;

    private double roll;

    private double yaw;

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }
}
