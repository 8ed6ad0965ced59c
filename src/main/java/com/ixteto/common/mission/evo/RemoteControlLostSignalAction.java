/*
 * Maps the actions on loss of remote-controller signal to int codes; find returns UNKNOWN for
 * codes outside 0 to 2. value(), getValue() and the public field all give the same number.
 */
package com.ixteto.common.mission.evo;

public enum RemoteControlLostSignalAction {

    RETURN_HOME(0),
    INVALID(1),
    CONTINUE(2),
    UNKNOWN(-1);

    public final int value;

    RemoteControlLostSignalAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControlLostSignalAction find(int value) {
        for (RemoteControlLostSignalAction v : values()) {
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
