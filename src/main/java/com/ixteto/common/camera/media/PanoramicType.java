package com.ixteto.common.camera.media;

public enum PanoramicType {

    HORIZONTAL(0),
    UNKNOWN(-1),
    VERTICAL(1),
    WIDEANGLE(2),
    SPHERICAL(3);

    public final int value;

    PanoramicType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PanoramicType find(int value) {
        for (PanoramicType v : values()) {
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
