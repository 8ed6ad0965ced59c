/*
 * Converts the flight controller's mode code, -1 to 41, to a constant. The constants are declared
 * out of code order, so find compares the value field, and ordinal() does not equal the code.
 */
package com.ixteto.common.flycontroller;

public enum FlyMode {

    // On the ground DISARM (motors off) is the only mode above UNKNOWN that is not above 0, then
    // MOTOR_SPINNING and LANDING; every mode in the air is TAKEOFF or above.
    LANDING(2),
    NORMAL_GO_HOME(4),
    GO_HOME_HOVER(5),
    EXCEED_RANGE_GO_HOME(6),
    LOW_BATTERY_GO_HOME(7),
    MISSION_GO_HOME(8),
    RC_LOST_GO_HOME(9),
    DISARM(0),
    UNKNOWN(-1),
    MOTOR_SPINNING(1),
    TAKEOFF(3),
    WAYPOINT_MODE(10),
    WAYPOINT_MODE_HOLD(11),
    RECTANGLE(12),
    RECTANGLE_HOLD(13),
    POLYGON(14),
    POLYGON_HOLD(15),
    OBLIQUE_MISSION(16),
    OBLIQUE_MISSION_PAUSE(17),
    ATTI_FLIGHT(18),
    ORBIT_ORBIT(19),
    ORBIT_HOLD(20),
    FOLLOW_FOLLOW(21),
    FOLLOW_HOLD(22),
    TRIPOD(23),
    PHOTOGRAPHER(24),
    GPS_FLIGHT(25),
    IOC(26),
    TRACK_COMMON_MODE(27),
    TRACK_PARALLEL_MODE(28),
    TRACK_LOCKED_MODE(29),
    POINT_FLY_INSIDE(30),
    POINT_FLY_OUTSIDE(31),
    MOTION_DELAY(32),
    MOTION_DELAY_PAUSE(33),
    PANORAMIC_MISSION(34),
    ORBIT_DELAY_SHOT_CALCULATING(35),
    ORBIT_DELAY_SHOT_MOVING(36),
    SHOOT_360(37),
    DOLLY_ZOOM(38),
    /**
     * These three constants use camel-case names, so name() output differs in style from the other
     * constants.
     */
    FlightModeShotVideoFlying(39),
    FlightModeShotVideoCalculating(40),
    FlightModeLocking(41);

    public final int value;

    FlyMode(int value) {
        this.value = value;
    }

    /**
     * True for the six return-home variants, codes 4 to 9; GO_HOME_HOVER counts too.
     */
    public boolean isGoHomeMode() {
        return this == NORMAL_GO_HOME || this == GO_HOME_HOVER || this == LOW_BATTERY_GO_HOME
                || this == EXCEED_RANGE_GO_HOME || this == MISSION_GO_HOME || this == RC_LOST_GO_HOME;
    }

    public int value() {
        return value;
    }

    /**
     * Scans the constants by code; any code outside -1 to 41, for example 42, returns UNKNOWN.
     */
    public static FlyMode find(int value) {
        for (FlyMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
