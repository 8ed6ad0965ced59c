/*
 * Maps the magnetometer code to a constant: 0 is correct, and 1 and 2 are two levels of
 * interference warning.
 */
package com.ixteto.common.flycontroller;

public enum MagnetometerState {

    CORRECT(0),
    INTERFERENCE_WARN_FIRST(1),
    INTERFERENCE_WARN_SECOND(2),
    UNKNOWN(-1);

    public final int value;

    MagnetometerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MagnetometerState find(int value) {
        for (MagnetometerState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns name(), for example "INTERFERENCE_WARN_SECOND", so renaming a constant changes this
     * text.
     */
    public String getDescription() {
        return name();
    }
}
