package com.ixteto.common.flycontroller;

public class FlyControllerInfo {

    private FlyControllerStatus flyControllerStatus;

    private AttitudeInfo attitudeInfo;

    public FlyControllerStatus getFlyControllerStatus() {
        return flyControllerStatus;
    }

    public void getFlyHome() {
    }

    public void getGPSInfo() {
    }

    public AttitudeInfo getAttitudeInfo() {
        return attitudeInfo;
    }

    public void getAltitudeAndSpeedInfo() {
    }
}
