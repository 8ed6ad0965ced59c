/*
 * Identifies the three custom keys by int code, with KEY_C as 0 and KEY_A as 1; find returns
 * UNKNOWN for other codes.
 */
package com.ixteto.common.remotecontroller;

public enum CustomKey {

    KEY_C(0),
    KEY_A(1),
    KEY_B(2),
    UNKNOWN(-1);

    public final int value;

    CustomKey(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CustomKey find(int value) {
        for (CustomKey v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The key's text form, under which the app keeps its setting. */
    public String getValue() {
        // For example KEY_A yields "1" and UNKNOWN yields "-1".
        return String.valueOf(value);
    }
}
