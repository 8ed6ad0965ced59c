package com.ixteto.common.camera.media;

public enum ShutterMode {

    MECHANICAL(0),
    ELECTRONIC(1),
    UNKNOWN(-1);

    public final int value;

    ShutterMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ShutterMode find(int value) {
        for (ShutterMode v : values()) {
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
