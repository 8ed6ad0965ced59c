package com.ixteto.internal.sdk.camera.xb008;

public class FileNamingMode {

    private int value;

    public int getValue() {
        return value;
    }
}
