package com.ixteto.common.gimbal.evo;

import com.ixteto.common.gimbal.GimbalState;

public class EvoAngleInfo {

    private GimbalState gimbalState;

    private double pitch;

    private double roll;

    private double yaw;

    private int gimbalImuStatus;

    public double getPitch() {
        return pitch;
    }

    public GimbalState getGimbalState() {
        return gimbalState;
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
