/*
 * Maps video resolutions between the protocol 1.0 numbers 0 to 10 and the protocol 2.0
 * "WIDTHxHEIGHT" texts. Failed lookups give UNKNOWN. The numbers follow declaration order, not
 * size: 1280x1024 is 5 while 7680x4320 is 7.
 */
package com.ixteto.common.camera.media;

/**
 * Video resolution (text as the camera names it, e.g. "1920x1080").
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum VideoResolution {
    Resolution_1280x720(0, "1280x720"),
    Resolution_1920x1080(1, "1920x1080"),
    Resolution_2720x1528(2, "2720x1528"),
    Resolution_3840x2160(3, "3840x2160"),
    Resolution_4096x2160(4, "4096x2160"),
    Resolution_1280x1024(5, "1280x1024"),
    Resolution_640x512(6, "640x512"),
    Resolution_7680x4320(7, "7680x4320"),
    Resolution_5760x3240(8, "5760x3240"),
    Resolution_5472x3076(9, "5472x3076"),
    Resolution_4800x2700(10, "4800x2700"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    VideoResolution(int value, String value20) {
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
     * Scans values() in order. 255 and any number above 10 give UNKNOWN.
     */
    public static VideoResolution find(int value) {
        for (VideoResolution item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static VideoResolution find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (VideoResolution item : values()) {
            // Input is trimmed and case is ignored, so " 1920X1080" finds Resolution_1920x1080.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // No "WIDTHxHEIGHT" text parses as a double, so this fallback finds nothing. A bare "1080"
        // returns UNKNOWN.
        try {
            double number = Double.parseDouble(value20.trim());
            for (VideoResolution item : values()) {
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
