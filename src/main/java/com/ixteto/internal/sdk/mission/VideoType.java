/*
 * Maps the integer video-type codes 0 to 9 to constants. find scans them and returns UNKNOWN for
 * any other code, such as 10 or -1.
 */
package com.ixteto.internal.sdk.mission;

public enum VideoType {

    TYPE_360_SHOOT(0),
    EPIC(1),
    RISE(2),
    FADE_AWAY(3),
    INTO_SKY(4),
    CIRCLE_ROUND(5),
    SCREW(6),
    PARABOLA(7),
    ASTEROID(8),
    BOOMERANG(9),
    UNKNOWN(-1);

    public final int value;

    VideoType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoType find(int value) {
        for (VideoType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
