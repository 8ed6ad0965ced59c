/*
 * Camera work state: 0 CAPTURE, 1 IDLE, 2 RECORD, 3 RECORD_PHOTO_TAKING, and UNKNOWN for anything
 * else. find(String) takes either the number as text or the constant name.
 */
package com.ixteto.common.camera.base;

public enum WorkState {

    CAPTURE(0),
    IDLE(1),
    RECORD(2),
    RECORD_PHOTO_TAKING(3),
    UNKNOWN(-1);

    public final int value;

    WorkState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WorkState find(int value) {
        for (WorkState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The protocol 2.0 text: the state's number, or its name written in words (e.g. "CardReady" for CARD_READY), in any case. */
    public static WorkState find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String text = value.trim();
        // " 2 " trims to "2" and gives RECORD. "7" parses but has no constant, so it gives UNKNOWN
        // straight away.
        try {
            return find(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (WorkState v : values()) {
                // "recordPhotoTaking" and "record_photo_taking" both give RECORD_PHOTO_TAKING.
                if (v.name().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
