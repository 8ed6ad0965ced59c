/*
 * Gives isotherm modes the integer codes 0 to 3 for OFF, PERSON, FIRE and CUSTOM. find checks each
 * code in turn, and any other value, such as 7, maps to UNKNOWN, whose getValue then returns -1.
 */
package com.ixteto.common.camera.media;

public enum IrIsoThermMode {
    OFF(0),
    PERSON(1),
    FIRE(2),
    CUSTOM(3),
    UNKNOWN(-1),

    ;

    private int value;

    private IrIsoThermMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static IrIsoThermMode find(int value) {
        if (OFF.getValue() == value) {
            return OFF;
        } else if (PERSON.getValue() == value) {
            return PERSON;
        } else if (FIRE.getValue() == value) {
            return FIRE;
        } else if (CUSTOM.getValue() == value) {
            return CUSTOM;
        } else {
            return UNKNOWN;
        }
    }
}
