package com.ixteto.common.camera.media;

public enum VideoEncodeFormat {

    H265(0),
    H264(1),
    UNKNOWN(-1);

    public final int value;

    VideoEncodeFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoEncodeFormat find(int value) {
        for (VideoEncodeFormat v : values()) {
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
