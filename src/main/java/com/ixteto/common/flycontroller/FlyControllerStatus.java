/*
 * A flat snapshot of the flight controller's state: its mode, main positioning state, arm warning,
 * airport zone warnings and boolean health and limit flags, all read-only through getters. The
 * enum fields have no defaults, so they read null rather than UNKNOWN until populated, and the
 * booleans read false.
 */
package com.ixteto.common.flycontroller;

public class FlyControllerStatus {

    private FlyLimitAreaWarning flyLimitAreaWarning;

    private MainFlyState mainFlyState;

    /**
     * Use FlyMode.isGoHomeMode on this value to detect any return-home mode, since six constants
     * count as one.
     */
    private FlyMode flyMode;

    private boolean flightControllerLostRemoteControllerSignal;

    /**
     * Named armErrorCode, but holds an ARMWarning constant; NORMAL means no warning.
     */
    private ARMWarning armErrorCode;

    private boolean compassValid;

    private boolean homePointLocationAccurate;

    private boolean batteryLimit;

    /**
     * Kept apart from the finer FlyLimitAreaWarning set; it has only two zones besides UNKNOWN.
     */
    private FlyWarnZoneWarning flyWarnZoneWarning;

    private boolean homePointValid;

    private boolean gpsValid;

    private boolean reachMaxHeight;

    private boolean reachMaxRange;

    private boolean stickLimited;

    private boolean nearRangeLimit;

    private boolean windTooHigh;

    private boolean goHomePending;

    private boolean takeOffValid;

    private boolean supportRtk;

    public FlyMode getFlyMode() {
        return flyMode;
    }

    public boolean isFlightControllerLostRemoteControllerSignal() {
        return flightControllerLostRemoteControllerSignal;
    }

    public ARMWarning getArmErrorCode() {
        return armErrorCode;
    }

    public boolean isCompassValid() {
        return compassValid;
    }

    public MainFlyState getMainFlyState() {
        return mainFlyState;
    }

    public boolean isHomePointLocationAccurate() {
        return homePointLocationAccurate;
    }

    public boolean isBatteryLimit() {
        return batteryLimit;
    }

    public FlyLimitAreaWarning getFlyLimitAreaWarning() {
        return flyLimitAreaWarning;
    }

    public FlyWarnZoneWarning getFlyWarnZoneWarning() {
        return flyWarnZoneWarning;
    }

    public boolean isHomePointValid() {
        return homePointValid;
    }

    public boolean isGpsValid() {
        return gpsValid;
    }

    public boolean isReachMaxHeight() {
        return reachMaxHeight;
    }

    public boolean isReachMaxRange() {
        return reachMaxRange;
    }

    public boolean isStickLimited() {
        return stickLimited;
    }

    public boolean isNearRangeLimit() {
        return nearRangeLimit;
    }

    public boolean isWindTooHigh() {
        return windTooHigh;
    }

    public boolean isGoHomePending() {
        return goHomePending;
    }

    public boolean isTakeOffValid() {
        return takeOffValid;
    }

    public boolean isSupportRtk() {
        return supportRtk;
    }
}
