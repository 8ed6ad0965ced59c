package com.ixteto.common.camera.media;

/** White balance mode and, for CUSTOM, its colour temperature in kelvin. */
public class WhiteBalance {
    public WhiteBalanceType type = WhiteBalanceType.UNKNOWN;
    public int colorTemperature;
}
