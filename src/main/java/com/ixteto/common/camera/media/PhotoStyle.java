package com.ixteto.common.camera.media;

public class PhotoStyle {

    public int contrast;

    public int brightness;

    public int hue;

    public int saturation;

    public int sharpness;

    public WhiteBalanceType type;
}
