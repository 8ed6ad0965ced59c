package com.ixteto.internal.sdk.camera.flir;

public enum TemperatureUnit {

    CELCIUS(0),
    FAHRENHEIT(1),
    UNKNOWN(-1);

    public final int value;

    TemperatureUnit(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TemperatureUnit find(int value) {
        for (TemperatureUnit v : values()) {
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
