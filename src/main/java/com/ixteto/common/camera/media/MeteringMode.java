/*
 * Maps the metering strings "Average", "Spot" and "Center" to modes and back through value(). find
 * matches case-sensitively and falls back to UNKNOWN, so "center" and null both give UNKNOWN.
 */
package com.ixteto.common.camera.media;

/**
 * 测光模式
 */
public enum MeteringMode {
    AVERAGE("Average"),
    SPOT("Spot"),
    CENTER("Center"),
    UNKNOWN("unknown");
    private final String value;

    private MeteringMode(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static MeteringMode find(String value) {
        if (AVERAGE.value().equals(value)) {
            return AVERAGE;
        } else if (SPOT.value().equals(value)) {
            return SPOT;
        } else if(CENTER.value().equals(value)){
            return CENTER;
        } else{
            return UNKNOWN;
        }
    }
}
