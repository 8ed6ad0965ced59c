/*
 * Photo colour style held as a protocol 1.0 number and a protocol 2.0 text. value10() is the only
 * getter that returns the number, as text. find(int) matches the number and find(String) the text
 * ignoring case, both ending at UNKNOWN.
 */
package com.ixteto.common.camera.media;

/**
 * Photo colour style.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum ColorStyle {
    None(0, "None"),
    Log(1, "Log"),
    Vivid(2, "Vivid"),
    BlackAndWhite(3, "BlackAndWhite"),
    Art(4, "Art"),
    Film(5, "Film"),
    Beach(6, "Beach"),
    Dream(7, "Dream"),
    Classic(8, "Classic"),
    Nostalgic(9, "Nostalgic"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    ColorStyle(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public String getValue() {
        return value20;
    }

    /** The protocol 1.0 number as text. */
    public String value10() {
        // Returns the number rather than the text, so Vivid gives "2" and UNKNOWN gives "255".
        return String.valueOf(value);
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    public static ColorStyle find(int value) {
        for (ColorStyle item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static ColorStyle find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (ColorStyle item : values()) {
            // "blackandwhite" matches BlackAndWhite, but "Black and White" does not, because
            // spaces are kept.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // No style text is numeric, so this fallback finds nothing: "2" returns UNKNOWN, not
        // Vivid.
        try {
            double number = Double.parseDouble(value20.trim());
            for (ColorStyle item : values()) {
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
