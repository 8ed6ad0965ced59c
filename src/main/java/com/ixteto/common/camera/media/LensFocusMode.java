/*
 * Maps lens focus modes between the protocol 1.0 numbers and the protocol 2.0 texts "AF", "AFC"
 * and "MF". Incoming numbers go through find(int) and incoming text through find(String). Both
 * lookups return UNKNOWN when nothing matches.
 */
package com.ixteto.common.camera.media;

/**
 * Lens focus mode.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum LensFocusMode {
    AUTO_FOCUS(0, "AF"),
    AUTO_FOCUS_CONTINUOUS(1, "AFC"),
    MANUAL_FOCUS(2, "MF"),
    UNKNOWN(255, "Unknown");

    public final int value;
    private final String value20;

    LensFocusMode(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public String getValue() {
        return value20;
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * Scans values() in order. 255 gives UNKNOWN, and so does any number without a constant, such
     * as 7.
     */
    public static LensFocusMode find(int value) {
        for (LensFocusMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static LensFocusMode find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (LensFocusMode item : values()) {
            // The trimmed, case-insensitive text match runs first, so " af " finds AUTO_FOCUS.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // No text here is numeric, so this fallback never matches: "0" parses but gives UNKNOWN,
        // not AUTO_FOCUS.
        try {
            double number = Double.parseDouble(value20.trim());
            for (LensFocusMode item : values()) {
                try {
                    if (Double.parseDouble(item.value20) == number) {
                        return item;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        } catch (NumberFormatException ignored) {
        }
        return UNKNOWN;
    }
}
