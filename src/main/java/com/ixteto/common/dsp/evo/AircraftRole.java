/*
 * Maps the integer role code of a controller in a master/slave pair to a constant, and back
 * through value or getValue.
 */
package com.ixteto.common.dsp.evo;

public enum AircraftRole {

    MASTER(0),
    SLAVER(1),
    UNKNOWN(-1);

    public final int value;

    AircraftRole(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any code other than 0 or 1 yields UNKNOWN, never null.
     */
    public static AircraftRole find(int value) {
        for (AircraftRole v : values()) {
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
