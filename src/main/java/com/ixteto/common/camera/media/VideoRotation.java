package com.ixteto.common.camera.media;

public enum VideoRotation {

    UNKNOWN(-1);

    public final int value;

    VideoRotation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoRotation find(int value) {
        for (VideoRotation v : values()) {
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
