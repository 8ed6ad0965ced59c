package com.ixteto.common.camera.base;

public enum WorkState {

    CAPTURE(0),
    IDLE(1),
    RECORD(2),
    RECORD_PHOTO_TAKING(3),
    UNKNOWN(-1);

    public final int value;

    WorkState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WorkState find(int value) {
        for (WorkState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
