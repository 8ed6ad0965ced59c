package com.ixteto.common.camera.media;

public enum CameraAperture {

    UNKNOWN(-1),
    Aperture_2p8(0),
    Aperture_3p2(1),
    Aperture_3p5(2),
    Aperture_4p0(3),
    Aperture_4p5(4),
    Aperture_5p0(5),
    Aperture_5p6(6),
    Aperture_6p3(7),
    Aperture_7p1(8),
    Aperture_8p0(9),
    Aperture_9p0(10),
    Aperture_10(11),
    Aperture_11(12);

    public final int value;

    CameraAperture(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CameraAperture find(int value) {
        for (CameraAperture v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
