/*
 * Numbers visual-mode commands. STOP is 0 and ENTER is 2 here, the reverse of TrackingAction and
 * ViewpointAction. find maps a number back or returns UNKNOWN.
 */
package com.ixteto.common.camera.visual;

public enum VisualAction {

    STOP(0),
    EXIT(1),
    ENTER(2),
    START(3),
    UNKNOWN(-1);

    public final int value;

    VisualAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VisualAction find(int value) {
        for (VisualAction v : values()) {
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
