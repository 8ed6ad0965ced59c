/*
 * Holds one shared UsbHostService for the current USB device so other code can open, write to and
 * close it through a single object. openAccessory first closes any earlier service, then builds
 * and starts a new one from the manager and device and sets the success flag. closeAccessory
 * clears that flag, stops the service's thread, closes its USB side and drops the reference.
 * isUsbOpened needs the flag, a service and that service's own report to agree, and writeUsbData
 * returns false while no service exists.
 */
package com.ixteto.internal.network.usb.host;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.ixteto.util.log.IxtetoLog;

public class IxtetoUsbHostHelper {
    private static IxtetoUsbHostHelper instance = null;
    private boolean mIsOpenSuccess = false;
    private UsbHostService mUsbAccessoryService = null;
    private UsbDeviceConnection usbDeviceConnection = null;

    public static IxtetoUsbHostHelper instance() {
        if (instance == null) {
            instance = new IxtetoUsbHostHelper();
        }
        return instance;
    }

    public boolean isUsbOpened() {
        return mIsOpenSuccess && mUsbAccessoryService != null && mUsbAccessoryService.isUsbOpened();
    }

    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Starts the USB host service for the given device.
     */
    public void openAccessory(UsbManager usbManager, UsbDevice mUsbDevice) {
        Log.d("IXTETO_USB", "accessory opened ---");
        // Closing first stops and drops any earlier service before its reference is replaced.
        closeAccessory();
        mUsbAccessoryService = new UsbHostService(usbManager, mUsbDevice);
        mUsbAccessoryService.start();
        mIsOpenSuccess = true;
        Log.d("IXTETO_USB", "accessory opened");
    }

    public boolean writeUsbData(byte[] data, int length) {
        return mUsbAccessoryService != null && mUsbAccessoryService.sendCommand(data, length);
    }

    public void closeAccessory() {
        try {
            mIsOpenSuccess = false;
            if (mUsbAccessoryService != null) {
                mUsbAccessoryService.destoryThread();
                mUsbAccessoryService.closeUsb();
                mUsbAccessoryService = null;
            }
            IxtetoLog.debug_i("IXTETO_USB", "closeAccessory -> usbHost");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
