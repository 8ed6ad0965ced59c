/*
 * Maps photos per exposure bracket between the protocol 1.0 numbers and the protocol 2.0 texts "3"
 * and "5". Both find methods fall back to UNKNOWN. Because the texts are numbers, text lookup also
 * accepts other numeric spellings of them.
 */
package com.ixteto.common.camera.media;

/**
 * Photos per exposure bracket.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum PhotoAEBCount {
    CAPTURE_3(3, "3"),
    CAPTURE_5(5, "5"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    PhotoAEBCount(int value, String value20) {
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
     * Scans values() in order. A count other than 3 or 5, such as 4, gives UNKNOWN, and so does
     * 255.
     */
    public static PhotoAEBCount find(int value) {
        for (PhotoAEBCount item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static PhotoAEBCount find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (PhotoAEBCount item : values()) {
            // The exact text, trimmed and with case ignored, is tried first: "5" finds CAPTURE_5.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // "3.0" or "03" parses to 3.0, which equals CAPTURE_3's parsed text. UNKNOWN's "Unknown"
        // throws inside the loop and is skipped. Input that does not parse falls to the outer
        // catch and yields UNKNOWN.
        try {
            double number = Double.parseDouble(value20.trim());
            for (PhotoAEBCount item : values()) {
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
