package com.ixteto.internal.util;

public class TimeSyncInstance {

    private boolean syncTime;

    public static TimeSyncInstance instance() {
        return null;
    }

    public void setSyncTime(boolean syncTime) {
        this.syncTime = syncTime;
    }
}
