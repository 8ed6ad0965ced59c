package com.ixteto.util.okhttp.request;

import okhttp3.Call;

/**
 * Handle on a request in flight, retries included.
 */
public class OKCancelable {
    private volatile Call mCall;
    private volatile boolean mCanceled;

    public void cancel() {
        mCanceled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setCall(Call call) {
        mCall = call;
        if (mCanceled) {
            call.cancel();
        }
    }
}
