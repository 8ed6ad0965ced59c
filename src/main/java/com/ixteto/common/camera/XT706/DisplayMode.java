package com.ixteto.common.camera.XT706;

public enum DisplayMode {

    VISIBLE(0),
    IR(1),
    PICTURE_IN_PICTURE(2),
    UNKNOWN(-1);

    public final int value;

    DisplayMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DisplayMode find(int value) {
        for (DisplayMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
