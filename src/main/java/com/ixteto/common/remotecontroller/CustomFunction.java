/*
 * Names the functions that can be put on the custom keys, wheel and buttons, each with an int
 * code; find returns UNKNOWN for codes it lacks. UNKNOWN is declared between HORIZONTAL_SPEED and
 * ATTI, so from ATTI on the code is one below ordinal(): ATTI has code 7 but ordinal 8.
 */
package com.ixteto.common.remotecontroller;

public enum CustomFunction {

    OA(0),
    AE(1),
    CODEC_SW_MAP(2),
    GIMBAL_RESET(3),
    EXPOSURE(4),
    ZOOM(5),
    HORIZONTAL_SPEED(6),
    UNKNOWN(-1),
    ATTI(7),
    NONE(8),
    CUSTOM_WHEEL_CLICK(9),
    CUSTOM_WHEEL_LEFT_SLIDE(10),
    CUSTOM_WHEEL_RIGHT_SLIDE(11),
    CUSTOM_BUTTON_CLICK(12),
    CUSTOM_BUTTON_LONG_A(13),
    CUSTOM_BUTTON_LONG_B(14);

    public final int value;

    CustomFunction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CustomFunction find(int value) {
        for (CustomFunction v : values()) {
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
