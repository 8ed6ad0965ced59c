/*
 * Maps stick layout modes to int codes; find returns UNKNOWN for codes outside 0 to 2. UNKNOWN is
 * declared first, so ordinal() is one above the code, and getValue() equals value().
 */
package com.ixteto.common.remotecontroller;

public enum RemoteControllerCommandStickMode {

    UNKNOWN(-1),
    USA(0),
    JAPAN(1),
    CHINA(2);

    public final int value;

    RemoteControllerCommandStickMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControllerCommandStickMode find(int value) {
        for (RemoteControllerCommandStickMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
