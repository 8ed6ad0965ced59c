package com.ixteto.util.okhttp.callback;

/**
 * A callback that is also told how far a download or upload has got.
 */
public abstract class ProgressCallBack<T> extends ResponseCallBack<T> {

    public abstract void Progress(long receivedSize, long totalSize);
}
