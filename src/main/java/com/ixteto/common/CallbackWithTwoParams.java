/*
 * Callback whose success carries two separately typed results; failure arrives through onFailure.
 */
package com.ixteto.common;

public interface CallbackWithTwoParams<T, U> extends FailedCallback {

    void onSuccess(T value0, U value1);
}
