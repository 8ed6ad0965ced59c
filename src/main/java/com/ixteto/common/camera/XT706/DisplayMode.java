/*
 * Dual-camera display modes, each with an integer code and a text name. All four accessors,
 * value(), getValue(), value20() and getValue20(), return the text; the integer is used only
 * inside find(int).
 */
package com.ixteto.common.camera.XT706;

/**
 * What the dual (visible + infrared) camera shows.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum DisplayMode {
    VISIBLE(0, "Visible"),
    IR(1, "IR"),
    PICTURE_IN_PICTURE(2, "PIP"),
    OVERLAP(3, "Overlap"),
    /**
     * Fallback of both finders; its own text also lets find("unknown") return it by a direct
     * match.
     */
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    DisplayMode(int value, String value20) {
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
     * find(2) gives PICTURE_IN_PICTURE; an unlisted code such as 7 gives UNKNOWN.
     */
    public static DisplayMode find(int value) {
        for (DisplayMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static DisplayMode find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (DisplayMode item : values()) {
            // Only the input is trimmed: " pip " matches PICTURE_IN_PICTURE, but "P I P" does not.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // Reached when no text matched. Numbers are compared only with texts that parse as
        // numbers, never with the integer codes, and no text here parses, so "2" ends in UNKNOWN.
        try {
            double number = Double.parseDouble(value20.trim());
            for (DisplayMode item : values()) {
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
