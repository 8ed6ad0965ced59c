/*
 * Callback for operations that succeed without a result; failures arrive through the inherited
 * onFailure.
 */
package com.ixteto.common;

public interface CallbackWithNoParam extends FailedCallback {

    void onSuccess();
}
