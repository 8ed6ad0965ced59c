package com.ixteto.common.camera.base;

public enum MediaMode {

    VIDEO(0),
    TIMELAPSE(1),
    BURST(2),
    AEB(3),
    SINGLE(4),
    UNKNOWN(-1),
    HDR(5),
    MFNR(6);

    public final int value;

    MediaMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MediaMode find(int value) {
        for (MediaMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    private String value20;

    public String getValue20() {
        return value20;
    }
}
