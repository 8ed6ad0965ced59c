package com.ixteto.common.camera.media;

public enum VideoStandard {

    NTSC(0),
    PAL(1),
    UNKNOWN(-1);

    public final int value;

    VideoStandard(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoStandard find(int value) {
        for (VideoStandard v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
