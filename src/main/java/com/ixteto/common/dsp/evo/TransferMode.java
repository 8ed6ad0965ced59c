/*
 * Maps the image transfer quality code to a constant; SUPPER_DEFINITION is code 3 although it is
 * declared after UNKNOWN.
 */
package com.ixteto.common.dsp.evo;

public enum TransferMode {

    NORMAL(0),
    HIGH_DEFINITION(1),
    FLUENCY(2),
    UNKNOWN(-1),
    SUPPER_DEFINITION(3);

    public final int value;

    TransferMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Matches by code, not ordinal; unmatched codes return UNKNOWN.
     */
    public static TransferMode find(int value) {
        for (TransferMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
