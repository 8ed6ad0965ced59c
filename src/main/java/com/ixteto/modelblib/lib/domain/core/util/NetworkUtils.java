package com.ixteto.modelblib.lib.domain.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixteto.modelblib.AppInfoManager;

/**
 * Network state of the phone.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnectNetwork() {
        Context context = AppInfoManager.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
