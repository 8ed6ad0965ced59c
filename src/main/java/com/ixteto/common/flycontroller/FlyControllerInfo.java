package com.ixteto.common.flycontroller;

public class FlyControllerInfo {

    private FlyControllerStatus flyControllerStatus;

    private AttitudeInfo attitudeInfo;

    private HomeInfo flyHome;

    private GPSInfo GPSInfo;

    private AltitudeAndSpeedInfo altitudeAndSpeedInfo;

    public FlyControllerStatus getFlyControllerStatus() {
        return flyControllerStatus;
    }

    public HomeInfo getFlyHome() {
        return flyHome;
    }

    public GPSInfo getGPSInfo() {
        return GPSInfo;
    }

    public AttitudeInfo getAttitudeInfo() {
        return attitudeInfo;
    }

    public AltitudeAndSpeedInfo getAltitudeAndSpeedInfo() {
        return altitudeAndSpeedInfo;
    }
}
