package com.ixteto.common.camera.media;

public enum VideoFormat {

    UNKNOWN(-1),
    MOV(0),
    MP4(1);

    public final int value;

    VideoFormat(int value) {
        this.value = value;
    }

    /** The protocol 2.0 text, the constant's name (e.g. "MP4"). */
    public String value() {
        return name();
    }

    public static VideoFormat find(int value) {
        for (VideoFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The constant named by the protocol 2.0 text, in any case, or UNKNOWN. */
    public static VideoFormat find(String value) {
        for (VideoFormat v : values()) {
            if (v.name().equalsIgnoreCase(value)) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
