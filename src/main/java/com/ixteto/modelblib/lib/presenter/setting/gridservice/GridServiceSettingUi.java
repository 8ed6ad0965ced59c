/*
 * View contract for the network positioning settings screen, which receives messages to show as
 * toasts and updated NTRIP, MQTT and LTE module information.
 */
package com.ixteto.modelblib.lib.presenter.setting.gridservice;

import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * 组网服务功能显示
 */
public interface GridServiceSettingUi extends AircraftSettingPresenter.AircraftSettingUi {
    void showToast(String message);
    void updateNTRIPInfo(NtripInfo ntripInfo);
    void updateMQTTInfo(MqttInfo mqttInfo);
    void updateLTEInfo(LteModelInfo lteModelInfo);
}
