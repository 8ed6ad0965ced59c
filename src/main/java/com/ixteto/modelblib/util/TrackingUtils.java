/*
 * Classifies flight-controller modes for return-to-home handling and holds four process-wide flags
 * for low and critical battery prompts. Each predicate returns false for null and otherwise checks
 * the mode against a fixed set by identity.
 */
package com.ixteto.modelblib.util;

import com.ixteto.common.flycontroller.FlyMode;

public class TrackingUtils {
    /**
     * All four flags start true and are volatile, so a write from one thread becomes visible to
     * readers on other threads. Nothing in this class reads or writes them.
     */
    public volatile static boolean isShowAircraftLowBattery = true;
    public volatile static boolean isShowAircraftCriticalBattery = true;
    public volatile static boolean isShowAircraftLowBatteryViewpoint = true;
    public volatile static boolean isShowAircraftCriticalBatteryViewpoint = true;

    /**
     * Returns true for seven modes: landing, normal, hover, exceed-range, low-battery, mission and
     * RC-lost go-home. DISARM is not among them, so a disarmed aircraft gives false here.
     */
    public static boolean isGoHome(FlyMode flyMode) {
        if (flyMode != null) {
            if (flyMode == FlyMode.LANDING ||
                    flyMode == FlyMode.NORMAL_GO_HOME ||
                    flyMode == FlyMode.GO_HOME_HOVER ||
                    flyMode == FlyMode.EXCEED_RANGE_GO_HOME ||
                    flyMode == FlyMode.LOW_BATTERY_GO_HOME ||
                    flyMode == FlyMode.MISSION_GO_HOME ||
                    flyMode == FlyMode.RC_LOST_GO_HOME) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Uses the same seven modes as isGoHome and adds DISARM, so a disarmed aircraft also counts as
     * returning for tracking purposes.
     */
    public static boolean isTrackingGoHome(FlyMode flyMode) {
        if (flyMode != null) {
            if (flyMode == FlyMode.LANDING ||
                    flyMode == FlyMode.NORMAL_GO_HOME ||
                    flyMode == FlyMode.GO_HOME_HOVER ||
                    flyMode == FlyMode.DISARM ||
                    flyMode == FlyMode.EXCEED_RANGE_GO_HOME ||
                    flyMode == FlyMode.LOW_BATTERY_GO_HOME ||
                    flyMode == FlyMode.MISSION_GO_HOME ||
                    flyMode == FlyMode.RC_LOST_GO_HOME) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Checks exactly the same eight modes as isTrackingGoHome, so both give identical results for
     * every input.
     */
    public static boolean isTrackingGoHomeForModelc(FlyMode flyMode) {
        if (flyMode != null) {
            if (flyMode == FlyMode.LANDING ||
                    flyMode == FlyMode.NORMAL_GO_HOME ||
                    flyMode == FlyMode.GO_HOME_HOVER ||
                    flyMode == FlyMode.DISARM ||
                    flyMode == FlyMode.EXCEED_RANGE_GO_HOME ||
                    flyMode == FlyMode.LOW_BATTERY_GO_HOME ||
                    flyMode == FlyMode.MISSION_GO_HOME ||
                    flyMode == FlyMode.RC_LOST_GO_HOME) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

}
