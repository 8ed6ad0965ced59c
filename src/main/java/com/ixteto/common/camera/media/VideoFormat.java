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

    /** The file format's name ("MOV", "MP4") in any case, or its number. */
    public static VideoFormat find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        try {
            return find(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            for (VideoFormat v : values()) {
                if (v.name().equalsIgnoreCase(value.trim())) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
