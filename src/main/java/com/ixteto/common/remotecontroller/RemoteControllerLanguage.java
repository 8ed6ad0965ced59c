/*
 * Maps the remote controller's display language to int codes, 0 for Chinese and 1 for English;
 * find returns UNKNOWN for anything else.
 */
package com.ixteto.common.remotecontroller;

public enum RemoteControllerLanguage {

    CHINESE(0),
    ENGLISH(1),
    UNKNOWN(-1);

    public final int value;

    RemoteControllerLanguage(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControllerLanguage find(int value) {
        for (RemoteControllerLanguage v : values()) {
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
