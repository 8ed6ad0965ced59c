/*
 * Enum of flight states with the integer codes 0 to 2. find checks each code in turn and falls
 * back to UNKNOWN, which is also what -1, UNKNOWN's own value, maps to.
 */
package com.ixteto.common.flycontroller.visual;

public enum VisualMainFlyState {
    FAULT(0),
    NORMAL(1),
    PAUSE(2),
    UNKNOWN(-1);

    private final int value;

    VisualMainFlyState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VisualMainFlyState find(int value) {
        if (FAULT.getValue() == value) {
            return FAULT;
        }

        if (NORMAL.getValue() == value) {
            return NORMAL;
        }

        if (PAUSE.getValue() == value) {
            return PAUSE;
        }

        return UNKNOWN;
    }
}
