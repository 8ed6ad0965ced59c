package com.ixteto.internal.sdk.camera.xb008;

/** How the camera names its files (SetFileNamingMode "Mode"). */
public enum FileNamingMode {
    SEQUENCE(0),
    DATE(1);

    private final int value;

    FileNamingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
