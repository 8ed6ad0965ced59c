/*
 * Two gimbal plane modes coded 0 and 1, with UNKNOWN at -1.
 */
package com.ixteto.common.mission.evo;

public enum GimbalMode {

    VERTICAL_HORIZONTAL_PLANE(0),
    VERTICAL_TARGET_PLANE(1),
    UNKNOWN(-1);

    public final int value;

    GimbalMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any code other than 0, 1 or -1 returns UNKNOWN.
     */
    public static GimbalMode find(int value) {
        for (GimbalMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
