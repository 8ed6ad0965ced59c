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

    /** The error a command refused for this card state reports. */
    public com.ixteto.common.error.IxtetoError getError() {
        return this == CARD_FULL ? com.ixteto.common.error.IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL
                : com.ixteto.common.error.IxtetoError.CAMERA_SDCARD_STATE_CARD_ERROR;
    }

    /** The protocol 2.0 text of the state, e.g. "CardReady". */
    public String getValue() {
        StringBuilder text = new StringBuilder();
        for (String word : name().split("_")) {
            text.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return text.toString();
    }

    /** The protocol 2.0 text: the state's number, or its name written in words (e.g. "CardReady" for CARD_READY), in any case. */
    public static MMCState find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String text = value.trim();
        try {
            return find(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (MMCState v : values()) {
                if (v.name().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
