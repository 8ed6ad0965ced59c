package com.ixteto.common.camera.media;

public enum VideoSnapshotTimelapseInterval {

    UNKNOWN(-1);

    public final int value;

    VideoSnapshotTimelapseInterval(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoSnapshotTimelapseInterval find(int value) {
        for (VideoSnapshotTimelapseInterval v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
