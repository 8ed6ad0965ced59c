package com.ixteto.common.camera.base;

public enum MMCState {

    CARD_FULL(0),
    UNKNOWN(-1),
    CARD_ERROR(1),
    CARD_READY(2),
    UNKNOWN_FILE_SYSTEM_FAT(3),
    LOOP_RECORD_LACK_OF_SPACE(4);

    public final int value;

    MMCState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MMCState find(int value) {
        for (MMCState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public void getError() {
    }

    public int getValue() {
        return value;
    }
}
