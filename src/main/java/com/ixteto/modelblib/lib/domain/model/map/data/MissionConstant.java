/*
 * Keeps fixed mission limits as private constants that are reachable only through static getters,
 * alongside a fly-mode test and two unit converters that delegate to TransformUtils. Every getter
 * returns the metric value unchanged; a caller who wants the user's unit passes it through
 * getMissionAltitudeBaseUnitChange or getMissionSpeedBaseUnitChange. Each default lies inside its
 * min to max range, so a mission built from the defaults starts within limits.
 */
package com.ixteto.modelblib.lib.domain.model.map.data;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelblib.util.TransformUtils;

/**
 * Limits and defaults of the flight-screen missions (waypoint and orbit), in metres, metres per
 * second and degrees, and their conversion to the unit the user picked.
 */
public final class MissionConstant {

    /**
     * Waypoint height range and its default; 60 lies between 10 and 800.
     */
    private static final int WAYPOINT_ALTITUDE_MIN = 10;
    private static final int WAYPOINT_ALTITUDE_MAX = 800;
    private static final int WAYPOINT_ALTITUDE_DEFAULT = 60;
    private static final int WAYPOINT_SPEED_MIN = 1;
    private static final int WAYPOINT_SPEED_MAX = 10;
    private static final int WAYPOINT_SPEED_DEFAULT = 5;
    /**
     * Heading stops at 359, so 360, the same direction as 0, cannot be chosen.
     */
    private static final int WAYPOINT_HEADING_MIN = 0;
    private static final int WAYPOINT_HEADING_MAX = 359;
    private static final int WAYPOINT_HEADING_DEFAULT = 0;

    private static final int ORBIT_ALTITUDE_MIN = 10;
    private static final int ORBIT_ALTITUDE_MAX = 800;
    private static final int ORBIT_ALTITUDE_DEFAULT = 30;
    /**
     * Orbit radius bounds; the interval and shooting distances below both share the range 1 to
     * 100.
     */
    private static final int ORBIT_RADIUS_MIN = 10;
    private static final int ORBIT_RADIUS_MAX = 500;
    private static final int ORBIT_RADIUS_DEFAULT = 20;
    private static final int ORBIT_INTERVAL_DISTANCE_MIN = 1;
    private static final int ORBIT_INTERVAL_DISTANCE_MAX = 100;
    private static final int ORBIT_INTERVAL_DISTANCE_DEFAULT = 5;
    private static final int ORBIT_SHOOTING_DISTANCE_MIN = 1;
    private static final int ORBIT_SHOOTING_DISTANCE_MAX = 100;
    private static final int ORBIT_SHOOTING_DISTANCE_DEFAULT = 10;

    private MissionConstant() {
    }

    /** True while the drone is flying home or hovering on its way home. */
    public static boolean isGoHomeMode(FlyMode flyMode) {
        // Six FlyMode values count as going home; any other mode, null included, gives false.
        return flyMode == FlyMode.NORMAL_GO_HOME || flyMode == FlyMode.GO_HOME_HOVER
                || flyMode == FlyMode.LOW_BATTERY_GO_HOME || flyMode == FlyMode.EXCEED_RANGE_GO_HOME
                || flyMode == FlyMode.MISSION_GO_HOME || flyMode == FlyMode.RC_LOST_GO_HOME;
    }

    /** A height or distance in metres, in the unit the user picked. */
    public static int getMissionAltitudeBaseUnitChange(int meters) {
        // The result comes from TransformUtils alone; no clamping to the limits below is applied
        // here.
        return TransformUtils.getHeight(meters);
    }

    /** A speed in m/s, in the unit the user picked. */
    public static int getMissionSpeedBaseUnitChange(int metersPerSecond) {
        // Takes whole metres per second, so a fractional speed must be rounded before the call.
        return TransformUtils.getSpeedInt(metersPerSecond);
    }

    /**
     * These bounds are in metres; to show them in the user's unit, pass each end through
     * getMissionAltitudeBaseUnitChange.
     */
    public static int getWaypointAltitudeLimitMin() {
        return WAYPOINT_ALTITUDE_MIN;
    }

    public static int getWaypointAltitudeLimitMax() {
        return WAYPOINT_ALTITUDE_MAX;
    }

    public static int getWaypointDefaultAltitude() {
        return WAYPOINT_ALTITUDE_DEFAULT;
    }

    public static int getWaypointSpeedLimitMin() {
        return WAYPOINT_SPEED_MIN;
    }

    public static int getWaypointSpeedLimitMax() {
        return WAYPOINT_SPEED_MAX;
    }

    public static int getWaypointSpeedDefault() {
        return WAYPOINT_SPEED_DEFAULT;
    }

    /**
     * Heading bounds are degrees, and neither converter in this class applies to them.
     */
    public static int getWaypointHeadingMin() {
        return WAYPOINT_HEADING_MIN;
    }

    public static int getWaypointHeadingMax() {
        return WAYPOINT_HEADING_MAX;
    }

    public static int getWaypointHeadingDefault() {
        return WAYPOINT_HEADING_DEFAULT;
    }

    public static int getOrbitAltitudeLimitMin() {
        return ORBIT_ALTITUDE_MIN;
    }

    public static int getOrbitAltitudeLimitMax() {
        return ORBIT_ALTITUDE_MAX;
    }

    public static int getOrbitAltitudeDefault() {
        return ORBIT_ALTITUDE_DEFAULT;
    }

    /**
     * The radius is a distance in metres, so getMissionAltitudeBaseUnitChange converts it as well.
     */
    public static int getOrbitRadiusLimitMin() {
        return ORBIT_RADIUS_MIN;
    }

    public static int getOrbitRadiusLimitMax() {
        return ORBIT_RADIUS_MAX;
    }

    public static int getOrbitRadiusDefault() {
        return ORBIT_RADIUS_DEFAULT;
    }

    public static int getOrbitIntervalDistanceLimitMin() {
        return ORBIT_INTERVAL_DISTANCE_MIN;
    }

    public static int getOrbitIntervalDistanceLimitMax() {
        return ORBIT_INTERVAL_DISTANCE_MAX;
    }

    public static int getOrbitIntervalDistanceDefault() {
        return ORBIT_INTERVAL_DISTANCE_DEFAULT;
    }

    public static int getOrbitShootingDistanceLimitMin() {
        return ORBIT_SHOOTING_DISTANCE_MIN;
    }

    public static int getOrbitShootingDistanceLimitMax() {
        return ORBIT_SHOOTING_DISTANCE_MAX;
    }

    public static int getOrbitShootingDistanceDefault() {
        return ORBIT_SHOOTING_DISTANCE_DEFAULT;
    }
}
