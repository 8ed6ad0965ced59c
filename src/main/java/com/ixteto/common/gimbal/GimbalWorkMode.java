/*
 * Gimbal work modes STABILIZED (0) and FPV (1), with UNKNOWN at -1.
 */
package com.ixteto.common.gimbal;

public enum GimbalWorkMode {

    UNKNOWN(-1),
    STABILIZED(0),
    FPV(1);

    public final int value;

    GimbalWorkMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any other code, for example 2, returns UNKNOWN.
     */
    public static GimbalWorkMode find(int value) {
        for (GimbalWorkMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
