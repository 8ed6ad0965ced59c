/*
 * Numbers parameters for app actions. Only TRACKING (0) is defined, and find returns UNKNOWN for
 * every other number.
 */
package com.ixteto.common.dsp;

public enum AppActionParam {

    TRACKING(0),
    UNKNOWN(-1);

    public final int value;

    AppActionParam(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AppActionParam find(int value) {
        for (AppActionParam v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
