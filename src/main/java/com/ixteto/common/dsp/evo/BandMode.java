package com.ixteto.common.dsp.evo;

public enum BandMode {

    MODE_2_4G_900M(0),
    MODE_2_4G(1),
    MODE_900M(2),
    MODE_5_7G(3),
    MODE_5_8G(4),
    MODE_2_4G_5_8G(5),
    UNKNOWN(-1);

    public final int value;

    BandMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static BandMode find(int value) {
        for (BandMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
