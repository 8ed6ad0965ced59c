package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftHeaderStateData;

/**
 * What the flight screen header shows: flight controller, battery and remote controller state.
 */
public interface AircraftState {

    void setFlyControlInfo(FlyControllerInfo flyControllerInfo);

    void setBatteryStatus(BatteryState batteryStatus);

    AircraftHeaderStateData getAircraftHeaderStateData();

    void setRemoteStatus(RemoteControllerInfo remoteControllerInfo);
}
