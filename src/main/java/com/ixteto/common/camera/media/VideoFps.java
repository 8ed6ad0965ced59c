/*
 * Maps frame rates between the protocol 1.0 numbers 0 to 7 and the protocol 2.0 texts "p24" to
 * "p240". These texts are the suffix form written after a resolution. fps() extracts the plain
 * rate from that text. Failed lookups give UNKNOWN.
 */
package com.ixteto.common.camera.media;

/**
 * Video frame rate (text "p30" etc., as it follows the resolution in "1920x1080p30").
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum VideoFps {
    FrameRate_24ps(0, "p24"),
    FrameRate_25ps(1, "p25"),
    FrameRate_30ps(2, "p30"),
    FrameRate_48ps(3, "p48"),
    FrameRate_50ps(4, "p50"),
    FrameRate_60ps(5, "p60"),
    FrameRate_120ps(6, "p120"),
    FrameRate_240ps(7, "p240"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    VideoFps(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public String getValue() {
        return value20;
    }

    /**
     * Frames per second, 0 for UNKNOWN.
     */
    public int fps() {
        // substring(1) drops the leading "p", so "p120" gives 120. UNKNOWN is tested first because
        // "nknown" would throw NumberFormatException.
        return this == UNKNOWN ? 0 : Integer.parseInt(value20.substring(1));
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * Scans values() in order. 255 and any number above 7 give UNKNOWN.
     */
    public static VideoFps find(int value) {
        for (VideoFps item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static VideoFps find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (VideoFps item : values()) {
            // Input is trimmed and case is ignored, so "P60" finds FrameRate_60ps.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // Every text starts with "p", so none parses. A bare rate such as "30" returns UNKNOWN,
        // not FrameRate_30ps.
        try {
            double number = Double.parseDouble(value20.trim());
            for (VideoFps item : values()) {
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
