/*
 * Exposure compensation in third-stop steps from -3.0 to +3.0 EV. The protocol 1.0 numbers 0 to 18
 * count up from -3.0, so 9 is 0.0 EV. find(String) accepts the exact text or any number equal to a
 * step's text, and returns UNKNOWN otherwise.
 */
package com.ixteto.common.camera.media;

/**
 * Exposure compensation in EV.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum ExposureCompensation {
    /**
     * Each number stands for one step: find(0) gives NEGATIVE_3p0 and find(12) gives POSITIVE_1p0.
     */
    NEGATIVE_3p0(0, "-3.0"),
    NEGATIVE_2p7(1, "-2.7"),
    NEGATIVE_2p3(2, "-2.3"),
    NEGATIVE_2p0(3, "-2.0"),
    NEGATIVE_1p7(4, "-1.7"),
    NEGATIVE_1p3(5, "-1.3"),
    NEGATIVE_1p0(6, "-1.0"),
    NEGATIVE_0p7(7, "-0.7"),
    NEGATIVE_0p3(8, "-0.3"),
    POSITIVE_0(9, "0.0"),
    POSITIVE_0p3(10, "0.3"),
    POSITIVE_0p7(11, "0.7"),
    POSITIVE_1p0(12, "1.0"),
    POSITIVE_1p3(13, "1.3"),
    POSITIVE_1p7(14, "1.7"),
    POSITIVE_2p0(15, "2.0"),
    POSITIVE_2p3(16, "2.3"),
    POSITIVE_2p7(17, "2.7"),
    POSITIVE_3p0(18, "3.0"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    ExposureCompensation(int value, String value20) {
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

    public static ExposureCompensation find(int value) {
        for (ExposureCompensation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static ExposureCompensation find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (ExposureCompensation item : values()) {
            // The exact text comes first, so "-0.7" is found without parsing.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        try {
            // Numeric input matches any equal text: "1" gives POSITIVE_1p0, "+0.30" gives
            // POSITIVE_0p3, and "-0" gives POSITIVE_0 because -0.0 == 0.0 is true. "0.33" is not a
            // step and gives UNKNOWN.
            double number = Double.parseDouble(value20.trim());
            for (ExposureCompensation item : values()) {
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
