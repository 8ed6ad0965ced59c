/*
 * Evo implementation of AircraftEvoState built around one AircraftHeaderEvoStateData that lasts as
 * long as the manager. Each setter forwards to it, and the getter returns that same instance, so
 * callers holding it see later updates.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftHeaderEvoStateData;
import com.ixteto.modelblib.lib.presenter.state.AircraftEvoState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class AircraftStateEvoManager implements AircraftEvoState {

    private final ApplicationState applicationState;
    private final AircraftHeaderEvoStateData aircraftHeaderStateData;

    public AircraftStateEvoManager(ApplicationState applicationState) {
        this.applicationState = applicationState;
        // Created once here; no method replaces it, which is what lets readers keep the reference.
        aircraftHeaderStateData = new AircraftHeaderEvoStateData();
    }

    /**
     * 设置飞控信息
     */
    @Override
    public void setFlyControlInfo(EvoFlyControllerInfo flyControllerInfo) {
        aircraftHeaderStateData.setFlyControlInfo(flyControllerInfo);
    }

    /**
     * 设置飞机电池信息
     */
    @Override
    public void setBatteryStatus(BatteryState batteryStatus) {
        aircraftHeaderStateData.setBatteryStatus(batteryStatus);
    }

    /**
     * 获取飞机状态信息
     */
    @Override
    public AircraftHeaderEvoStateData getAircraftHeaderStateData() {
        // Returns the field itself, which the executor reads inside posted runnables after the
        // setters have run.
        return aircraftHeaderStateData;
    }

    /**
     * 设置遥控器信息
     */
    @Override
    public void setRemoteStatus(RemoteControllerInfo remoteControllerInfo) {
        aircraftHeaderStateData.setRemoteStatus(remoteControllerInfo);
    }
}
