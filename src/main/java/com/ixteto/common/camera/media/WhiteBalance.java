package com.ixteto.common.camera.media;

public class WhiteBalance {

    public WhiteBalanceType type;

    public int colorTemperature;
}
