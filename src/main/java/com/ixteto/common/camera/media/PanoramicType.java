package com.ixteto.common.camera.media;

public enum PanoramicType {

    HORIZONTAL(0, 9),
    UNKNOWN(-1, 0),
    VERTICAL(1, 3),
    WIDEANGLE(2, 9),
    SPHERICAL(3, 25);

    public final int value;

    /** Number of pictures the aircraft shoots for one panorama of this type. */
    public final int num;

    PanoramicType(int value, int num) {
        this.value = value;
        this.num = num;
    }

    public int value() {
        return value;
    }

    public static PanoramicType find(int value) {
        for (PanoramicType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * The type named in a panorama's file name, e.g. "PANOR_SPHERICAL_0001.JPG"; UNKNOWN when none is.
     */
    public static PanoramicType find(String fileName) {
        String upper = fileName == null ? "" : fileName.toUpperCase(java.util.Locale.ROOT);
        for (PanoramicType v : values()) {
            if (v != UNKNOWN && upper.contains(v.name())) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
