package com.ixteto.common.camera.visual;

public enum TrackState {

    UNKNOWN(-1);

    public final int value;

    TrackState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TrackState find(int value) {
        for (TrackState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
