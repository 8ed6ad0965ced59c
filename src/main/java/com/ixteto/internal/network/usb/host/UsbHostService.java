/*
 * Owns one USB host connection to a device: the constructor opens it, claims every interface it
 * can, and picks the control-in, command-out and video-in bulk endpoints by endpoint number.
 * start() then runs two receive loops, one on the control endpoint and one on the video endpoint,
 * and each passes what it reads to the native proxy through NetWorkProxyJni.writeProxyData under a
 * shared lock. sendCommand writes to the out endpoint on the caller's thread. closeUsb releases
 * the interfaces and drops the connection; the loops re-read the connection field on every pass,
 * so after that they go idle instead of failing.
 */
package com.ixteto.internal.network.usb.host;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.ixteto.internal.network.usb.UsbRunnable;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.video.NetWorkProxyJni;

public class UsbHostService {

    public static final String ACTION_USB_PERMISSION = "org.ammlab.android.app.helloadk.action.USB_PERMISSION";

    private Thread mReceiveUsbThread = null;
    private Thread mReceiveVideoThread = null;
    private UsbRunnable mReceiveUsbRunnable = null;
    private UsbRunnable mReceiveVideoRunnable = null;

    private UsbManager mUsbManager;
    private UsbDevice mUsbDevice;
    /**
     * Volatile because both receive threads read it on every pass while closeUsb may null it from
     * another thread; readers copy it into a local first so one pass never sees it change.
     */
    private volatile UsbDeviceConnection usbDeviceConnection;
    private final int tmpLen = 512;
    /**
     * Staging buffer for chunked writes in sendCommand; it is tmpLen bytes, so no chunk exceeds
     * 512 bytes.
     */
    private byte[] temp = new byte[tmpLen];
    /**
     * Counts only the interfaces that were actually claimed, and closeUsb releases that many slots
     * of mInterfaceArray; the constructor replaces the initial five-slot array with one sized to
     * the device's interface count.
     */
    int interfaceCount = 0;
    UsbInterface[] mInterfaceArray = new UsbInterface[5];
    /**
     * Ends as the last claimed interface that has at least one endpoint; it is only logged.
     */
    UsbInterface mInterface = null;
    private UsbEndpoint epIn; // composer >>> app
    private UsbEndpoint epOut; // app    >>> composer
    private UsbEndpoint epVideoIn; // video
    /**
     * Serializes writeProxyData calls from the two receive threads.
     */
    private Object objLock = new Object();
    /**
     * Exception count shared by both receive loops; once it passes 100 it triggers a reset
     * broadcast and starts again from zero.
     */
    private int mFailedCount;

    public UsbHostService(UsbManager usbManager, UsbDevice usbDevice) {
        Log.d("IXTETO_USB", "UsbHostService  --- ");
        // If openDevice returns null, all setup is skipped: every endpoint stays null, isUsbOpened
        // reports false, and the receive loops only idle.
        usbDeviceConnection = usbManager.openDevice(usbDevice);
        Log.d("IXTETO_USB", "UsbHostService  usbDeviceConnection " + usbDeviceConnection);
        if (usbDeviceConnection != null) {
            mUsbDevice = usbDevice;
            mUsbManager = usbManager;

            int interfaceCount = usbDevice.getInterfaceCount();
            mInterfaceArray = new UsbInterface[interfaceCount];

            Log.d("IXTETO_USB", "UsbHostService  " + interfaceCount);
            // The local interfaceCount shadows the field, which counts claimed interfaces packed
            // from slot 0; with three interfaces where the second fails to claim, it ends at 2 and
            // slots 0 and 1 hold the first and third.
            this.interfaceCount = 0;
            for (int i = 0; i < interfaceCount; i++) {
                UsbInterface usbInterface = usbDevice.getInterface(i);
                // With force true, any bound kernel driver is detached; an interface that cannot
                // be claimed is skipped, and its endpoints are never considered.
                if (usbDeviceConnection.claimInterface(usbInterface, true)) {
                    mInterfaceArray[this.interfaceCount++] = usbInterface;

                    int endpointCount = usbInterface.getEndpointCount();
                    for (int j = 0; j < endpointCount; j++) {
                        UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                        mInterface = usbInterface;

                        Log.e("IXTETO_USB", "intface: " + i + " EndpointNumber " + endpoint.getEndpointNumber() + " ep:" + endpoint);
                        // Endpoints are matched by number and direction only, across all
                        // interfaces, so if several match the same rule the last one seen wins: IN
                        // 6 is video, IN 4 or 8 is control input, IN 5 and 3 are only logged, and
                        // OUT 3 is the command output.
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            if (endpoint.getEndpointNumber() == 6) {
                                epVideoIn = endpoint;
                                Log.e("IXTETO_USB", "Endpoint is 0x06:" + endpoint.getEndpointNumber());
                            } else if (endpoint.getEndpointNumber() == 8 || endpoint.getEndpointNumber() == 4) {
                                epIn = endpoint;
                                Log.e("IXTETO_USB", "Endpoint is 0x04:" + endpoint.getEndpointNumber() + " ep:" + endpoint);
                            } else if (endpoint.getEndpointNumber() == 5) {
                                Log.e("IXTETO_USB", "Endpoint is 0x85, interfaceCount is:" + i);

                            } else if (endpoint.getEndpointNumber() == 3) {
                                Log.e("IXTETO_USB", "##############   Endpotint 0x83");
                            }
                        } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            if (endpoint.getEndpointNumber() == 3) {
                                epOut = endpoint;
                                Log.e("IXTETO_USB", "##############   USB_DIR_OUT 0x01");
                            }
                        }
                    }
                }
            }

            Log.e("IXTETO_USB", "mInterface is:" + mInterface);
        }
    }

    /**
     * Assigns endpoints by position within one interface instead of by number: index 0 is video
     * in, 1 is control in, and 2 is command out.
     */
    private void getEndpoint(UsbInterface intf) {
        epVideoIn = intf.getEndpoint(0);
        if (intf.getEndpoint(0) != null) {
            Log.d("IXTETO_USB", "mInterface epVideoIn :" + epVideoIn);
        }
        if (intf.getEndpoint(1) != null) {
            epIn = intf.getEndpoint(1);
        }
        Log.d("IXTETO_USB", "mInterface epIn :" + epIn);
        if (intf.getEndpoint(2) != null) {
            epOut = intf.getEndpoint(2);
            Log.d("IXTETO_USB", "mInterface epOut :" + epOut);
        }
    }

    /**
     * Earlier loops are cancelled first so that only the new pair keeps reading; the old threads
     * are not joined, so they may finish their current read after the new ones begin.
     */
    public void start() {
        destoryThread();

        mReceiveUsbRunnable = new UsbRvcThread();
        mReceiveUsbThread = new Thread(mReceiveUsbRunnable, "UsbHostReceiveThread");
        mReceiveUsbThread.start();

        mReceiveVideoRunnable = new UsbRvcVideoThread();
        mReceiveVideoThread = new Thread(mReceiveVideoRunnable, "UsbHostVideoReceiveThread");
        mReceiveVideoThread.start();
    }

    public boolean isUsbOpened() {
        return usbDeviceConnection != null;
    }

    /**
     * The result is true whenever no exception is thrown, and false if the connection is null or a
     * transfer throws; each transfer waits up to 1000 ms.
     */
    public boolean sendCommand(byte[] buf, int size) {
        if (usbDeviceConnection != null) {
            try {
                // Below 512 bytes the data goes out in one transfer straight from buf; at 512 or
                // more it is copied into temp in slices, so 512 goes as a single slice and 1300
                // goes as 512, 512, then 276.
                if (size < tmpLen) {
                    usbDeviceConnection.bulkTransfer(epOut, buf, size, 1000);
                } else {
                    //for big data, need split to more 512 packet.
                    int totalLength = size;

                    int copyPos = 0;
                    int copyLen;

                    while (copyPos < totalLength) {
                        copyLen = (totalLength - copyPos) > tmpLen ? tmpLen
                                : (totalLength - copyPos);
                        System.arraycopy(buf, copyPos, temp, 0, copyLen);
                        usbDeviceConnection.bulkTransfer(epOut, temp, copyLen, 1000);

                        copyPos += copyLen;
                    }
                }
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                IxtetoLog.debug_i("IXTETO_USB", "write onFailure:" + e.getMessage());
            }
        } else {
            IxtetoLog.debug_i("IXTETO_USB",  "write onFailure usbDeviceConnection is null");
        }

        return false;
    }

    /**
     * Only sets the cancel flags and drops the thread references; each loop sees the flag at its
     * next check, after its current read timeout and sleep.
     */
    public void destoryThread() {
        if (mReceiveUsbThread != null) {
            mReceiveUsbRunnable.cancel();
            mReceiveUsbThread = null;
        }
        if (mReceiveVideoThread != null) {
            mReceiveVideoRunnable.cancel();
            mReceiveVideoThread = null;
        }
    }

    /**
     * Interfaces are released in slot order and then the connection is closed; an exception while
     * releasing stops the remaining releases but close still runs, and the finally block leaves
     * the field null even if close throws.
     */
    public void closeUsb() {
        try {
            if (usbDeviceConnection != null) {
                if (interfaceCount > 0) {
                    try {
                        for (int i = 0; i < interfaceCount; i++) {
                            if (mInterfaceArray[i] != null) {
                                usbDeviceConnection.releaseInterface(mInterfaceArray[i]);
                                mInterfaceArray[i] = null;
                            }
                        }
                    } catch (Exception e) {
                        IxtetoLog.d("release interface error " + Log.getStackTraceString(e));
                    }
                    interfaceCount = 0;
                }

                usbDeviceConnection.close();
                usbDeviceConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            usbDeviceConnection = null;
        }
    }

    class UsbRvcVideoThread implements UsbRunnable {
        private volatile boolean canceled = false;

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.myTid(), -18);
            final int MAX_BLOCK_SIZE = 8192;
            int readSize = 0;
            byte[] dataBlock = new byte[MAX_BLOCK_SIZE];
            IxtetoLog.debug_i("IXTETO_USB", Thread.currentThread().getName() + "("
                    + Thread.currentThread().getId() + ") begin to Run");
            // Each pass copies the connection locally and reads up to 8192 bytes with a 200 ms
            // timeout; an empty or failed read sleeps 2 ms so the loop does not spin.
            while (!canceled) {

                if (Thread.interrupted()) {
                    break;
                }

                try {
                    readSize = 0;

                    UsbDeviceConnection connection = usbDeviceConnection;
                    if (connection != null) {

                        if (epVideoIn != null) {
                            readSize = connection.bulkTransfer(epVideoIn, dataBlock,
                                    dataBlock.length, 200);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mFailedCount++;

                    // With no context the broadcast is skipped, but the count is still reset.
                    if (mFailedCount > 100) {
                        mFailedCount = 0;
                        Context context = IxtetoUsbHostHelper.instance().getContext();
                        if (context != null) {
                            context.sendBroadcast(new Intent("com.ixteto.maxifly.usb.reset"));
                        }
                    }

                }
                // bulkTransfer returns a negative value on failure or timeout, so only positive
                // counts reach the native proxy.
                if (readSize > 0) {
                    synchronized (objLock) {
                        NetWorkProxyJni.writeProxyData(dataBlock, readSize);
                    }
                } else {
                    try {
                        Thread.sleep(2L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            IxtetoLog.debug_i("IXTETO_USB", Thread.currentThread().getName() + "("
                    + Thread.currentThread().getId() + ") finish to End");
        }
    }

    class UsbRvcThread implements UsbRunnable {
        private volatile boolean canceled = false;

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public void run() {
            int readSize = 0;
            android.os.Process.setThreadPriority(android.os.Process.myTid(), -18);
            String requestId = "";
            final int MAX_BLOCK_SIZE = 96 * 1024;
            byte[] dataBlock = new byte[MAX_BLOCK_SIZE];
            requestId = Thread.currentThread().getName() + "[" + Thread.currentThread().getId() + "] ";
            IxtetoLog.d("IXTETO_USB", requestId + "begin to run");
            // Has the same shape as the video loop but reads epIn into a 96 KB buffer, and it
            // sleeps 3 ms after every pass whether or not data arrived.
            while (!canceled) {

                if (Thread.interrupted()) {
                    break;
                }

                try {
                    readSize = 0;
                    UsbDeviceConnection connection = usbDeviceConnection;
                    if (connection != null) {
                        if (epIn != null) {
                            readSize = connection.bulkTransfer(epIn, dataBlock,
                                    dataBlock.length, 200);
                        }
                    } else {
                        // Logged on every pass while the connection is closed, so roughly every 3
                        // ms.
                        IxtetoLog.d("IXTETO_USB", requestId + " usb not open");
                    }

                } catch (Exception e) {
                    IxtetoLog.e("IXTETO_USB", requestId + "usb read exception " + Log.getStackTraceString(e));
                    e.printStackTrace();
                    mFailedCount++;

                    if (mFailedCount > 100) {
                        mFailedCount = 0;
                        Context context = IxtetoUsbHostHelper.instance().getContext();
                        if (context != null) {
                            context.sendBroadcast(new Intent("com.ixteto.maxifly.usb.reset"));
                        }
                    }
                }

                if (readSize > 0) {
                    synchronized (objLock) {
                        NetWorkProxyJni.writeProxyData(dataBlock, readSize);
                    }
                }

                try {
                    Thread.sleep(3L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            IxtetoLog.d("IXTETO_USB", requestId + "finish to end");
        }
    }

}
