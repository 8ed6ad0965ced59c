/*
 * Maps gimbal lock numbers to constants: 0 is LOCK and 1 is UNLOCK. find returns UNKNOWN for any
 * other number, and also for -1 since that is UNKNOWN's own number.
 */
package com.ixteto.common.camera.base;

public enum GimbalLockState {

    LOCK(0),
    UNLOCK(1),
    UNKNOWN(-1);

    public final int value;

    GimbalLockState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static GimbalLockState find(int value) {
        for (GimbalLockState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
