package com.ixteto.common.camera.XT706;

public enum IrColor {

    UNKNOWN(-1);

    public final int value;

    IrColor(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static IrColor find(int value) {
        for (IrColor v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
