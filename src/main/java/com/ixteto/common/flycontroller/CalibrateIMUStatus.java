/*
 * Maps the IMU calibration status code to a constant, from START_CALIBRATION at 0 through SUCCESS
 * at 4 and FAILED at 5.
 */
package com.ixteto.common.flycontroller;

public enum CalibrateIMUStatus {

    START_CALIBRATION(0),
    IN_CALIBRATION(1),
    DRONE_SHAKING(2),
    ORIENTATION_ERROR(3),
    SUCCESS(4),
    FAILED(5),
    UNKNOWN(-1);

    public final int value;

    CalibrateIMUStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Codes outside 0 to 5 return UNKNOWN.
     */
    public static CalibrateIMUStatus find(int value) {
        for (CalibrateIMUStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
