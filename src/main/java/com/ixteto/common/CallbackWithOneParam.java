/*
 * Callback with one typed success value; failure handling comes from FailedCallback.
 */
package com.ixteto.common;

public interface CallbackWithOneParam<T> extends FailedCallback{

    void onSuccess(T value);

    default String getMessage() {return "";}
}
