/*
 * Gives IR gain modes the integer codes 0 high, 1 low and 2 auto. find scans values() in order and
 * returns UNKNOWN for any other code, such as 5.
 */
package com.ixteto.common.camera.media;

public enum  IrGainMode {
    HIGH(0),
    LOW(1),
    AUTO(2),
    UNKNOWN(-1),

    ;

    private int value;

    private IrGainMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static IrGainMode find(int value) {
        IrGainMode[] modes = values();
        for (IrGainMode mode : modes) {
            if (mode.value == value) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
