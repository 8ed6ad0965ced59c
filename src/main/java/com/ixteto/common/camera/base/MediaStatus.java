/*
 * Camera media event status, numbered 0 to 20 with UNKNOWN at -1. find(int) scans the constants
 * for the number. find(String) trims its input and tries it as a whole number first. Only when
 * that parse fails does it compare constant names with underscores removed, ignoring case, so
 * either the number or the name form resolves to the same constant.
 */
package com.ixteto.common.camera.base;

public enum MediaStatus {

    TIME_LAPSE_STOP(0),
    RECORD_STOP(1),
    RECORD_FAILED_SDCARD_REMOVED(2),
    RECORD_FAILED_WRITE_ERROR(3),
    PHOTO_TAKEN_DONE(4),
    PHOTO_SAVE(5),
    RECORD_START(6),
    RECORD_BUFFER_FULL(7),
    SINGLE_START(8),
    BURST_START(9),
    TIME_LAPSE_START(10),
    AUTO_EXPOSURE_BURST_START(11),
    HDR_START(12),
    MFNR_START(13),
    AUTO_EXPOSURE_BURST_STOP(14),
    BURST_STOP(15),
    UNKNOWN(-1),
    RESET_SUCCESS(16),
    RECOVER_COMPLETE(17),
    RECOVER_FAILED(18),
    RECOVER_START(19),
    RESET_FAILED(20);

    public final int value;

    MediaStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MediaStatus find(int value) {
        for (MediaStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The protocol 2.0 text: the status's number, or its name written in words (e.g. "PhotoTakenDone"), in any case. */
    public static MediaStatus find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String text = value.trim();
        try {
            // Numeric text never reaches the name check: "4" gives PHOTO_TAKEN_DONE and "21" gives
            // UNKNOWN at once.
            return find(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (MediaStatus v : values()) {
                // Underscores are dropped on both sides, so "record_start", "RecordStart" and
                // "RECORDSTART" all give RECORD_START, and an empty string matches no name.
                if (v.name().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
