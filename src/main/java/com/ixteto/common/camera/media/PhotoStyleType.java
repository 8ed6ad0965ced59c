package com.ixteto.common.camera.media;

public enum PhotoStyleType {

    Standard(0),
    Soft(1),
    Landscape(2),
    Custom(3),
    UNKNOWN(-1);

    public final int value;

    PhotoStyleType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoStyleType find(int value) {
        for (PhotoStyleType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
