/*
 * Maps waypoint heading modes to int codes; find returns UNKNOWN for anything outside 0 to 3.
 * UNKNOWN is declared first, so ordinal() is one above the code, e.g. CUSTOM_DIRECTION has code 2
 * and ordinal 3.
 */
package com.ixteto.common.mission.evo;

public enum WaypointHeadingMode {

    UNKNOWN(-1),
    FORWARD_TO_NEXT_POINT(0),
    CUSTOM_FREE(1),
    CUSTOM_DIRECTION(2),
    KEEP_ORIGIN_DIRECTION(3);

    public final int value;

    WaypointHeadingMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WaypointHeadingMode find(int value) {
        for (WaypointHeadingMode v : values()) {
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
