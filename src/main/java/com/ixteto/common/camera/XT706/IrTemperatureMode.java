/*
 * Infrared temperature measuring modes with integer codes; find(String) takes either the code as
 * text or the constant name.
 */
package com.ixteto.common.camera.XT706;

public enum IrTemperatureMode {

    REGION(0),
    TOUCH(1),
    NONE(2),
    CENTER(3),
    UNKNOWN(-1);

    public final int value;

    IrTemperatureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static IrTemperatureMode find(int value) {
        for (IrTemperatureMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The protocol 2.0 text: the mode's number, or its name in any case. */
    public static IrTemperatureMode find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        try {
            // The number is tried first: " 3 " gives CENTER, and "9" parses, matches no code and
            // returns UNKNOWN without any name check.
            return find(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            // Used only for text that is not an integer: "touch" gives TOUCH, and "2.0" gives
            // UNKNOWN.
            for (IrTemperatureMode v : values()) {
                if (v.name().equalsIgnoreCase(value.trim())) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
