package com.ixteto.util.okhttp.callback;

import java.io.IOException;

/**
 * Result of one request, called on the HTTP thread. convert turns the reply into the result
 * handed to onSuccess; an exception from it, or a failed connection, goes to onFailure.
 */
public abstract class ResponseCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable error);

    /**
     * By default the body text of a 2xx reply; any other status is a failure.
     */
    @SuppressWarnings("unchecked")
    public T convert(ResponseInterface response) throws Exception {
        if (!response.isSuccess()) {
            throw new IOException("HTTP " + response.getCode());
        }
        return (T) response.getString();
    }
}
