package com.ixteto.common.camera.media;

/** Photo style and its custom values. */
public class PhotoStyle {
    public PhotoStyleType type = PhotoStyleType.UNKNOWN;
    public int contrast;
    public int brightness;
    public int hue;
    public int saturation;
    public int sharpness;
}
