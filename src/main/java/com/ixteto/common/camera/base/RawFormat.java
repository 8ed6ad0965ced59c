package com.ixteto.common.camera.base;

public enum RawFormat {

    UNKNOWN(-1);

    public final int value;

    RawFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RawFormat find(int value) {
        for (RawFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
