/*
 * Groups one flight-controller snapshot: altitude and speed, GPS, home point, status flags and
 * attitude, each as its own object reached through a getter.
 */
package com.ixteto.common.flycontroller;

public class FlyControllerInfo {

    private AltitudeAndSpeedInfo altitudeAndSpeedInfo;

    /**
     * Read through getGPSInfo, not getGps; any of these sub-objects may be null, since nothing
     * here creates them.
     */
    private GPSInfo gps;

    private HomeInfo flyHome;

    private FlyControllerStatus flyControllerStatus;

    private AttitudeInfo attitudeInfo;

    public FlyControllerStatus getFlyControllerStatus() {
        return flyControllerStatus;
    }

    public HomeInfo getFlyHome() {
        return flyHome;
    }

    public GPSInfo getGPSInfo() {
        return gps;
    }

    public AttitudeInfo getAttitudeInfo() {
        return attitudeInfo;
    }

    public AltitudeAndSpeedInfo getAltitudeAndSpeedInfo() {
        return altitudeAndSpeedInfo;
    }
}
