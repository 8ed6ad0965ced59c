package com.ixteto.common.camera.media;

public enum AntiFlicker {

    UNKNOWN(-1),
    ANTI_FLICKER_60HZ(0),
    OFF(1),
    AUTO(2);

    public final int value;

    AntiFlicker(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AntiFlicker find(int value) {
        for (AntiFlicker v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int value20() {
        return 0;
    }
}
