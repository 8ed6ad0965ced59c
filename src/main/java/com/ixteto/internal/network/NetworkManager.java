package com.ixteto.internal.network;

import android.content.Context;
import com.ixteto.modelb.G2Application;

public class NetworkManager {

    public static NetworkManager getInstance(Context arg0) {
        return null;
    }

    public static NetworkManager getInstance(G2Application arg0) {
        return null;
    }

    public void restartUsb() {
    }

    public void registerReceiver() {
    }

    public void pauseUsb() {
    }

    public void unregisterReceiver() {
    }

    public void forceNotifyUsbConnected() {
    }
}
