package com.ixteto.common.camera.media;

public enum PhotoAEBCount {

    CAPTURE_3(0),
    CAPTURE_5(1),
    UNKNOWN(-1);

    public final int value;

    PhotoAEBCount(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoAEBCount find(int value) {
        for (PhotoAEBCount v : values()) {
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
