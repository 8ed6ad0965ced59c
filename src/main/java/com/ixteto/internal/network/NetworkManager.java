package com.ixteto.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;

/**
 * The link to the remote controller: opens and pauses it, and follows the USB attach and detach
 * broadcasts while its receiver is registered.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private final Context context;
    private boolean receiverRegistered;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())
                    || UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(intent.getAction())) {
                pauseUsb();
            } else {
                restartUsb();
            }
        }
    };

    private NetworkManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * Opens the link again after a pause.
     */
    public void restartUsb() {
        ConnectionManager2.getInstance_().openConnection();
        IxtetoUSBHelper.instance().setUsbOpened(ConnectionManager2.getInstance_().isConnected(), context);
    }

    /**
     * Closes the link until restartUsb.
     */
    public void pauseUsb() {
        ConnectionManager2.getInstance_().closeConnection();
        IxtetoUSBHelper.instance().setUsbOpened(false, context);
    }

    public synchronized void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        context.registerReceiver(usbReceiver, filter);
        receiverRegistered = true;
    }

    public synchronized void unregisterReceiver() {
        if (!receiverRegistered) {
            return;
        }
        context.unregisterReceiver(usbReceiver);
        receiverRegistered = false;
    }

    /**
     * On the smart controller the link is always there: it is opened at once and counted as a
     * connected USB link.
     */
    public void forceNotifyUsbConnected() {
        restartUsb();
    }
}
