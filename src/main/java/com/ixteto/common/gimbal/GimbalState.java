/*
 * Gimbal status codes 0 to 14, covering sleep, angle limit, protection, motor shutdown, hardware
 * failure and the calibration steps, with UNKNOWN at -1.
 */
package com.ixteto.common.gimbal;

public enum GimbalState {

    SLEEP(0),
    ANGLE_LIMIT(1),
    CALIBRATION_FAIL(2),
    GIMBAL_PROTECT(3),
    GIMBAL_MOTOR_SHUTDOWN(4),
    GIMBAL_NEED_CALIBRATION(5),
    HARDWARE_FAIL(6),
    CALIBRATION_START(7),
    CALIBRATION_NULL(8),
    CALIBRATION_VALID(9),
    CALIBRATING(10),
    CALIBRATION_SAVE_FAILED(11),
    CALIBRATION_ATTI_SLOPED(12),
    CALIBRATION_MOTOR_RUNNING(13),
    CALIBRATION_VIBRATORY(14),
    UNKNOWN(-1);

    public final int value;

    GimbalState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The codes are unique, so the scan finds at most one match: find(10) returns CALIBRATING and
     * find(15) returns UNKNOWN. getValue returns the same code as value().
     */
    public static GimbalState find(int value) {
        for (GimbalState v : values()) {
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
