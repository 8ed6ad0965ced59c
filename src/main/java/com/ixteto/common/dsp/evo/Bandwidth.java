/*
 * Maps the link bandwidth code to a constant; code 2 is 5M, after 10M at 0 and 20M at 1.
 */
package com.ixteto.common.dsp.evo;

public enum Bandwidth {

    WIDTH_10M(0),
    WIDTH_20M(1),
    WIDTH_5M(2),
    UNKNOWN(-1);

    public final int value;

    Bandwidth(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unmatched codes return UNKNOWN, never null.
     */
    public static Bandwidth find(int value) {
        for (Bandwidth v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
