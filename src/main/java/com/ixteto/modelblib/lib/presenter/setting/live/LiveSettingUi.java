/*
 * Callbacks the live settings screen implements to receive transfer mode results and the live
 * screen direction. Setting the direction has a failure callback only.
 */
package com.ixteto.modelblib.lib.presenter.setting.live;

import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * Result callbacks for live settings; each failure path carries an IxtetoError.
 */
public interface LiveSettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    void onSetTransferModeResult(TransferMode transferMode ,boolean result, IxtetoError ixtetoError);

    void onGetTransferMode(TransferMode transferMode, IxtetoError ixtetoError);

    void onGetLiveDir(Integer dir);

    void setLiveDirFailed(IxtetoError ixtetoError);
}
