/*
 * Maps camera pattern numbers to enum constants. find scans values() for an equal number and
 * returns UNKNOWN, whose own number is -1, when none matches.
 */
package com.ixteto.common.camera.base;

public enum CameraPattern {

    UNKNOWN(-1),
    FREE_FLIGHT(0),
    INTELLIGENT_FLIGHT(1),
    MISSION_FLIGHT(2),
    DELAYED_PHOTOGRAPHY(3),
    SHORT_VIDEO(4),
    MISSION_RECORD(5),
    PANORAMIC(6),
    VISUAL_ORBIT(7);

    public final int value;

    CameraPattern(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan over the constants, for example find(6) gives PANORAMIC and find(8) gives
     * UNKNOWN.
     */
    public static CameraPattern find(int value) {
        for (CameraPattern v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
