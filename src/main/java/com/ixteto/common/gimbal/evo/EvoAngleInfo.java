package com.ixteto.common.gimbal.evo;

public class EvoAngleInfo {

    private double pitch;

    private double roll;

    private double yaw;

    private int gimbalImuStatus;

    public double getPitch() {
        return pitch;
    }

    public void getGimbalState() {
    }

    public double getRoll() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }

    public int getGimbalImuStatus() {
        return gimbalImuStatus;
    }
}
