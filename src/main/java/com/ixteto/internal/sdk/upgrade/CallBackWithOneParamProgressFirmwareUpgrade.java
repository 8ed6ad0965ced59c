/*
 * Callback of a firmware upgrade: onFailure carries an IxtetoError, while onProgress and onSuccess
 * each carry an UpgradeStatus report from the aircraft.
 */
package com.ixteto.internal.sdk.upgrade;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.common.error.IxtetoError;

public interface CallBackWithOneParamProgressFirmwareUpgrade<T> {

    void onFailure(IxtetoError ixtetoError);

    void onProgress(UpgradeStatus upgradeStatus);

    void onSuccess(UpgradeStatus upgradeStatus);
}
