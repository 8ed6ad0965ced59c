/*
 * Names the six aircraft orientations used in IMU calibration, with codes 0 to 5 in declaration
 * order.
 */
package com.ixteto.common.flycontroller;

public enum CalibrateIMUStep {

    HORIZONTAL_UP(0),
    HORIZONTAL_DOWN(1),
    RIGHT_SIDE_UP(2),
    LEFT_SIDE_UP(3),
    VERTICAL_UP(4),
    VERTICAL_DOWN(5),
    UNKNOWN(-1);

    public final int value;

    CalibrateIMUStep(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unmatched codes return UNKNOWN; value() and getValue() return the same code.
     */
    public static CalibrateIMUStep find(int value) {
        for (CalibrateIMUStep v : values()) {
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
