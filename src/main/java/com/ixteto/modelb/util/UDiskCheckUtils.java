package com.ixteto.modelb.util;

import android.content.Context;

import com.ixteto.modelblib.AppInfoManager;

import java.util.List;

/**
 * Finds the USB disk plugged into the controller: the root path of a removable storage volume.
 */
public class UDiskCheckUtils {

    /**
     * The first USB disk's root path, or null when none is mounted.
     */
    public static String uDiskName(Context context) {
        return uDiskName(context, 1);
    }

    /**
     * The root path of the number-th USB disk (1 is the first), or null when there are fewer.
     */
    public static String uDiskName(Context context, int number) {
        List<USBStorage> storages = USBStorageUtils.getUSBStorage(context);
        if (storages == null || number < 1 || storages.size() < number) {
            return null;
        }
        return storages.get(number - 1).getPath();
    }

    /**
     * Whether a USB disk is mounted.
     */
    public static boolean isMounted() {
        return uDiskName(AppInfoManager.getContext()) != null;
    }
}
