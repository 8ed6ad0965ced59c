package com.ixteto.util.okhttp.request;

import com.ixteto.util.okhttp.callback.ProgressCallBack;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.model.Headers;

import java.util.Map;

import okhttp3.Request;

/**
 * One request of OkHttpManager: the subclass builds the OkHttp request, the manager runs it and
 * hands progress and results to the callback.
 */
public abstract class BaseRequest {
    private ResponseCallBack<?> mCallBack;

    protected Request.Builder generateRequestBuilder(String url, Headers headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    protected abstract Request getRequest();

    void setCallBack(ResponseCallBack<?> callBack) {
        mCallBack = callBack;
    }

    ResponseCallBack<?> getCallBack() {
        return mCallBack;
    }

    /**
     * Bytes sent or received so far; passed on when the callback follows progress.
     */
    public void onProgress(long current, long total) {
        if (mCallBack instanceof ProgressCallBack) {
            ((ProgressCallBack<?>) mCallBack).Progress(current, total);
        }
    }
}
