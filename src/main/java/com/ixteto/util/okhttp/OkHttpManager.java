package com.ixteto.util.okhttp;

import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Headers;
import com.ixteto.util.okhttp.model.Mutlipart;
import com.ixteto.util.okhttp.request.BaseRequest;
import com.ixteto.util.okhttp.request.GetRequest;
import com.ixteto.util.okhttp.request.OKCancelable;
import com.ixteto.util.okhttp.request.PostRequest;
import com.ixteto.util.okhttp.request.RequestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP client of the SDK and the app: GET and POST with forms or text, multipart upload and file
 * download. Callbacks run on OkHttp's threads; a failed connection is tried again up to the retry
 * count.
 */
public class OkHttpManager {
    private final OkHttpClient mClient;
    private final int mRetryCount;

    private OkHttpManager(Builder builder) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, builder.connectUnit)
                .readTimeout(builder.readTimeout, builder.readUnit)
                .writeTimeout(builder.writeTimeout, builder.writeUnit)
                .build();
        mRetryCount = builder.retryCount;
    }

    public <T> void get(String url, Headers headers, ResponseCallBack<T> callBack) {
        get(url, headers, null, callBack);
    }

    public <T> void get(String url, Headers headers, FormParams params, ResponseCallBack<T> callBack) {
        execute(new GetRequest(url, headers, params), callBack, null);
    }

    public <T> void post(String url, Headers headers, FormParams params, ResponseCallBack<T> callBack) {
        execute(new PostRequest(url, headers, params), callBack, null);
    }

    public <T> void post(String url, Headers headers, String mediaType, String content, ResponseCallBack<T> callBack) {
        execute(new PostRequest(url, headers, mediaType, content), callBack, null);
    }

    public <T> OKCancelable uploadCancelable(String url, Headers headers, Mutlipart mutlipart, ResponseCallBack<T> callBack) {
        return execute(new PostRequest(url, headers, mutlipart, true), callBack, null);
    }

    public void download(String url, String filePath, ResponseCallBack<File> callBack) {
        downloadCancelable(url, filePath, callBack);
    }

    public OKCancelable downloadCancelable(String url, String filePath, ResponseCallBack<File> callBack) {
        return execute(new GetRequest(url, null, null), callBack, new File(filePath));
    }

    /**
     * The form is posted and the reply body saved to filePath.
     */
    public OKCancelable downloadCancelable(String url, String filePath, FormParams params, ResponseCallBack<File> callBack) {
        return execute(new PostRequest(url, null, params), callBack, new File(filePath));
    }

    private <T> OKCancelable execute(BaseRequest request, ResponseCallBack<T> callBack, File target) {
        return new RequestRunner<>(mClient, request, callBack, target, mRetryCount).start();
    }

    public static class Builder {
        private long connectTimeout = 15;
        private TimeUnit connectUnit = TimeUnit.SECONDS;
        private long readTimeout = 30;
        private TimeUnit readUnit = TimeUnit.SECONDS;
        private long writeTimeout = 30;
        private TimeUnit writeUnit = TimeUnit.SECONDS;
        private int retryCount = 0;

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = timeout;
            connectUnit = unit;
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            readTimeout = timeout;
            readUnit = unit;
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            writeTimeout = timeout;
            writeUnit = unit;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public OkHttpManager build() {
            return new OkHttpManager(this);
        }
    }
}
