package com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.interfaces;

import com.ixteto.common.error.IxtetoError;

/**
 * Answer to a firmware or serial-number request.
 */
public interface IIxtetoFirmVersionCallback<T> {

    void onReceiveVersion(T version);

    void onFailure(IxtetoError error);
}
