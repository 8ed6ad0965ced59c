/*
 * Turns the arm warning held in FlyControllerStatus into a constant, where 0 is NORMAL and 1 to 18
 * each name one warning.
 */
package com.ixteto.common.flycontroller;

public enum ARMWarning {

    NORMAL(0),
    BEGINNER_NO_GPS(1),
    RED_ZONE(2),
    ATTITUDE_INITIALIZATION(3),
    GIMBAL_IS_NOT_READY(4),
    FIRMWARE_NOT_ACTIVATE(5),
    IMU_LOSS(6),
    DISARM_IMU_LOSS(7),
    REMOTE_ID_INVALID(8),
    IMU_IS_WARMING_UP(9),
    RTK_NOT_READ(10),
    UOM_NOT_REGISTER(11),
    BATTERY_TEMP_TO_LOW(12),
    BATTERY_TEMP_AND_POWER_TO_LOW(13),
    BATTERY_TEMP_TO_LOW_AND_HEATING(14),
    BARO_LOSS(15),
    CRITICAL_BATTERY(16),
    DISARM_TILT_OVER_45DEG(17),
    MULTIPLE_SENSORS_ERROR(18),
    UNKNOWN(-1);

    public final int value;

    ARMWarning(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Codes outside -1 to 18 return UNKNOWN.
     */
    public static ARMWarning find(int value) {
        for (ARMWarning v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the constant's name, for example "IMU_LOSS", so renaming a constant changes this
     * string.
     */
    public String getDescription() {
        return name();
    }
}
