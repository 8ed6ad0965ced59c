package com.ixteto.common.camera.media;

public enum ColorStyle {

    UNKNOWN(-1),
    None(0),
    Log(1),
    Vivid(2),
    BlackAndWhite(3),
    Art(4),
    Film(5),
    Beach(6),
    Dream(7),
    Classic(8),
    Nostalgic(9);

    public final int value;

    ColorStyle(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ColorStyle find(int value) {
        for (ColorStyle v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int value20() {
        return 0;
    }

    public void value10() {
    }
}
