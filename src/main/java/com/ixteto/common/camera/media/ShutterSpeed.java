/*
 * Maps shutter speeds between the protocol 1.0 numbers 0 to 49 and the protocol 2.0 texts. The
 * numbers run from 1/8000 s at 0 to 8 s at 49, with exposure getting longer as the number rises.
 * Failed lookups give UNKNOWN. getFrequency() turns a constant's text into exposures per second.
 * Text lookup tries the exact text first, so "2" (1/2 s) and "2s" (2 s) stay distinct.
 */
package com.ixteto.common.camera.media;

/**
 * Shutter speed. The protocol 2.0 text names a fraction of a second by its denominator ("8000" is
 * 1/8000 s) and whole seconds with an "s" ("2s"), as the camera setting lists read it.
 */
public enum ShutterSpeed {
    ShutterSpeed_1_8000(0, "8000"),
    ShutterSpeed_1_6000(1, "6000"),
    ShutterSpeed_1_5000(2, "5000"),
    ShutterSpeed_1_4000(3, "4000"),
    ShutterSpeed_1_3200(4, "3200"),
    ShutterSpeed_1_2500(5, "2500"),
    ShutterSpeed_1_2000(6, "2000"),
    ShutterSpeed_1_1600(7, "1600"),
    ShutterSpeed_1_1250(8, "1250"),
    ShutterSpeed_1_1000(9, "1000"),
    ShutterSpeed_1_800(10, "800"),
    ShutterSpeed_1_640(11, "640"),
    ShutterSpeed_1_500(12, "500"),
    ShutterSpeed_1_400(13, "400"),
    ShutterSpeed_1_320(14, "320"),
    ShutterSpeed_1_240(15, "240"),
    ShutterSpeed_1_200(16, "200"),
    ShutterSpeed_1_160(17, "160"),
    ShutterSpeed_1_120(18, "120"),
    ShutterSpeed_1_100(19, "100"),
    ShutterSpeed_1_80(20, "80"),
    ShutterSpeed_1_60(21, "60"),
    ShutterSpeed_1_50(22, "50"),
    ShutterSpeed_1_40(23, "40"),
    ShutterSpeed_1_30(24, "30"),
    ShutterSpeed_1_25(25, "25"),
    ShutterSpeed_1_20(26, "20"),
    ShutterSpeed_1_15(27, "15"),
    ShutterSpeed_1_12dot5(28, "12.5"),
    ShutterSpeed_1_10(29, "10"),
    ShutterSpeed_1_8(30, "8"),
    ShutterSpeed_1_6dot25(31, "6.25"),
    ShutterSpeed_1_5(32, "5"),
    ShutterSpeed_1_4(33, "4"),
    ShutterSpeed_1_3(34, "3"),
    ShutterSpeed_1_2dot5(35, "2.5"),
    ShutterSpeed_1_2(36, "2"),
    ShutterSpeed_1_1dot67(37, "1.67"),
    ShutterSpeed_1_1dot25(38, "1.25"),
    ShutterSpeed_1(39, "1s"),
    ShutterSpeed_1dot3(40, "1.3s"),
    ShutterSpeed_1dot6(41, "1.6s"),
    ShutterSpeed_2(42, "2s"),
    ShutterSpeed_2dot5(43, "2.5s"),
    ShutterSpeed_3(44, "3s"),
    ShutterSpeed_3dot2(45, "3.2s"),
    ShutterSpeed_4(46, "4s"),
    ShutterSpeed_5(47, "5s"),
    ShutterSpeed_6(48, "6s"),
    ShutterSpeed_8(49, "8s"),
    UNKNOWN(255, "Unknown");

    public final int value;
    private final String value20;

    ShutterSpeed(int value, String value20) {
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
     * Scans values() in order. 255 and any number above 49 give UNKNOWN.
     */
    public static ShutterSpeed find(int value) {
        for (ShutterSpeed item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static ShutterSpeed find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (ShutterSpeed item : values()) {
            // The exact match decides first: "2.5" finds ShutterSpeed_1_2dot5 and "2.5s" finds
            // ShutterSpeed_2dot5. Trimming and ignoring case let "2S" find ShutterSpeed_2.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // Only fraction texts parse, since Double.parseDouble rejects the "s" suffix. So "12.50"
        // gives 12.5 and finds ShutterSpeed_1_12dot5, while "1.30s" fails to parse and gives
        // UNKNOWN.
        try {
            double number = Double.parseDouble(value20.trim());
            for (ShutterSpeed item : values()) {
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

    /** Exposures per second, the inverse of the exposure time ("8000" gives 8000, "2s" 0.5); 0 when unknown. */
    public float getFrequency() {
        try {
            // Seconds texts end in "s" and are inverted after the "s" is dropped: "2s" gives 1/2 =
            // 0.5, and "1.3s" about 0.77. UNKNOWN's "Unknown" ends in "n", so it reaches
            // parseFloat below, throws, and returns 0.
            if (value20.endsWith("s")) {
                return 1 / Float.parseFloat(value20.substring(0, value20.length() - 1));
            }
            // Fraction texts already hold the denominator, so "8000" gives 8000 and "1.67" gives
            // 1.67 exposures per second.
            return Float.parseFloat(value20);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
