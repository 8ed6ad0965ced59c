package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftHeaderEvoStateData;

/**
 * What the EVO flight screen header shows: flight controller, battery and remote controller state.
 */
public interface AircraftEvoState {

    void setFlyControlInfo(EvoFlyControllerInfo flyControllerInfo);

    void setBatteryStatus(BatteryState batteryStatus);

    AircraftHeaderEvoStateData getAircraftHeaderStateData();

    void setRemoteStatus(RemoteControllerInfo remoteControllerInfo);
}
