package com.ixteto.common.camera.base;

public enum HDRStatus {

    Enable(0),
    Disable(1),
    UNKNOWN(-1);

    public final int value;

    HDRStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static HDRStatus find(int value) {
        for (HDRStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
