package com.ixteto.common.camera.visual;

public enum TargetType {

    UNKNOWN(-1),
    DEFAULT(0);

    public final int value;

    TargetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TargetType find(int value) {
        for (TargetType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
