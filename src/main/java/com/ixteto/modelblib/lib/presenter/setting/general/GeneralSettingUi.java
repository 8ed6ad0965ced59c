/*
 * Callbacks the general-settings view implements to receive the results of home-point setting,
 * firmware version fetching, device disconnects and the device sequence.
 */
package com.ixteto.modelblib.lib.presenter.setting.general;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

import java.util.List;

public interface GeneralSettingUi extends AircraftSettingPresenter.AircraftSettingUi {
    void showSetHomePointSuccess();

    void showSetHomePointFail(IxtetoError ixtetoError);

    void showToast(String toastString);

    void showSetHomePointPhoneGPSNotAccurate();

    void showSetHomePointNoPhoneGps();

    void showDeviceDisconnect();

    /**
     * Receives the full list of per-device version entries in one call; showFetchVersionFail
     * covers the failed case.
     */
    void showFirmwareVersionInfo(List<DeviceVersionInfo> list);

    void showFetchVersionFail();

    void showDeviceSequence(String sequence);
}
