/*
 * Maps the remote controller type code to a constant.
 */
package com.ixteto.common.dsp.evo;

public enum RcType {

    WI_MAX_79(0),
    UNKNOWN(-1),
    PAD_79(1),
    LIVE_DECK(2),
    EVO_NEST(3),
    EVO(4),
    WI_MAX(5),
    PAD_64(6);

    public final int value;

    RcType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Compares codes, not declaration order, so code 6 still gives PAD_64; unmatched codes give
     * UNKNOWN.
     */
    public static RcType find(int value) {
        for (RcType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
