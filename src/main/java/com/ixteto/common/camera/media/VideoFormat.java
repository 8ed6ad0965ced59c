package com.ixteto.common.camera.media;

public enum VideoFormat {

    UNKNOWN(-1),
    MOV(0),
    MP4(1);

    public final int value;

    VideoFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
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
