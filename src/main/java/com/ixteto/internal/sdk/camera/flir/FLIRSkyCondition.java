/*
 * find compares each constant's text ignoring case, so "cloudy" gives CLOUDY. Text that matches no
 * constant, or null, gives UNKNOWN, because equalsIgnoreCase(null) is false.
 */
package com.ixteto.internal.sdk.camera.flir;

/** Sky condition used by the thermal camera's radiometry ("SkyCond"). */
public enum FLIRSkyCondition {
    CLEAR("Clear"),
    SCATTERED("Scattered"),
    CLOUDY("Cloudy"),
    UNKNOWN("Unknown");

    private final String value;

    FLIRSkyCondition(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static FLIRSkyCondition find(String value) {
        for (FLIRSkyCondition condition : values()) {
            if (condition.value.equalsIgnoreCase(value)) {
                return condition;
            }
        }
        return UNKNOWN;
    }
}
