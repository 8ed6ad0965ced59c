/*
 * Reports whether the device currently has a connected network, reading the system
 * ConnectivityManager through the app context held by IxtetoConfigManager.
 */
package com.ixteto.modelb.view.autelhome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixteto.modelblib.lib.IxtetoConfigManager;

public class NetStatusUtils {
    public static boolean getNetWorkStatus() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        ConnectivityManager conn = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo internet = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Wi-Fi is checked first, then mobile data; any other network type yields false, and a
        // null NetworkInfo counts as not connected.
        if ((wifi != null && wifi.isConnected())) {//wifi
            return true;
        }else if((internet != null && internet.isConnected())){//移动数据
            return true;
        }else {//无网络
            return false;
        }
    }
}
