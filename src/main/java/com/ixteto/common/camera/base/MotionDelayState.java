/*
 * Maps motion-delay state numbers to constants: 0 SYNTHETIC, 1 TAKING, 2 PAUSE, 3 STOP. find
 * returns UNKNOWN for any other number.
 */
package com.ixteto.common.camera.base;

public enum MotionDelayState {

    UNKNOWN(-1),
    SYNTHETIC(0),
    TAKING(1),
    PAUSE(2),
    STOP(3);

    public final int value;

    MotionDelayState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MotionDelayState find(int value) {
        for (MotionDelayState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
