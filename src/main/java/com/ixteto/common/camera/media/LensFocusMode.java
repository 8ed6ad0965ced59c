package com.ixteto.common.camera.media;

public enum LensFocusMode {

    AUTO_FOCUS_CONTINUOUS(0),
    AUTO_FOCUS(1),
    MANUAL_FOCUS(2),
    UNKNOWN(-1);

    public final int value;

    LensFocusMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static LensFocusMode find(int value) {
        for (LensFocusMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
