/*
 * Stores the device kind and derives the UDP send and receive ports from it. Advance devices use
 * ports 10000 higher.
 */
package com.ixteto.common;

import com.ixteto.util.log.IxtetoLog;

public class SDKConfig {

    public static final int DEVICE_APP = 0;
    public static final int DEVICE_ADVANCE = 1;
    /**
     * Stays 0, which is DEVICE_APP, until setDevice runs. Any value other than DEVICE_ADVANCE
     * gives the app ports.
     */
    private static int mDeviceKind;

    public static void setDevice(int kind) {
        mDeviceKind = kind;
        IxtetoLog.debug_i("SDKConfig", "setDevice kind " + kind);
    }

    public static int UDP_PORT_SEND() {
        if (mDeviceKind == DEVICE_ADVANCE) {
            return 15681;
        } else {
            return 5681;
        }
    }

    public static int UDP_PORT_RECEIVE() {
        if (mDeviceKind == DEVICE_ADVANCE) {
            return 15682;
        } else {
            return 5682;
        }
    }

}
