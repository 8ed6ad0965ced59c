/*
 * Rotation directions, with code 0 for CLOCKWISE and 1 for COUNTERCLOCKWISE.
 */
package com.ixteto.common.mission.evo2;

public enum RotateDirect {

    CLOCKWISE(0),
    COUNTERCLOCKWISE(1);

    private final int value;

    RotateDirect(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * There is no unknown constant, so any unmatched code, such as 2 or -1, falls back to
     * CLOCKWISE.
     */
    public static RotateDirect find(int value) {
        if (value == CLOCKWISE.value) {
            return CLOCKWISE;
        } else if (value == COUNTERCLOCKWISE.value) {
            return COUNTERCLOCKWISE;
        } else {
            return CLOCKWISE;
        }
    }
}
