package com.ixteto.common.camera.base;

public enum PhotoFormat {

    UNKNOWN(-1, "Unknown"),
    JPEG(0, "JPG"),
    RAW(1, "DNG"),
    RawAndJPEG(2, "JPG+DNG");

    public final int value;

    private final String text;

    PhotoFormat(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /** The protocol 2.0 text, as the photo format tables hold it (e.g. "JPG+DNG"). */
    public String value() {
        return text;
    }

    public static PhotoFormat find(int value) {
        for (PhotoFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The constant named by the protocol 2.0 text, in any case, or UNKNOWN. */
    public static PhotoFormat find(String value) {
        for (PhotoFormat v : values()) {
            if (v.text.equalsIgnoreCase(value) || v.name().equalsIgnoreCase(value)) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
