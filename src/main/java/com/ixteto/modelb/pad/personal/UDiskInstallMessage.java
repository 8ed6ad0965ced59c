/*
 * Serializable event with one flag: USBDiskReceiver posts true when a USB device is attached and
 * false when it is detached.
 */
package com.ixteto.modelb.pad.personal;

import java.io.Serializable;

public class UDiskInstallMessage implements Serializable {

    private boolean isInstall;

    public UDiskInstallMessage() {

    }

    public UDiskInstallMessage(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }
}
