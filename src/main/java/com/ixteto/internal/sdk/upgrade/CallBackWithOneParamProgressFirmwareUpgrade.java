package com.ixteto.internal.sdk.upgrade;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.common.error.IxtetoError;

public interface CallBackWithOneParamProgressFirmwareUpgrade<T> {

    void onFailure(IxtetoError arg0);

    void onProgress(UpgradeStatus arg0);

    void onSuccess(UpgradeStatus arg0);
}
