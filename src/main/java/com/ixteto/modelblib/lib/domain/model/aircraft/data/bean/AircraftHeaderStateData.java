/*
 * Holds the three header beans used with the non-Evo flight controller info and sends each
 * AircraftState update to its bean. The beans are final and created with the object, so each
 * getter keeps returning the same instance and later updates show through it.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.state.AircraftState;

public class AircraftHeaderStateData implements AircraftState {

    private final AircraftFlyControlHeaderData aircraftFlyControlHeaderData = new AircraftFlyControlHeaderData();
    private final AircraftBatteryHeaderData aircraftBatteryHeaderData = new AircraftBatteryHeaderData();
    private final AircraftRemoteHeaderData aircraftRemoteHeaderData = new AircraftRemoteHeaderData();

    @Override
    public void setFlyControlInfo(FlyControllerInfo data) {
        aircraftFlyControlHeaderData.setFlyControlInfo(data);
    }

    public AircraftFlyControlHeaderData getAircraftFlyControlHeaderData() {
        return aircraftFlyControlHeaderData;
    }

    @Override
    public void setBatteryStatus(BatteryState data) {
        aircraftBatteryHeaderData.setBatteryStatus(data);
    }

    @Override
    public void setRemoteStatus(RemoteControllerInfo data) {
        aircraftRemoteHeaderData.setRemoteStatus(data);
    }

    public AircraftRemoteHeaderData getAircraftRemoteHeaderData() {
        return aircraftRemoteHeaderData;
    }

    public AircraftBatteryHeaderData getAircraftBatteryHeaderData() {
        return aircraftBatteryHeaderData;
    }

    /**
     * Returns null here, so callers of this method through AircraftState must check before use.
     */
    @Override
    public AircraftHeaderStateData getAircraftHeaderStateData() {
        return null;
    }
}
