package com.ixteto.sdk10.interfaces;

import com.ixteto.common.error.IxtetoError;

/**
 * Callbacks of the first-generation request managers.
 */
public interface IxtetoCompletionCallback {

    interface ICompletionCallbackWith<T> {

        void onResult(T result);

        void onFailure(IxtetoError error);
    }
}
