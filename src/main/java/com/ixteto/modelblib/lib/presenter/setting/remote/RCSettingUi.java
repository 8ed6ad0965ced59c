package com.ixteto.modelblib.lib.presenter.setting.remote;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * complete display for the UI after the processing of the model
 */
public interface RCSettingUi extends AircraftSettingPresenter.AircraftSettingUi,BaseUiController.Ui4ProductConnect {


    void onGetCommandStickModeResult(RemoteControllerCommandStickMode commandStickMode, IxtetoError ixtetoError);

    void onSetCommandStickModeResult(RemoteControllerCommandStickMode commandStickMode, boolean result, IxtetoError ixtetoError);

    /**
     * Fed by the 79 calibration flow in RCSettingRequest.
     */
    void showStickCalibrationData79(RemoteControllerStickCalibration calibration);

    /**
     * Pairing timeouts are not reported here; they arrive through onPairFail.
     */
    void onBindingResult(boolean success, IxtetoError error);

    /**
     * Carries remote controller info updates, separate from the results of individual requests.
     */
    void onInfoDataUpdate(RemoteControllerInfo info);

    /**
     * pair fail
     * @param isTimeOut true for the 3s timeout, false for the 70s pair timeout
     */
    void onPairFail(boolean isTimeOut);
}
