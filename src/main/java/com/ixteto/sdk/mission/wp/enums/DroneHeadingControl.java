/*
 * Maps heading-control modes to the int codes 0, 1 and 2, with UNKNOWN as -1; value(), getValue()
 * and the public field all return the same code.
 */
package com.ixteto.sdk.mission.wp.enums;

public enum DroneHeadingControl {

    FOLLOW_WAYLINE_DIRECTION(0),
    MANUAL_CONTROL(1),
    CUSTOM(2),
    UNKNOWN(-1);

    public final int value;

    DroneHeadingControl(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan of values(). An unmatched code such as 5 returns UNKNOWN, and find(-1) also
     * yields UNKNOWN through its own code.
     */
    public static DroneHeadingControl find(int value) {
        for (DroneHeadingControl v : values()) {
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
