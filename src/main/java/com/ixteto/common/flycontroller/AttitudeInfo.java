package com.ixteto.common.flycontroller;

public class AttitudeInfo {

    private double pitch;

    private int yaw;

    public double getPitch() {
        return pitch;
    }

    public void getRoll() {
    }

    public int getYaw() {
        return yaw;
    }
}
