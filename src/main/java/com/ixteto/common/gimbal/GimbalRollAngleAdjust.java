/*
 * Roll-angle adjustment actions query, plus, minus and reset, coded 0 to 3 and decoded by find.
 */
package com.ixteto.common.gimbal;

public enum GimbalRollAngleAdjust {

    QUERY(0),
    PLUS(1),
    MINUS(2),
    RESET(3),
    UNKNOWN(-1);

    public final int value;

    GimbalRollAngleAdjust(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * find(3) returns RESET, and find(4) returns UNKNOWN.
     */
    public static GimbalRollAngleAdjust find(int value) {
        for (GimbalRollAngleAdjust v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
