/*
 * Runs one background loop that pulls outgoing bytes from the native proxy and hands them to
 * IxtetoUsbHostHelper for writing to the device. start replaces any running loop, waiting for the
 * old thread to end before launching a new one, while destorySession only asks the loop to stop.
 * Each payload is padded to a multiple of 4 bytes before it is written.
 */
package com.ixteto.internal.network.usb.host;

import com.ixteto.internal.network.usb.UsbRunnable;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.video.NetWorkProxyJni;

/**
 * Lazily created singleton that pulls outgoing data from the native proxy and writes it to USB
 * through IxtetoUsbHostHelper.
 */
public class UsbProxyHostService {

    private static UsbProxyHostService instance;

    public static UsbProxyHostService instance() {
        if (instance == null) {
            instance = new UsbProxyHostService();
        }
        return instance;
    }

    private Thread mReceiveProxyThread = null;
    private UsbRunnable mUsbRunnable;
    private int mFailedCount;

    /**
     * Joining the old thread keeps two loops from reading the native queue at once; if the caller
     * is interrupted while waiting, its interrupt flag is restored and a new loop starts anyway.
     */
    public void start() {
        Thread oldThread = mReceiveProxyThread;
        destorySession();
        if (oldThread != null) {
            try {
                oldThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mUsbRunnable = new UsbRvcThread();
        mReceiveProxyThread = new Thread(mUsbRunnable, "UsbHostSendThread");
        mReceiveProxyThread.start();
    }

    /**
     * Only flags the loop to stop and keeps the thread reference, which start uses to join it.
     */
    public void destorySession() {
        IxtetoLog.d("IXTETO_USB", "====UsbRvcThread==destorySession=====");
        if (mReceiveProxyThread != null) {
            IxtetoLog.debug_i("IXTETO_USB",  "==UsbRvcThread====destorySession===interrupt=="
                    + mReceiveProxyThread.getId());
            mUsbRunnable.cancel();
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

            int readSize;
            final int MAX_BLOCK_SIZE = 64 * 1024;
            byte[] dataBlock = new byte[MAX_BLOCK_SIZE];
            String requestId = Thread.currentThread().getName() + "["
                    + Thread.currentThread().getId() + "] ";
            IxtetoLog.debug_i("IXTETO_USB", requestId + "begin to run");
            while (!canceled) {

                if (Thread.interrupted()) {
                    break;
                }

                // A result of zero or less means nothing arrived, and the loop then sleeps 20 ms
                // before trying again.
                readSize = NetWorkProxyJni.readProxyData(dataBlock, MAX_BLOCK_SIZE, 500);

                if (readSize > 0) {
                    // pad the payload with zeros up to a multiple of 4 bytes
                    int mod = readSize % 4;

                    // Example: 10 bytes gives mod 2, so indices 10 and 11 are zeroed and 12 bytes
                    // are written; since the 64 KB buffer is itself a multiple of 4, the padding
                    // never goes past its end.
                    if (mod != 0) {
                        int left = 4 - mod;

                        for (int i = 0; i < left; i++) {
                            dataBlock[readSize + i] = 0;
                        }

                        readSize += left;
                    }

                    boolean ret = IxtetoUsbHostHelper.instance().writeUsbData(dataBlock, readSize);

                    // Failed writes are counted, and once the count passes 100 it starts again
                    // from zero.
                    if (!ret) {
                        mFailedCount++;

                        if (mFailedCount > 100) {
                            mFailedCount = 0;
                            IxtetoUSBHelper.instance().getContext();
                        }
                    }
                } else {
                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                    }
                }
            }
            IxtetoLog.debug_i("IXTETO_USB", requestId + "finish to end");
        }

    }
}
