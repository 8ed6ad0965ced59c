package com.ixteto.common.camera.media;

public enum VideoResolution {

    UNKNOWN(-1),
    Resolution_1920x1080(0),
    Resolution_1280x720(1),
    Resolution_3840x2160(2),
    Resolution_2720x1528(3),
    Resolution_4096x2160(4),
    Resolution_1280x1024(5),
    Resolution_640x512(6),
    Resolution_7680x4320(7),
    Resolution_5760x3240(8);

    public final int value;

    VideoResolution(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoResolution find(int value) {
        for (VideoResolution v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
