package com.ixteto.common.camera.media;

public enum ExposureMode {

    UNKNOWN(-1),
    Auto(0),
    Manual(1),
    ShutterPriority(2),
    AperturePriority(3);

    public final int value;

    ExposureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ExposureMode find(int value) {
        for (ExposureMode v : values()) {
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
