/*
 * Maps Bezier-mode codes 0, 1 and 2 to constants, with UNKNOWN (-1) for any other code.
 */
package com.ixteto.common.mission.evo;

public enum WaypointBezierMode {


    DISABLE(0),
    COUNTERCLOCKWISE(1),

    CLOCKWISE(2),

    UNKNOWN(-1);

    private int value;

    WaypointBezierMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests value against each known code in turn; any other number, such as 5 or -1, gives
     * UNKNOWN rather than null.
     */
    public static WaypointBezierMode find(int value) {
        if (DISABLE.value == value) {
            return DISABLE;
        }
        else if (COUNTERCLOCKWISE.value == value) {
            return COUNTERCLOCKWISE;
        }
        else if (CLOCKWISE.value == value) {
            return CLOCKWISE;
        }

        return UNKNOWN;
    }

}
