/*
 * Maps distance and speed unit systems to int codes; find returns UNKNOWN for codes outside 0 to
 * 2, so find(2) gives METRIC_KM_H.
 */
package com.ixteto.common.remotecontroller;

public enum RemoteControllerParameterUnit {

    IMPERIAL(0),
    METRIC(1),
    METRIC_KM_H(2),
    UNKNOWN(-1);

    public final int value;

    RemoteControllerParameterUnit(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControllerParameterUnit find(int value) {
        for (RemoteControllerParameterUnit v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
