/*
 * Maps the compass-calibration progress code to a constant: the horizontal and vertical steps are
 * 3 to 7, SUCCESS is 8, and NO_GPS, FAILED and TIMEOUT are 1, 2 and 9.
 */
package com.ixteto.common.flycontroller;

public enum CalibrateCompassStatus {

    NORMAL(0),
    UNKNOWN(-1),
    NO_GPS(1),
    FAILED(2),
    START_HORIZONTAL(3),
    HORIZONTAL_CALCULATE(4),
    START_VERTICAL(5),
    LATERAL_ROTATE(6),
    VERTICAL_CALCULATE(7),
    SUCCESS(8),
    TIMEOUT(9);

    public final int value;

    CalibrateCompassStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Matches by code, not declaration order, so UNKNOWN being declared second does not matter.
     */
    public static CalibrateCompassStatus find(int value) {
        for (CalibrateCompassStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
