/*
 * Numbers the tracking commands ENTER 0, EXIT 1 and STOP 2. find maps a number back to its
 * constant and returns UNKNOWN when none matches. value() and getValue() return the same number.
 */
package com.ixteto.common.camera.visual;

public enum TrackingAction {

    ENTER(0),
    EXIT(1),
    STOP(2),
    UNKNOWN(-1);

    public final int value;

    TrackingAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TrackingAction find(int value) {
        for (TrackingAction v : values()) {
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
