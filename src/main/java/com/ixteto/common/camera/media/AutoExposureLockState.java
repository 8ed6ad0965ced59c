/*
 * Maps the exposure-lock strings "LOCK", "UNLOCK" and "DISABLE" to constants and back through
 * value(). find compares case-sensitively, so null, "lock" or any other text yields UNKNOWN.
 */
package com.ixteto.common.camera.media;

public enum AutoExposureLockState {

    LOCK("LOCK"),

    UNLOCK("UNLOCK"),

    DISABLE("DISABLE"),

    UNKNOWN("unknown");

    private final String value;

    private AutoExposureLockState(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static AutoExposureLockState find(String value) {
        if (LOCK.value().equals(value)) {
            return LOCK;
        } else if (UNLOCK.value().equals(value)) {
            return UNLOCK;
        } else if (DISABLE.value().equals(value)) {
            return DISABLE;
        } else {
            return UNKNOWN;
        }
    }
}
