/*
 * Handles USB attach and detach broadcasts. Each one records a marker through
 * FileUtils.writeUsbMessage, "3" on attach and "2" on detach, and posts a UDiskInstallMessage on
 * the default EventBus carrying the new state. Any other action is only logged.
 */
package com.ixteto.modelb.pad.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.ixteto.modelb.util.FileUtils;
import com.ixteto.util.log.IxtetoLog;

import org.greenrobot.eventbus.EventBus;

public class USBDiskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        IxtetoLog.d("IXTETO_USB", "action->" + action);
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            FileUtils.writeUsbMessage("3");
            UDiskInstallMessage uDiskInstallMessage = new UDiskInstallMessage(true);
            EventBus.getDefault().post(uDiskInstallMessage);
        }
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            FileUtils.writeUsbMessage("2");
            UDiskInstallMessage uDiskInstallMessage = new UDiskInstallMessage(false);
            EventBus.getDefault().post(uDiskInstallMessage);
        }
    }
}
