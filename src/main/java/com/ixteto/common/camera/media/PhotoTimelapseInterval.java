package com.ixteto.common.camera.media;

public enum PhotoTimelapseInterval {

    UNKNOWN(-1),
    SECOND_5(0),
    SECOND_7(1),
    SECOND_10(2),
    SECOND_20(3),
    SECOND_30(4),
    SECOND_60(5),
    SECOND_2(6);

    public final int value;

    PhotoTimelapseInterval(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoTimelapseInterval find(int value) {
        for (PhotoTimelapseInterval v : values()) {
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
