/*
 * Maps orbit heading directions to int codes and back. find checks each constant in turn, so
 * find(1) gives FACE_TO_POI, while find(5) or any other unlisted code gives UNKNOWN.
 */
package com.ixteto.common.mission.evo;

public enum OrbitHeadingDirection {

    FORWARD(0),
    FACE_TO_POI(1),
    OUTWARD(2),
    BACKWARD(3),
    CUSTOM(4),
    UNKNOWN(-1);

    public final int value;

    OrbitHeadingDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static OrbitHeadingDirection find(int value) {
        for (OrbitHeadingDirection v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
