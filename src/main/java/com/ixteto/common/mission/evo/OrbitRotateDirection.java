/*
 * Maps the two orbit turning directions to int codes. UNKNOWN is declared first, so ordinal() is
 * the code plus one; use value(), not ordinal(), when a code is needed.
 */
package com.ixteto.common.mission.evo;

public enum OrbitRotateDirection {

    UNKNOWN(-1),
    Clockwise(0),
    Counterclockwise(1);

    public final int value;

    OrbitRotateDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static OrbitRotateDirection find(int value) {
        for (OrbitRotateDirection v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
