package com.ixteto.common.camera.media;

public enum VideoBitrateType {

    UNKNOWN(-1);

    public final int value;

    VideoBitrateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoBitrateType find(int value) {
        for (VideoBitrateType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
