package com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.interfaces;

import com.ixteto.common.error.IxtetoError;

/**
 * Gets the version (or serial number) information the aircraft answers.
 */
public interface IIxtetoFirmVersionCallback<T> {

    void onReceiveVersion(T version);

    void onFailure(IxtetoError error);
}
