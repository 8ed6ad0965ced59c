package com.ixteto.common.camera.media;

public enum PhotoBurstCount {

    BURST_3(0),
    BURST_5(1),
    UNKNOWN(-1),
    BURST_7(2),
    BURST_10(3),
    BURST_14(4);

    public final int value;

    PhotoBurstCount(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoBurstCount find(int value) {
        for (PhotoBurstCount v : values()) {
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
