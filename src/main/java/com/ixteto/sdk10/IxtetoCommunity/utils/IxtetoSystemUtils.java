package com.ixteto.sdk10.IxtetoCommunity.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixteto.internal.sdk.IxtetoBaseApplication;

/**
 * Facts about the device and the app for requests and the about screen.
 */
public class IxtetoSystemUtils {

    public static String getOsSystemModel() {
        return Build.MODEL;
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersion() {
        Context context = IxtetoBaseApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
