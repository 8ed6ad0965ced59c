package com.ixteto.common.flycontroller;

/**
 * The visual module's bottom auxiliary LED; values line up with the positions of the LED setting
 * (setting_visual_led: Auto, On, Off).
 */
public enum AuxiliaryLedState {

    AUTO(0),
    ON(1),
    OFF(2),
    UNKNOWN(-1);

    public final int value;

    AuxiliaryLedState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }

    public static AuxiliaryLedState find(int value) {
        for (AuxiliaryLedState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
