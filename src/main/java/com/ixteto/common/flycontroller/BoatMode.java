/*
 * Maps a two-state mode code, 0 for TAKEOFF and 1 for NORMAL, to a constant.
 */
package com.ixteto.common.flycontroller;

public enum BoatMode {

    TAKEOFF(0),
    NORMAL(1),
    UNKNOWN(-1);

    public final int value;

    BoatMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any other code gives UNKNOWN.
     */
    public static BoatMode find(int value) {
        for (BoatMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
