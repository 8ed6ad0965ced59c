package com.ixteto.common.flycontroller;

public enum VisualWarnState {

    UNKNOWN(-1),
    BELOW_MODEL_EXCEPTION(0),
    FONT_MODEL_EXCEPTION(1),
    FONT_BELOW_BOTH_MODEL_EXCEPTION(2);

    public final int value;

    VisualWarnState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VisualWarnState find(int value) {
        for (VisualWarnState v : values()) {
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
