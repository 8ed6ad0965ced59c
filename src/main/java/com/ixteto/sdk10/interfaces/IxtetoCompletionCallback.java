package com.ixteto.sdk10.interfaces;

import com.ixteto.common.error.IxtetoError;

/**
 * Callbacks of the SDK's requests.
 */
public interface IxtetoCompletionCallback {

    /**
     * A request that answers with a value.
     */
    interface ICompletionCallbackWith<T> {

        void onResult(T result);

        void onFailure(IxtetoError error);
    }
}
