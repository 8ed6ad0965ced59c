/*
 * Non-Evo counterpart of AircraftStateEvoManager: it implements AircraftState over a single
 * AircraftHeaderStateData created in the constructor. Fly-controller, battery and remote updates
 * are forwarded to that object, and the getter hands out the same object.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftHeaderStateData;
import com.ixteto.modelblib.lib.presenter.state.AircraftState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class AircraftStateManager implements AircraftState {
    private final ApplicationState applicationState;
    private final AircraftHeaderStateData aircraftHeaderStateData;

    public AircraftStateManager(ApplicationState applicationState) {
        this.applicationState = applicationState;
        // The only instance for this manager's lifetime; the setters change it in place.
        aircraftHeaderStateData = new AircraftHeaderStateData();
    }

    /**
     * 设置飞控信息
     */
    @Override
    public void setFlyControlInfo(FlyControllerInfo flyControllerInfo) {
        // Takes the base FlyControllerInfo type rather than the Evo variant used by
        // AircraftStateEvoManager.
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
    public AircraftHeaderStateData getAircraftHeaderStateData() {
        // Returns the same object on every call, so a caller holding it sees later setter updates.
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
