/*
 * find matches text ignoring case, so "celsius" returns CELCIUS. Unmatched text and null both fall
 * through to UNKNOWN.
 */
package com.ixteto.internal.sdk.camera.flir;

/** Temperature unit of the thermal camera ("CameraTempUnit"). */
public enum TemperatureUnit {
    CELCIUS("Celsius"),
    FAHRENHEIT("Fahrenheit"),
    UNKNOWN("Unknown");

    private final String value;

    TemperatureUnit(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static TemperatureUnit find(String value) {
        for (TemperatureUnit unit : values()) {
            if (unit.value.equalsIgnoreCase(value)) {
                return unit;
            }
        }
        return UNKNOWN;
    }
}
