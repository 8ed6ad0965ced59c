/*
 * Maps photos per burst between the protocol 1.0 numbers and the protocol 2.0 texts "3" to "14".
 * For every constant except UNKNOWN, the number and the text name the same count. Failed lookups
 * give UNKNOWN, and text lookup also accepts numeric spellings such as "7.0".
 */
package com.ixteto.common.camera.media;

/**
 * Photos per burst.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum PhotoBurstCount {
    BURST_3(3, "3"),
    BURST_5(5, "5"),
    BURST_7(7, "7"),
    BURST_10(10, "10"),
    BURST_14(14, "14"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    PhotoBurstCount(int value, String value20) {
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
     * Scans values() in order. 255 gives UNKNOWN, and so does a count without a constant, such as
     * 6.
     */
    public static PhotoBurstCount find(int value) {
        for (PhotoBurstCount item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static PhotoBurstCount find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (PhotoBurstCount item : values()) {
            // The trimmed text is compared ignoring case, so " 14 " finds BURST_14 here.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // "10.0" fails the text match but parses to 10.0, equal to BURST_10's "10". "Unknown"
        // cannot parse and is skipped. Input such as "ten" lands in the outer catch and yields
        // UNKNOWN.
        try {
            double number = Double.parseDouble(value20.trim());
            for (PhotoBurstCount item : values()) {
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
