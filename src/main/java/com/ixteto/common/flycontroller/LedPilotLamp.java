/*
 * Maps the pilot-lamp code to a constant: 0 and 1 tie the lamp to photos and recording, and 2 to 5
 * choose all, front, back or no lamps.
 */
package com.ixteto.common.flycontroller;

public enum LedPilotLamp {

    TAKE_PHOTO_GLINT(0),
    START_RECORD_GLINT(1),
    ALL_ON(2),
    FRONT_ONLY(3),
    BACK_ONLY(4),
    ALL_OFF(5),
    UNKNOWN(-1);

    public final int value;

    LedPilotLamp(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unmatched codes give UNKNOWN.
     */
    public static LedPilotLamp find(int value) {
        for (LedPilotLamp v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
