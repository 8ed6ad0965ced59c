/*
 * Infrared palettes, each with an integer code and a text name. value(), getValue(), value20() and
 * getValue20() all return the text, while find(int) and find(String) map either form back to a
 * constant.
 */
package com.ixteto.common.camera.XT706;

/**
 * Infrared colour palette.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum IrColor {
    WHITE_HOT(0, "WhiteHot"),
    BLACK_HOT(1, "BlackHot"),
    IRONBOW(2, "Ironbow"),
    RAINBOW(3, "Rainbow"),
    LAVA(4, "Lava"),
    ARCTIC(5, "Arctic"),
    /**
     * Code 255 with text "Unknown"; both finders return it when nothing matches.
     */
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    IrColor(int value, String value20) {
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
     * find(4) gives LAVA; codes 6 to 254 give UNKNOWN.
     */
    public static IrColor find(int value) {
        for (IrColor item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static IrColor find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (IrColor item : values()) {
            // Case is ignored but inner spaces count: "ironbow" and " IRONBOW " give IRONBOW,
            // while "White Hot" gives UNKNOWN.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        try {
            // Numeric input is compared with the texts, not the codes; no palette text is numeric,
            // so "2" gives UNKNOWN rather than IRONBOW.
            double number = Double.parseDouble(value20.trim());
            for (IrColor item : values()) {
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
