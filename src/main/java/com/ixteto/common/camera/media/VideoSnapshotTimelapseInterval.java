/*
 * Lists the intervals between automatic snapshots, where the protocol 1.0 number and the protocol
 * 2.0 text give the same count of seconds. The two find overloads turn either form back into a
 * constant and return UNKNOWN when nothing matches.
 */
package com.ixteto.common.camera.media;

/**
 * Seconds between automatic snapshots while recording.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum VideoSnapshotTimelapseInterval {
    SECOND_5(5, "5"),
    SECOND_10(10, "10"),
    SECOND_15(15, "15"),
    SECOND_20(20, "20"),
    SECOND_30(30, "30"),
    SECOND_60(60, "60"),
    UNKNOWN(255, "Unknown");

    public final int value;
    private final String value20;

    VideoSnapshotTimelapseInterval(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * Scans the constants in declaration order. An interval that is not listed, such as 45,
     * returns UNKNOWN, the same as 255.
     */
    public static VideoSnapshotTimelapseInterval find(int value) {
        for (VideoSnapshotTimelapseInterval item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static VideoSnapshotTimelapseInterval find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (VideoSnapshotTimelapseInterval item : values()) {
            // The first pass trims only the input and ignores case. " 30 " equals "30" and returns
            // SECOND_30 before any parsing.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // The numeric pass compares values as doubles: "30.0" parses to 30.0 and matches
        // SECOND_30. UNKNOWN's text cannot be parsed and its inner catch skips it, while
        // non-numeric input such as "abc" ends in the outer catch.
        try {
            double number = Double.parseDouble(value20.trim());
            for (VideoSnapshotTimelapseInterval item : values()) {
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
