package com.ixteto.common.camera.media;

public enum ExposureCompensation {

    POSITIVE_0(0),
    UNKNOWN(-1),
    NEGATIVE_3p0(1),
    NEGATIVE_2p7(2),
    NEGATIVE_2p3(3),
    NEGATIVE_2p0(4),
    NEGATIVE_1p7(5),
    NEGATIVE_1p3(6),
    NEGATIVE_1p0(7),
    NEGATIVE_0p7(8),
    NEGATIVE_0p3(9),
    POSITIVE_0p3(10),
    POSITIVE_0p7(11),
    POSITIVE_1p0(12),
    POSITIVE_1p3(13),
    POSITIVE_1p7(14),
    POSITIVE_2p0(15),
    POSITIVE_2p3(16),
    POSITIVE_2p7(17),
    POSITIVE_3p0(18);

    public final int value;

    ExposureCompensation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ExposureCompensation find(int value) {
        for (ExposureCompensation v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    private String value20;

    public String getValue20() {
        return value20;
    }

    public int getValue() {
        return value;
    }
}
