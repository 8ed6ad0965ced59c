/*
 * Lists the image-link band choices, each with an integer code and a display label; find turns a
 * code into a constant.
 */
package com.ixteto.common.dsp.evo;

public enum BandMode {

    MODE_2_4G_900M(0, "2.4 G/900 M"),
    MODE_2_4G(1, "2.4 G"),
    MODE_900M(2, "900 M"),
    MODE_5_7G(3, "5.7 G"),
    MODE_5_8G(4, "5.8 G"),
    MODE_2_4G_5_8G(5, "2.4 G/5.8 G"),
    UNKNOWN(-1, "");

    public final int value;

    /**
     * The band as the channel setting lists it.
     */
    private final String label;

    BandMode(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int value() {
        return value;
    }

    /**
     * Codes outside 0 to 5 give UNKNOWN.
     */
    public static BandMode find(int value) {
        for (BandMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * Unlike value(), this returns the display label rather than the integer code, for example
     * "2.4 G/5.8 G" for code 5.
     */
    public String getValue() {
        return label;
    }
}
