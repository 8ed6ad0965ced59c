/*
 * Lens aperture held as a protocol 1.0 number and an f-number text. find(int) matches the number.
 * find(String) first tries an exact text match ignoring case, then compares the input with each
 * text as a double. Both return UNKNOWN when nothing matches.
 */
package com.ixteto.common.camera.media;

/**
 * Lens aperture (f-number).
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum CameraAperture {
    /**
     * The protocol 1.0 numbers run 0 to 12 in f-number order, so find(3) gives Aperture_4p0 and
     * find(13) gives UNKNOWN.
     */
    Aperture_2p8(0, "2.8"),
    Aperture_3p2(1, "3.2"),
    Aperture_3p5(2, "3.5"),
    Aperture_4p0(3, "4.0"),
    Aperture_4p5(4, "4.5"),
    Aperture_5p0(5, "5.0"),
    Aperture_5p6(6, "5.6"),
    Aperture_6p3(7, "6.3"),
    Aperture_7p1(8, "7.1"),
    Aperture_8p0(9, "8.0"),
    Aperture_9p0(10, "9.0"),
    Aperture_10(11, "10.0"),
    Aperture_11(12, "11.0"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    CameraAperture(int value, String value20) {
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

    public static CameraAperture find(int value) {
        for (CameraAperture item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static CameraAperture find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        // The exact text pass runs first, so "Unknown" finds UNKNOWN before any number parsing.
        for (CameraAperture item : values()) {
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        try {
            // Input that parses is compared numerically with each text: "4" becomes 4.0 and
            // matches "4.0", and "2.80" matches "2.8". "f/2.8" throws here and gives UNKNOWN.
            double number = Double.parseDouble(value20.trim());
            for (CameraAperture item : values()) {
                try {
                    // UNKNOWN's text throws here and is skipped, so the loop keeps scanning the
                    // remaining constants.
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
