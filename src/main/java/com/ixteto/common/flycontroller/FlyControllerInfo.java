package com.ixteto.common.flycontroller;

public class FlyControllerInfo {

    private FlyControllerStatus flyControllerStatus;

    private AttitudeInfo attitudeInfo;

    private FlyHome flyHome;

    private GPSInfo gpsInfo;

    private AltitudeAndSpeedInfo altitudeAndSpeedInfo;

    public FlyControllerStatus getFlyControllerStatus() {
        return flyControllerStatus;
    }

    public FlyHome getFlyHome() {
        return flyHome;
    }

    public GPSInfo getGPSInfo() {
        return gpsInfo;
    }

    public AttitudeInfo getAttitudeInfo() {
        return attitudeInfo;
    }

    public AltitudeAndSpeedInfo getAltitudeAndSpeedInfo() {
        return altitudeAndSpeedInfo;
    }
}
