/*
 * Numbers device kinds, from camera (0) and gimbal through motor controllers, battery, sensors and
 * remote controllers to DEV_RC_ANDROID (22). find scans the constants in order and returns UNKNOWN
 * for -1 or any number outside 0 to 22.
 */
package com.ixteto.common.dsp;

public enum DeviceType {

    DEV_CAMERA(0),
    DEV_GIMBAL(1),
    DEV_MOVIDIUS_1(2),
    DEV_ESC1(3),
    DEV_ESC2(4),
    DEV_ESC3(5),
    DEV_ESC4(6),
    DEV_BATTERY(7),
    DEV_SONAR(8),
    DEV_UAV(9),
    DEV_DSP(10),
    DEV_RC(11),
    DEV_DSP_RC(12),
    DEV_RC_PLAYER(13),
    DEV_MOVIDIUS_2(14),
    DEV_MOVIDIUS_3(15),
    DEV_TOF(16),
    DEV_RADAR(17),
    DEV_ESC_PITCH(18),
    DEV_ESC_ROLL(19),
    DEV_ESC_YAW(20),
    DEV_FLOW(21),
    DEV_RC_ANDROID(22),
    UNKNOWN(-1);

    public final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The lookup scans instead of indexing by number, so a new constant with any unused number
     * only needs its declaration.
     */
    public static DeviceType find(int value) {
        for (DeviceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
