package com.ixteto.common.camera.media;

public enum VideoFps {

    FrameRate_120ps(0),
    FrameRate_240ps(1),
    FrameRate_60ps(2),
    FrameRate_30ps(3),
    FrameRate_25ps(4),
    FrameRate_24ps(5),
    FrameRate_50ps(6),
    FrameRate_48ps(7),
    UNKNOWN(-1);

    public final int value;

    VideoFps(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoFps find(int value) {
        for (VideoFps v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int fps() {
        return 0;
    }
}
