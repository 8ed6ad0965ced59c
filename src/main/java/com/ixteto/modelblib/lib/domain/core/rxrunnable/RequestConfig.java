package com.ixteto.modelblib.lib.domain.core.rxrunnable;

/**
 * How a request runs: from the disk cache or the network, and the call that starts it.
 */
public interface RequestConfig {

    boolean isDiskCache();

    RequestConfig setDiskCache(boolean useDiskCache);

    void sendRequest();
}
