package com.ixteto.common.flycontroller.evo;

import com.ixteto.common.flycontroller.AttitudeInfo;

public class EvoAttitudeInfo extends AttitudeInfo {

    private double yaw;

    private double pitch;

    private double roll;

    public double getYaw() {
        return yaw;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }
}
