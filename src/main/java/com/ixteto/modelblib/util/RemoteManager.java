package com.ixteto.modelblib.util;

import android.os.Looper;
import android.text.TextUtils;

public class RemoteManager {

    private static RemoteManager instance;
    private String remoteSn = "";

    public static RemoteManager getInstance() {
        if(instance == null){
            synchronized(RemoteManager.class){
                if(instance == null){
                    instance = new RemoteManager();
                }
            }
        }
        return instance;
    }

    private RemoteManager() {}

    public String getRemoteSN() {
        // On the main thread only the cached value is returned, possibly empty, so the file is
        // never read there.
        if(Looper.myLooper() == Looper.getMainLooper()) return remoteSn;
        // Off the main thread the file is read until a non-empty value is cached. After that it is
        // never read again.
        if(TextUtils.isEmpty(remoteSn)) {
            String sn = FileUtils.readFileToString("/mnt/vendor/persist/data/.SnFile");
            if (!TextUtils.isEmpty(sn)) {
                remoteSn = sn;
            }
        }
        return remoteSn;
    }
}
