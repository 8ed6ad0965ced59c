/*
 * Camera work mode, held as a number and a text. value(), getValue() and getValue20() all return
 * the same text, and the private number is read only by find(int). find(String) matches the text
 * exactly, ignoring case.
 */
package com.ixteto.common.camera.base;

/**
 * Camera work mode. value() is the protocol 1.0 number, getValue20() the protocol 2.0 name
 * (SetCameraMode / GetCameraMode "Mode").
 */
public enum MediaMode {
    SINGLE(0, "Single"),
    BURST(1, "Burst"),
    TIMELAPSE(2, "Timelapse"),
    AEB(3, "AEB"),
    VIDEO(4, "Video"),
    HDR(5, "HDR"),
    MFNR(6, "MFNR"),
    /**
     * UNKNOWN is numbered 0xFF (255), so find(255) returns UNKNOWN just as an unlisted number
     * does.
     */
    UNKNOWN(0xFF, "Unknown");

    private final int value;
    private final String value20;

    MediaMode(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public String getValue() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    public static MediaMode find(int value) {
        for (MediaMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return UNKNOWN;
    }

    /**
     * Has no trimming and no number fallback, so "hdr" gives HDR, while "5", " HDR" or null give
     * UNKNOWN.
     */
    public static MediaMode find(String value20) {
        for (MediaMode mode : values()) {
            if (mode.value20.equalsIgnoreCase(value20)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
