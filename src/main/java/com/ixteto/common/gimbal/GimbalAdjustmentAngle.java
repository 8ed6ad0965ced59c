/*
 * Read-only roll, yaw and pitch as doubles. There are no setters, so a new instance reports zero
 * for all three.
 */
package com.ixteto.common.gimbal;

public class GimbalAdjustmentAngle {

    private double roll;

    private double yaw;

    private double pitch;

    public double getRoll() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }

    public double getPitch() {
        return pitch;
    }
}
