/*
 * End-of-route actions coded 0 to 4: stop, return home, land, return to the first point, or keep
 * on the last point.
 */
package com.ixteto.common.mission.evo;

public enum EvoWaypointFinishedAction {

    UNKNOWN(-1),
    STOP_ON_LAST_POINT(0),
    RETURN_HOME(1),
    LAND_ON_LAST_POINT(2),
    RETURN_TO_FIRST_POINT(3),
    KEEP_ON_LAST_POINT(4);

    public final int value;

    EvoWaypointFinishedAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * find(3) returns RETURN_TO_FIRST_POINT, and find(5) returns UNKNOWN.
     */
    public static EvoWaypointFinishedAction find(int value) {
        for (EvoWaypointFinishedAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
