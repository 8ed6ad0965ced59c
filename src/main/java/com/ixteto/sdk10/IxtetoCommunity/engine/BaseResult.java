package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * Envelope of every personal-center reply: code 1 is success, msg says why not, data is the
 * result.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
