/*
 * Two-state setting, CLOSE as 0 and OPEN as 1, converted from its protocol number by find(int).
 */
package com.ixteto.common.camera.media;

public enum SuperFeel {

    CLOSE(0),
    OPEN(1),
    UNKNOWN(-1);

    public final int value;

    SuperFeel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any number other than 0 or 1 gives UNKNOWN.
     */
    public static SuperFeel find(int value) {
        for (SuperFeel v : values()) {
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
