/*
 * Maps SD card state numbers 0 to 22, with UNKNOWN at -1, to constants. find(int) scans for the
 * number. find(String) tries a whole number first and then constant names without underscores.
 * getError turns a state into an IxtetoError code for a refused command.
 */
package com.ixteto.common.camera.base;

public enum SDCardState {

    NO_CARD(0),
    CARD_FULL(1),
    UNKNOWN(-1),
    CARD_READY(2),
    LOW_SPEED_CARD(3),
    CARD_ERROR(4),
    RECOVER_START(5),
    RESET_FAILED(6),
    UNKNOWN_FILE_SYSTEM_FAT(7),
    CARD_NOT_SUPPORT(8),
    CARD_PROTECT(9),
    FORMATTING(10),
    FORMAT_FAIL(11),
    FORMAT_SUCCESS(12),
    START_VIDEO(13),
    START_VIDEO_WITH_FOCUS(14),
    TAKEN_PHOTO(15),
    TAKEN_PHOTO_WITH_FOCUS(16),
    CUSTOM_BUTTON_CLICK(17),
    CUSTOM_WHEEL_CLICK(18),
    CUSTOM_WHEEL_LEFT_SLIDE(19),
    CUSTOM_WHEEL_RIGHT_SLIDE(20),
    LOOP_RECORD_LACK_OF_SPACE(21),
    LOW_SPEED_CARD_STOP_RECORD(22);

    public final int value;

    SDCardState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static SDCardState find(int value) {
        for (SDCardState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The error a command refused for this card state reports. */
    public com.ixteto.common.error.IxtetoError getError() {
        // Only CARD_FULL and CARD_PROTECT have their own codes. Every other constant, including
        // CARD_READY, NO_CARD and UNKNOWN, falls to the card-error code.
        switch (this) {
            case CARD_FULL:
                return com.ixteto.common.error.IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL;
            case CARD_PROTECT:
                return com.ixteto.common.error.IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT;
            default:
                return com.ixteto.common.error.IxtetoError.CAMERA_SDCARD_STATE_CARD_ERROR;
        }
    }

    /** The protocol 2.0 text: the state's number, or its name written in words (e.g. "CardReady" for CARD_READY), in any case. */
    public static SDCardState find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String text = value.trim();
        try {
            // "12" gives FORMAT_SUCCESS. A number with no constant, such as "23", gives UNKNOWN
            // without any name being tried.
            return find(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (SDCardState v : values()) {
                // This is a whole-name match, so "LowSpeedCard" gives LOW_SPEED_CARD and never
                // LOW_SPEED_CARD_STOP_RECORD. Blank input fails parseInt and then matches no name,
                // giving UNKNOWN.
                if (v.name().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
