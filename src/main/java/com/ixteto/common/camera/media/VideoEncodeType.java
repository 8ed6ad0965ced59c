package com.ixteto.common.camera.media;

public enum VideoEncodeType {

    UNKNOWN(-1);

    public final int value;

    VideoEncodeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoEncodeType find(int value) {
        for (VideoEncodeType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
