package com.ixteto.sdk10.products;

import com.ixteto.internal.sdk.heartbeat.IIxtetoHeartBeatListener;

public class IxtetoProductManager {

    public static void addIIxtetoHeartBeatListener(String arg0, IIxtetoHeartBeatListener arg1) {
    }

    public static void removeIIxtetoHeartBeatListener(String arg0) {
    }
}
