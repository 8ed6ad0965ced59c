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

    /**
     * The photo size the camera takes at this ratio, as the camera names it (e.g. "8000x6000");
     * the XT705's 1-inch sensor takes 5472 wide photos. null for UNKNOWN.
     */
    public String value(CameraProduct cameraProduct) {
        boolean oneInch = cameraProduct == CameraProduct.XT705;
        switch (this) {
            case Aspect_4_3:
                return oneInch ? "5472x3648" : "8000x6000";
            case Aspect_16_9:
                return oneInch ? "5472x3076" : "7680x4320";
            case Aspect_4_3_xt:
            case Aspect_4_3_HHDR:
                return "4000x3000";
            case Aspect_16_9_HDR:
                return "3840x2160";
            case Aspect_3_2:
                return "5472x3648";
            case xt705:
                return "5472x3648";
            case Aspect_1280_720:
                return "1280x720";
            case Aspect_1920_1080:
                return "1920x1080";
            case Aspect_2720_1528:
                return "2720x1528";
            case Aspect_640_512:
                return "640x512";
            default:
                return null;
        }
    }

    /** The ratio whose photo size for this camera is value ("*" may stand for "x"); UNKNOWN if none. */
    public static PhotoAspectRatio find(String value, CameraProduct cameraProduct) {
        if (value == null) {
            return UNKNOWN;
        }
        String size = value.trim().replace('*', 'x');
        for (PhotoAspectRatio v : values()) {
            if (size.equalsIgnoreCase(v.value(cameraProduct))) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The ratio with this photo size (any camera's) or this name; UNKNOWN if none. */
    public static PhotoAspectRatio find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        for (CameraProduct product : new CameraProduct[]{CameraProduct.XT706, CameraProduct.XT705}) {
            PhotoAspectRatio ratio = find(value, product);
            if (ratio != UNKNOWN) {
                return ratio;
            }
        }
        for (PhotoAspectRatio v : values()) {
            if (v.name().equalsIgnoreCase(value.trim())) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public void toFormat() {
    }
}
