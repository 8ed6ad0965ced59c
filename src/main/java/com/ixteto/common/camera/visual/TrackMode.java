package com.ixteto.common.camera.visual;

public enum TrackMode {

    ENTER_TRACK(0),
    EXIT_TRACK(1),
    UNKNOWN(-1);

    public final int value;

    TrackMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TrackMode find(int value) {
        for (TrackMode v : values()) {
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
