/*
 * Avoidance behaviours coded 0 to 3 (INVALID, HOVER, HORIZONTAL and CLIMB_FIRST), with UNKNOWN at
 * -1.
 */
package com.ixteto.common.mission.evo;

public enum ObstacleAvoidanceMode {

    UNKNOWN(-1),
    INVALID(0),
    HOVER(1),
    HORIZONTAL(2),
    CLIMB_FIRST(3);

    public final int value;

    ObstacleAvoidanceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Code 0 matches INVALID; only unmatched codes, such as 4, give UNKNOWN.
     */
    public static ObstacleAvoidanceMode find(int value) {
        for (ObstacleAvoidanceMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
