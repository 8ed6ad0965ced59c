package com.ixteto.common.camera.media;

public enum PanoramicType {

    HORIZONTAL(0),
    UNKNOWN(-1),
    VERTICAL(1),
    WIDEANGLE(2),
    SPHERICAL(3);

    public final int value;

    PanoramicType(int value) {
        this.value = value;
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
     * The type whose name a file name carries (e.g. "PANOR_SPHERICAL_0001.JPG"), else UNKNOWN.
     */
    public static PanoramicType find(String fileName) {
        String upper = fileName.toUpperCase();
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
