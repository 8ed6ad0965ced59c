package com.ixteto.common.camera.media;

public enum WhiteBalanceType {

    AUTO(0),
    SUNNY(1),
    CLOUDY(2),
    FLUOROMETER(3),
    INCANDESCENT(4),
    CUSTOM(5),
    UNKNOWN(-1);

    public final int value;

    WhiteBalanceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WhiteBalanceType find(int value) {
        for (WhiteBalanceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int value20() {
        return 0;
    }
}
