package com.ixteto.internal.sdk.flycontroller;

public enum HeartBeatStatus {

    NORMAL(0),
    FIRST(1),
    STOP(2),
    ERROR(3),
    UNKNOWN(-1);

    public final int value;

    HeartBeatStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static HeartBeatStatus find(int value) {
        for (HeartBeatStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
