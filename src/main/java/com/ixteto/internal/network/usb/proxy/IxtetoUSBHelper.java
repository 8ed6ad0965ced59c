package com.ixteto.internal.network.usb.proxy;

import android.content.Context;

/**
 * Whether the link to the remote controller is open, and the context it was opened with.
 */
public class IxtetoUSBHelper {

    private static final IxtetoUSBHelper INSTANCE = new IxtetoUSBHelper();

    private volatile boolean usbOpened;
    private volatile Context context;

    private IxtetoUSBHelper() {
    }

    public static IxtetoUSBHelper instance() {
        return INSTANCE;
    }

    public boolean isUsbOpened() {
        return usbOpened;
    }

    public Context getContext() {
        return context;
    }

    public void setUsbOpened(boolean opened, Context context) {
        this.usbOpened = opened;
        if (context != null) {
            this.context = context;
        }
    }
}
