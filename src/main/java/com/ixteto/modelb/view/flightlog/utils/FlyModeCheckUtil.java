/*
 * Classifies a raw flight-controller mode number by comparing it with the values of FlyMode
 * constants. Every method is a stateless static check, so the checks can be called in any order
 * and several can hold for one value; a waypoint value, for example, passes both the auto check
 * and the waypoint check.
 */
package com.ixteto.modelb.view.flightlog.utils;

import com.ixteto.common.flycontroller.FlyMode;

public class FlyModeCheckUtil {
    /**
     * True for the waypoint, orbit and follow modes and their hold variants, which is the union of
     * isWayPointMode, isOrbitMode and isFollowMode.
     */
    public static boolean isAutoFlyMode(int modeValue) {
        if (modeValue == FlyMode.WAYPOINT_MODE.getValue() || modeValue == FlyMode.WAYPOINT_MODE_HOLD.getValue() ||
                modeValue == FlyMode.ORBIT_ORBIT.getValue() || modeValue == FlyMode.ORBIT_HOLD.getValue() ||
                modeValue == FlyMode.FOLLOW_FOLLOW.getValue() || modeValue == FlyMode.FOLLOW_HOLD.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWayPointMode(int modeValue) {
        return modeValue == FlyMode.WAYPOINT_MODE.getValue() || modeValue == FlyMode.WAYPOINT_MODE_HOLD.getValue();
    }

    public static boolean isFollowMode(int modeValue) {
        return modeValue == FlyMode.FOLLOW_HOLD.getValue() || modeValue == FlyMode.FOLLOW_FOLLOW.getValue();
    }

    /**
     * A range test rather than a list: the value must be strictly greater than the TAKEOFF value
     * and strictly below 20, so TAKEOFF itself returns false.
     */
    public static boolean isAlreadyFlyMode(int modeValue) {
        return modeValue > FlyMode.TAKEOFF.getValue() && modeValue < 20;
    }

    public static boolean isGoHomeMode(int modeValue) {
        if (modeValue == FlyMode.NORMAL_GO_HOME.getValue() || modeValue == FlyMode.GO_HOME_HOVER.getValue() ||
                modeValue == FlyMode.MISSION_GO_HOME.getValue() || modeValue == FlyMode.EXCEED_RANGE_GO_HOME.getValue() ||
                modeValue == FlyMode.LOW_BATTERY_GO_HOME.getValue() || modeValue == FlyMode.RC_LOST_GO_HOME.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOnTheGround(int modeValue) {
        if (modeValue == FlyMode.DISARM.getValue() || modeValue == FlyMode.MOTOR_SPINNING.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * 是否为环绕模式
     */
    public static boolean isOrbitMode(int modeValue) {
        return modeValue == FlyMode.ORBIT_ORBIT.getValue() || modeValue == FlyMode.ORBIT_HOLD.getValue();
    }
}
