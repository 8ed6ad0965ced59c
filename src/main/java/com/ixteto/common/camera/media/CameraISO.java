package com.ixteto.common.camera.media;

public enum CameraISO {

    UNKNOWN(-1),
    ISO_100(0),
    ISO_200(1),
    ISO_400(2),
    ISO_800(3),
    ISO_1600(4),
    ISO_3200(5),
    ISO_6400(6),
    ISO_17200(7),
    ISO_21600(8),
    ISO_25600(9),
    ISO_30400(10),
    ISO_34800(11),
    ISO_39600(12),
    ISO_44000(13),
    ISO_12800(14);

    public final int value;

    CameraISO(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CameraISO find(int value) {
        for (CameraISO v : values()) {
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
