package com.ixteto.common.camera.xb015;

public enum PIVMode {

    Manual(0),
    Auto(1),
    Unknown(-1);

    public final int value;

    PIVMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PIVMode find(int value) {
        for (PIVMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return Unknown;
    }
}
