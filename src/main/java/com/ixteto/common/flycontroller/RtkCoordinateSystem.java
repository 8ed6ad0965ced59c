/*
 * Maps integer codes to the WGS84 (0) and CGCS2000 (1) constants, and every other code to UNKNOWN.
 */
package com.ixteto.common.flycontroller;

public enum RtkCoordinateSystem {

    UNKNOWN(-1),
    WGS84(0),
    CGCS2000(1);

    public final int value;

    RtkCoordinateSystem(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RtkCoordinateSystem find(int value) {
        for (RtkCoordinateSystem v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * Gives the same result as value(), since both return the code passed to the constructor.
     */
    public int getValue() {
        return value;
    }
}
