package com.ixteto.common.camera.media;

public enum SaveLocation {

    SD_CARD(0),
    UNKNOWN(-1),
    FLASH_CARD(1);

    public final int value;

    SaveLocation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static SaveLocation find(int value) {
        for (SaveLocation v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
