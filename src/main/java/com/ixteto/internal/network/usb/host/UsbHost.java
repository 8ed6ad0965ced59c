/*
 * Drives the host-side USB lifecycle from system broadcasts. initUsb registers the receiver, and
 * startProxy and stopProxy start or tear down the proxy service under the isInited guard. Attach
 * events and granted permissions go through restartIfNeed, which rescans and, when the found
 * device differs from the recorded ids, starts the proxy and calls checkUsbDevice. checkUsbDevice
 * selects a device, collects its interfaces, then either opens it and hands it to
 * IxtetoUsbHostHelper or requests permission, whose reply returns as the permission broadcast.
 * Detach events go through stopThreadIfNeed.
 */
package com.ixteto.internal.network.usb.host;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Singleton that handles USB permission and attach/detach broadcasts. It picks a device from the
 * device list and opens it through IxtetoUsbHostHelper. It records the vendor and product id of the
 * opened device so later events can tell whether the same device is still attached.
 */
public class UsbHost {
    private static UsbHost instance = null;
    private Context mContext = null;
    private UsbDevice mUsbDevice = null;
    private UsbHostReceiver mUsbReceiver;
    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Guards startProxy and stopProxy so repeated calls to either one do nothing until the other
     * has run.
     */
    private volatile boolean isInited = false;
    private UsbInterface mInterface;
    private UsbDeviceConnection mDeviceConnection;
    /**
     * Together with mProductId, these hold the ids of the last device opened by findEndpotints,
     * and zero after a reset; restartIfNeed compares against them to skip reopening the same
     * device.
     */
    private int mVendorId;
    private int mProductId;

    private UsbHost(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to the
        // caller's context.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static UsbHost getInstance(Context context) {
        if (instance == null) {
            instance = new UsbHost(context);
        }
        return instance;
    }

    public synchronized void initUsb() {
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // This action string must match the filter below and the one in findEndpotints, so
        // permission replies reach this receiver.
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0,
                new Intent("org.ammlab.android.app.helloadk.action.USB_PERMISSION"),
                0);
        mUsbReceiver = new UsbHostReceiver(mUsbManager);
        // Register the broadcast receiver for USB permission and attach/detach events
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.ammlab.android.app.helloadk.action.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);//当usb设备被解除时
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction("android.hardware.usb.action.USB_STATE");
        mContext.registerReceiver(mUsbReceiver, filter);
    }

    public synchronized void startProxy() {
        if (isInited) {
            return;
        }
        // Zeroed ids make restartIfNeed treat any found device as new.
        mVendorId = 0;
        mProductId = 0;
        IxtetoLog.debug_i("IXTETO_USB", "UsbHost startProxy");
        UsbProxyHostService.instance().start();
        isInited = true;
    }

    public synchronized void stopProxy() {
        if (!isInited) {
            return;
        }
        IxtetoLog.debug_i("IXTETO_USB", "UsbHost startProxy,,, isInited: " + isInited);
        // Teardown order: proxy session first, then the helper's service, then the connection kept
        // here.
        UsbProxyHostService.instance().destorySession();
        IxtetoUsbHostHelper.instance().closeAccessory();
        closeDeviceConnection();
        mVendorId = 0;
        mProductId = 0;
        isInited = false;
    }

    public synchronized void destroyUsb() {
        // unregisterReceiver throws if the receiver is not registered, for example when this is
        // called twice; that exception is swallowed.
        try {
            if (mUsbReceiver != null) {
                mContext.unregisterReceiver(mUsbReceiver);
            }
        } catch (Exception e) {
        }
    }

    public synchronized void checkUsbDevice() {
        // mUsbDevice becomes null when no accepted device is attached, and findEndpotints then
        // only logs.
        mUsbDevice = scanDevices();
        findEndpotints();
    }

    /**
     * Returns the first device, in the map's iteration order, whose vendor id equals one of five
     * fixed values (zero among them), or null if none matches. It also refreshes mUsbManager, so
     * later calls that use the manager work even if initUsb was not called.
     */
    UsbDevice scanDevices() {
        HashMap<String, UsbDevice> devices = null;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        devices = mUsbManager.getDeviceList();
        IxtetoLog.debug_i("IXTETO_USB", "usb device:" + devices.size());
        Iterator<UsbDevice> deviceIterator = null;

        deviceIterator = devices.values().iterator();
        ArrayList<String> blackList = new ArrayList<String>();
        UsbDevice device = null;
        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            IxtetoLog.d("IXTETO_USB", "usb device:" + device.toString());
            blackList.add(String.valueOf(device.getVendorId()));
            blackList.add(String.valueOf(device.getProductId()));
            if (device.getVendorId() == 0) {
                IxtetoLog.debug_i("IXTETO_USB", "Found devices");
                return device;
            }

            if (device.getVendorId() == 1204) {
                IxtetoLog.debug_i("IXTETO_USB", "Found devices");
                return device;
            }

            if (device.getVendorId() == 2385) {
                IxtetoLog.debug_i("IXTETO_USB", "Found devices");
                return device;
            }

            if (device.getVendorId() == 1155) {
                IxtetoLog.debug_i("IXTETO_USB", "Found devices");
                return device;
            }

            if (device.getVendorId() == 43690) {
                IxtetoLog.debug_i("IXTETO_USB", "Found devices");
                return device;
            }

        }
        return null;
    }

    /**
     * Tears down when no accepted device remains or the selected device is gone, so detaching an
     * unrelated device keeps the current connection. A remaining accepted device is then reopened.
     */
    void stopThreadIfNeed() {
        // Example: selected device A plus an accepted device C are attached. If an unrelated
        // device detaches, the scan still finds a device and A is still listed, so nothing
        // happens. If A detaches, A is missing, so everything is torn down, the ids are zeroed and
        // restartIfNeed reopens C.
        UsbDevice device = scanDevices();
        if (device == null || (mUsbDevice != null && !mUsbManager.getDeviceList().containsValue(mUsbDevice))) {
            UsbProxyHostService.instance().destorySession();
            IxtetoUsbHostHelper.instance().closeAccessory();
            closeDeviceConnection();
            // The reset is what lets restartIfNeed treat the remaining device as new.
            mProductId = 0;
            mVendorId = 0;
            if (device != null) {
                restartIfNeed();
            }
        }
    }

    private void closeDeviceConnection() {
        if (mDeviceConnection != null) {
            mDeviceConnection.close();
            mDeviceConnection = null;
        }
    }

    void restartIfNeed() {
        UsbDevice device = scanDevices();
        // If the ids match, nothing is reopened, so a repeated attach or permission broadcast for
        // the open device is ignored. With no device at all, the proxy is still started and
        // checkUsbDevice only logs.
        if (device == null || device.getVendorId() != mVendorId || device.getProductId() != mProductId) {
            UsbProxyHostService.instance().start();
            checkUsbDevice();
        }
    }

    private class UsbHostReceiver extends BroadcastReceiver {
        /**
         * The manager argument is not stored.
         */
        public UsbHostReceiver(UsbManager manager) {
        }

        private void stopUsbServer() {
            stopThreadIfNeed();
        }

        private void restartUsbCheck() {
            restartIfNeed();
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("org.ammlab.android.app.helloadk.action.USB_PERMISSION".equals(action)) {
                IxtetoLog.e("IXTETO_USB", "usb ACTION_USB_PERMISSION");
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Only a granted reply that carries a device triggers a rescan; a denial is just
                // logged.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (null != usbDevice) {
                        restartUsbCheck();
                        IxtetoLog.e("IXTETO_USB", "BroadcastReceiver ACTION_USB_PERMISSION");
                    }
                } else {
                    IxtetoLog.d("IXTETO_USB", "permission denied for device " + usbDevice);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                IxtetoLog.debug_i("IXTETO_USB", "Detecting the usb remove " + interfaceCount);
                // This locks the receiver instance, while UsbHost's synchronized methods lock the
                // outer object.
                synchronized (this) {
                    stopUsbServer();
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                IxtetoLog.debug_i("IXTETO_USB", "Detecting the usb adding");
                synchronized (this) {
                    // Exceptions from the rescan and reopen are dropped so onReceive returns
                    // normally.
                    try {
                        restartUsbCheck();
                    } catch (Exception e) {
                    }
                }
            } else if (action.equals("android.hardware.usb.action.USB_STATE")) {
                IxtetoLog.e("IXTETO_USB", "Detecting the usb USB_STATE ");
                // Passes the state change on as an app-specific attach broadcast without
                // inspecting its extras.
                context.sendBroadcast(new Intent("com.ixteto.maxifly.usb.attach"));
            }
        }
    }

    /**
     * Set by findEndpotints for the selected device and also logged on detach.
     */
    int interfaceCount = 0;
    /**
     * Only the first five interfaces fit; the slots are overwritten per device but never cleared.
     */
    UsbInterface mInterfaceArray[] = new UsbInterface[5];

    private void findEndpotints() {
        if (mUsbDevice == null) {
            IxtetoLog.debug_i("IXTETO_USB", "Can not found usb devices!");
            return;
        }
        interfaceCount = mUsbDevice.getInterfaceCount();
        IxtetoLog.debug_i("IXTETO_USB", "interfaceCount is:" + interfaceCount);

        if (interfaceCount < 1) {
            return;
        }

        int i = 0;
        // Example: a device with 7 interfaces fills slots 0 to 4 and skips the rest.
        while (i < interfaceCount && i < mInterfaceArray.length) {
            mInterfaceArray[i] = mUsbDevice.getInterface(i);
            i++;
        }

        // Only interface 0 is used.
        if (mInterfaceArray[0] != null) {
            mInterface = mInterfaceArray[0];
        } else {
            IxtetoLog.debug_i("IXTETO_USB", "=====mInterfaceArray[0] is null");
            return;
        }

        if (mUsbManager.hasPermission(mUsbDevice)) {
            UsbDeviceConnection connection = mUsbManager.openDevice(mUsbDevice);
            // The device could not be opened: the ids stay unchanged, so a later attach or
            // permission event retries.
            if (connection == null) {
                return;
            }
            IxtetoLog.debug_i("IXTETO_USB", "findEndpotints openAccessory mInterface count " + mInterface.getEndpointCount());
            // The helper builds its own service from the manager and device; the connection opened
            // here is kept separately in mDeviceConnection.
            IxtetoUsbHostHelper.instance().openAccessory(mUsbManager, mUsbDevice);
            IxtetoLog.debug_i("IXTETO_USB", "findEndpotints ====== " + mInterface.getEndpointCount());

            // Any earlier connection is closed before the new one replaces it.
            closeDeviceConnection();
            mDeviceConnection = connection;
            // The ids are recorded only after a successful open.
            mVendorId = mUsbDevice.getVendorId();
            mProductId = mUsbDevice.getProductId();
        } else {
            PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
                    new Intent(
                            "org.ammlab.android.app.helloadk.action.USB_PERMISSION"),
                    0);
            // The reply comes back as the permission broadcast. Because the ids were not updated,
            // restartIfNeed then runs this check again.
            mUsbManager.requestPermission(mUsbDevice, pi);
            IxtetoLog.debug_i("IXTETO_USB", "---requestPermission");
        }
    }
}
