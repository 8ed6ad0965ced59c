package com.ixteto.internal.network.usb.proxy;

public class IxtetoUSBHelper {

    private boolean usbOpened;

    public static IxtetoUSBHelper instance() {
        return null;
    }

    public boolean isUsbOpened() {
        return usbOpened;
    }

    public void getContext() {
    }
}
