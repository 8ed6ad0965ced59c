package com.ixteto.common.remotecontroller;

/**
 * Holds one int mode code, exposed only through getValue.
 */
public class RemoteControllerHardwareTestMode {

    private int value;

    public int getValue() {
        return value;
    }
}
