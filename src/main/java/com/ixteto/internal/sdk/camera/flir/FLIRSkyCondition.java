package com.ixteto.internal.sdk.camera.flir;

public enum FLIRSkyCondition {

    UNKNOWN(-1);

    public final int value;

    FLIRSkyCondition(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static FLIRSkyCondition find(int value) {
        for (FLIRSkyCondition v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
