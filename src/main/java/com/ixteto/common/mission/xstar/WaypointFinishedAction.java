/*
 * Maps the action after the last waypoint to int codes, 0 hovering and 1 returning home; find
 * returns UNKNOWN for any other code.
 */
package com.ixteto.common.mission.xstar;

public enum WaypointFinishedAction {

    HOVER(0),
    RETURN_HOME(1),
    UNKNOWN(-1);

    public final int value;

    WaypointFinishedAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WaypointFinishedAction find(int value) {
        for (WaypointFinishedAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
