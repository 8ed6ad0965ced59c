/*
 * Sends one BaseRequest through an OkHttpClient and reports to a ResponseCallBack, which may be
 * null. start enqueues a new Call built from the request, records it in a single OKCancelable and
 * returns that object. onFailure calls start again while retries remain, so the same OKCancelable
 * follows each new call. onResponse either streams the body into the target file, reporting
 * progress through the request, or hands a Reply over the response to the callback's convert. It
 * then closes the response before calling onSuccess or onFailure.
 */
package com.ixteto.util.okhttp.request;

import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one request: sends it, tries again after a failed connection, and either saves the body to
 * a file or passes the reply through the callback's convert.
 */
public class RequestRunner<T> implements Callback {
    private final OkHttpClient mClient;
    private final BaseRequest mRequest;
    private final ResponseCallBack<T> mCallBack;
    private final File mTarget;
    /**
     * Counts down on each failed connection. With retryCount 2, a call that keeps failing is sent
     * three times before the callback's onFailure runs.
     */
    private int mRetriesLeft;
    private final OKCancelable mCancelable = new OKCancelable();

    public RequestRunner(OkHttpClient client, BaseRequest request, ResponseCallBack<T> callBack, File target, int retryCount) {
        mClient = client;
        mRequest = request;
        mCallBack = callBack;
        mTarget = target;
        mRetriesLeft = retryCount;
        // Set here, before start can run, so the request already holds the callback during the
        // first attempt.
        request.setCallBack(callBack);
    }

    public OKCancelable start() {
        Call call = mClient.newCall(mRequest.getRequest());
        mCancelable.setCall(call);
        // enqueue returns at once. onFailure or onResponse below runs later on OkHttp's dispatcher
        // threads, not on the caller's thread.
        call.enqueue(this);
        return mCancelable;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // When mCancelable reports canceled, no retry is made even if retries are left, and the
        // error goes straight to the callback.
        if (!mCancelable.isCanceled() && mRetriesLeft > 0) {
            mRetriesLeft--;
            start();
            return;
        }
        if (mCallBack != null) {
            mCallBack.onFailure(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        T result;
        try {
            // A target file takes precedence: the body is saved to it, and the callback's convert
            // is never called.
            if (mTarget != null) {
                result = save(response);
            } else {
                result = mCallBack == null ? null : mCallBack.convert(new Reply(response));
            }
        } catch (Exception e) {
            // Any exception from save or convert, including save's HTTP status error, closes the
            // response and goes to onFailure. No retry is made on this path.
            response.close();
            if (mCallBack != null) {
                mCallBack.onFailure(e);
            }
            return;
        }
        response.close();
        if (mCallBack != null) {
            mCallBack.onSuccess(result);
        }
    }

    @SuppressWarnings("unchecked")
    private T save(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // A non-2xx reply writes nothing to the file. For example, a 404 throws IOException
            // "HTTP 404", which onResponse passes to onFailure.
            throw new IOException("HTTP " + response.code());
        }
        File parent = mTarget.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ResponseBody body = response.body();
        // contentLength is -1 when the length is unknown, so onProgress may get total -1 while
        // received grows.
        long total = body.contentLength();
        long received = 0;
        byte[] buffer = new byte[8192];
        // The file is opened only after the status check and is overwritten from the start. Both
        // streams close even if a read or write fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mTarget)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                received += len;
                mRequest.onProgress(received, total);
            }
        }
        // The unchecked cast holds only for runners whose T is File when a target is given.
        return (T) mTarget;
    }

    private static final class Reply implements ResponseInterface {
        private final Response mResponse;
        /**
         * Caches the body text because OkHttp's ResponseBody.string() can be read only once. A
         * convert that calls getString twice gets the same string.
         */
        private String mBody;

        Reply(Response response) {
            mResponse = response;
        }

        @Override
        public int getCode() {
            return mResponse.code();
        }

        @Override
        public boolean isSuccess() {
            return mResponse.isSuccessful();
        }

        @Override
        public synchronized String getString() throws IOException {
            if (mBody == null) {
                // A reply with no body reads as an empty string rather than null.
                mBody = mResponse.body() == null ? "" : mResponse.body().string();
            }
            return mBody;
        }

        @Override
        public String getHead(String name) {
            return mResponse.header(name);
        }
    }
}
