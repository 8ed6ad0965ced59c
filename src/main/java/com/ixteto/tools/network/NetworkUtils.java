package com.ixteto.tools.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.ixteto.internal.sdk.IxtetoBaseApplication;

/**
 * State of the phone's or controller's own network (not the aircraft link), read through the
 * application context the SDK was given.
 */
public class NetworkUtils {

    private static ConnectivityManager manager() {
        return (ConnectivityManager) IxtetoBaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * True when any network is connected, whatever its type.
     */
    public static boolean isConnectNetwork() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the only connection is a mobile (cellular) one.
     */
    public static boolean isOnlyMobileNet() {
        ConnectivityManager cm = manager();
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
