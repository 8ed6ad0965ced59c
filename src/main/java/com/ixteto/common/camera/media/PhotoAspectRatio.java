package com.ixteto.common.camera.media;

import com.ixteto.common.camera.CameraProduct;

public enum PhotoAspectRatio {

    UNKNOWN(-1),
    Aspect_4_3(0),
    Aspect_16_9(1),
    Aspect_4_3_xt(2),
    Aspect_16_9_HDR(3),
    Aspect_3_2(4),
    Aspect_4_3_HHDR(5),
    xt705(6),
    Aspect_1280_720(7),
    Aspect_1920_1080(8),
    Aspect_2720_1528(9),
    Aspect_640_512(10);

    public final int value;

    PhotoAspectRatio(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhotoAspectRatio find(int value) {
        for (PhotoAspectRatio v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public VideoResolutionAndFps value(CameraProduct cameraProduct) {
        return null;
    }

    public static PhotoAspectRatio find(String value, CameraProduct cameraProduct) {
        return null;
    }

    public void toFormat() {
    }
}
