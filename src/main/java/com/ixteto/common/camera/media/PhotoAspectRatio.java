package com.ixteto.common.camera.media;

import com.ixteto.common.camera.CameraProduct;

/**
 * Photo size: its aspect ratio (toFormat(), e.g. "4:3") and the resolution text each camera's
 * setting tables and protocol 2.0 use for it (value(product), e.g. "8000x6000").
 */
public enum PhotoAspectRatio {

    UNKNOWN(-1, "", ""),
    Aspect_4_3(0, "4:3", "8000x6000"),
    Aspect_16_9(1, "16:9", "7680x4320"),
    Aspect_4_3_xt(2, "4:3", "4000x3000"),
    Aspect_16_9_HDR(3, "16:9", "3840x2160"),
    Aspect_3_2(4, "3:2", "6000x4000"),
    Aspect_4_3_HHDR(5, "4:3", "4000x3000"),
    Aspect_1280_720(7, "16:9", "1280x720"),
    Aspect_1920_1080(8, "16:9", "1920x1080"),
    Aspect_2720_1528(9, "16:9", "2720x1528"),
    Aspect_640_512(10, "5:4", "640x512");

    public final int value;

    private final String format;

    public final String xb015;

    public final String xt701;

    public final String xt705;

    public final String xt706;

    public final String xt709;

    PhotoAspectRatio(int value, String format, String resolution) {
        this.value = value;
        this.format = format;
        this.xb015 = resolution;
        this.xt701 = resolution;
        this.xt705 = resolution;
        this.xt706 = resolution;
        this.xt709 = resolution;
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

    /** The resolution text of this size on the given camera. */
    public String value(CameraProduct cameraProduct) {
        if (cameraProduct == null) {
            return xt705;
        }
        switch (cameraProduct) {
            case XB015:
                return xb015;
            case XT701:
                return xt701;
            case XT706:
                return xt706;
            case XT709:
                return xt709;
            default:
                return xt705;
        }
    }

    /** The size whose resolution text on the given camera is value, or UNKNOWN. */
    public static PhotoAspectRatio find(String value, CameraProduct cameraProduct) {
        for (PhotoAspectRatio v : values()) {
            if (v != UNKNOWN && v.value(cameraProduct).equalsIgnoreCase(value)) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The size whose resolution text is value on any camera, or UNKNOWN. */
    public static PhotoAspectRatio find(String value) {
        return find(value, CameraProduct.XT705);
    }

    public String toFormat() {
        return format;
    }
}
