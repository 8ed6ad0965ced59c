/*
 * Holds an ISO mode as both a number and a text. find(int) matches the number and find(String)
 * matches the text ignoring case, and both return UNKNOWN when nothing matches.
 */
package com.ixteto.common.camera.base;

public enum ISOMode {

    UNKNOWN(-1, "Unknown"),
    AUTO(1, "Auto"),
    MANUAL(0, "Manual");

    public final int value;

    private final String text;

    ISOMode(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /** The protocol 2.0 text, as the ISO mode table holds it ("Auto", "Manual"). */
    public String value() {
        return text;
    }

    /**
     * AUTO is numbered 1 and MANUAL 0, so find(0) gives MANUAL and find(2) gives UNKNOWN.
     */
    public static ISOMode find(int value) {
        for (ISOMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * The input is not trimmed, so "auto" finds AUTO but " Auto" does not, and null matches
     * nothing and gives UNKNOWN.
     */
    public static ISOMode find(String text) {
        for (ISOMode v : values()) {
            if (v.text.equalsIgnoreCase(text)) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
