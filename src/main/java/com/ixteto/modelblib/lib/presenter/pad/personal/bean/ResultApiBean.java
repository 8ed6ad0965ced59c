package com.ixteto.modelblib.lib.presenter.pad.personal.bean;

/**
 * The envelope of the vendor server's JSON replies: a result code (1 = success), a message and
 * the payload.
 */
public class ResultApiBean<T> {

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

    @Override
    public String toString() {
        return "ResultApiBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
