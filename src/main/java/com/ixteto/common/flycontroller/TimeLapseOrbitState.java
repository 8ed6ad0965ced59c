/*
 * Decodes codes 0, 1 and 2 into EXIT, RUNNING and ENTER, with UNKNOWN as the fallback.
 */
package com.ixteto.common.flycontroller;

public enum TimeLapseOrbitState {

    UNKNOWN(-1),
    EXIT(0),
    RUNNING(1),
    ENTER(2);

    public final int value;

    TimeLapseOrbitState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans the four constants in order, so find(2) returns ENTER and find(3) returns UNKNOWN.
     */
    public static TimeLapseOrbitState find(int value) {
        for (TimeLapseOrbitState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
