package com.ixteto.common;

public interface CallbackWithTwoParams<T, U> extends FailedCallback {

    void onSuccess(T arg0, U arg1);
}
