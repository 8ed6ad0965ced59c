package com.ixteto.common.flycontroller;

public enum AuxiliaryLedState {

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
