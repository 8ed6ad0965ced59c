package com.ixteto.common.flycontroller;

import com.ixteto.common.flycontroller.evo.EvoAttitudeInfo;

public class FlyControllerInfo {

    private FlyControllerStatus flyControllerStatus;

    private EvoAttitudeInfo attitudeInfo;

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
