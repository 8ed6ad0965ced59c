package com.ixteto.common.camera.base;

public enum ISOMode {

    UNKNOWN(-1),
    MANUAL(0);

    public final int value;

    ISOMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ISOMode find(int value) {
        for (ISOMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
