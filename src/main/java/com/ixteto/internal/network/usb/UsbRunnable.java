/*
 * A Runnable task that can also be told to stop through cancel.
 */
package com.ixteto.internal.network.usb;

public interface UsbRunnable extends Runnable {
    void cancel();
}
