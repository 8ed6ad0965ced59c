/*
 * Maps integer orbit-mode codes to constants, and only code 0 has a constant of its own.
 */
package com.ixteto.common.flycontroller;

public enum OrbitModeState {

    UNKNOWN(-1),
    IDLE(0);

    public final int value;

    OrbitModeState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any code other than 0 or -1, such as 5, falls through to UNKNOWN.
     */
    public static OrbitModeState find(int value) {
        for (OrbitModeState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
