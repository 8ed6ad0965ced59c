package com.ixteto.common.camera.media;

public enum ShutterSpeed {

    UNKNOWN(-1),
    ShutterSpeed_8(0),
    ShutterSpeed_6(1),
    ShutterSpeed_5(2),
    ShutterSpeed_4(3),
    ShutterSpeed_3dot2(4),
    ShutterSpeed_3(5),
    ShutterSpeed_2dot5(6),
    ShutterSpeed_2(7),
    ShutterSpeed_1dot6(8),
    ShutterSpeed_1dot3(9),
    ShutterSpeed_1(10),
    ShutterSpeed_1_1dot25(11),
    ShutterSpeed_1_1dot67(12),
    ShutterSpeed_1_2(13),
    ShutterSpeed_1_2dot5(14),
    ShutterSpeed_1_3(15),
    ShutterSpeed_1_4(16),
    ShutterSpeed_1_5(17),
    ShutterSpeed_1_6dot25(18),
    ShutterSpeed_1_8(19),
    ShutterSpeed_1_10(20),
    ShutterSpeed_1_12dot5(21),
    ShutterSpeed_1_15(22),
    ShutterSpeed_1_20(23),
    ShutterSpeed_1_25(24),
    ShutterSpeed_1_30(25),
    ShutterSpeed_1_40(26),
    ShutterSpeed_1_50(27),
    ShutterSpeed_1_60(28),
    ShutterSpeed_1_80(29),
    ShutterSpeed_1_100(30),
    ShutterSpeed_1_120(31),
    ShutterSpeed_1_160(32),
    ShutterSpeed_1_200(33),
    ShutterSpeed_1_240(34),
    ShutterSpeed_1_320(35),
    ShutterSpeed_1_400(36),
    ShutterSpeed_1_500(37),
    ShutterSpeed_1_640(38),
    ShutterSpeed_1_800(39),
    ShutterSpeed_1_1000(40),
    ShutterSpeed_1_1250(41),
    ShutterSpeed_1_1600(42),
    ShutterSpeed_1_2000(43),
    ShutterSpeed_1_2500(44),
    ShutterSpeed_1_3200(45),
    ShutterSpeed_1_4000(46),
    ShutterSpeed_1_5000(47),
    ShutterSpeed_1_6000(48),
    ShutterSpeed_1_8000(49);

    public final int value;

    ShutterSpeed(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ShutterSpeed find(int value) {
        for (ShutterSpeed v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    private float frequency;

    public float getFrequency() {
        return frequency;
    }

    public int getValue() {
        return value;
    }
}
