package com.ixteto.common;

import com.ixteto.common.error.IxtetoError;

/**
 * Failure half of every SDK callback.
 */
public interface FailedCallback {

    void onFailure(IxtetoError error);
}
