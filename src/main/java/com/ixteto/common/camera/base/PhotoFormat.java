package com.ixteto.common.camera.base;

public enum PhotoFormat {

    UNKNOWN(-1),
    JPEG(0),
    RAW(1),
    RawAndJPEG(2);

    public final int value;

    PhotoFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoFormat find(int value) {
        for (PhotoFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The protocol 2.0 file type text: "JPG", "DNG" or "JPG+DNG" (see RawFormat). */
    public static PhotoFormat find(String value20) {
        RawFormat format = RawFormat.find(value20);
        return format == RawFormat.UNKNOWN ? UNKNOWN : find(format.value());
    }
}
