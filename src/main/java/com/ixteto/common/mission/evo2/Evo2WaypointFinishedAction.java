/*
 * Maps what happens after the last waypoint to int codes: 0 stops there, 1 returns home. find
 * returns UNKNOWN for any other code.
 */
package com.ixteto.common.mission.evo2;

public enum Evo2WaypointFinishedAction {

    STOP_ON_LAST_POINT(0),
    RETURN_HOME(1),
    UNKNOWN(-1);

    public final int value;

    Evo2WaypointFinishedAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static Evo2WaypointFinishedAction find(int value) {
        for (Evo2WaypointFinishedAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
