package com.ixteto.sdk.video;

import android.os.Handler;

/**
 * Codec events are delivered on the thread of the given Handler.
 */
public interface IxtetoCodec {
    /**
     * 设置Codec回调
     *
     * @param codecListener 回调
     * @param handler       回调线程handler
     */
    void setCodecListener(IxtetoCodecListener codecListener, Handler handler);

    /**
     * 取消Codec
     */
    void cancel();
}
