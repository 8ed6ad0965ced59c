/*
 * Gathers the three header beans for an aircraft: fly control, battery and remote. Each
 * AircraftEvoState setter passes its update straight to the matching bean. The beans are final and
 * created with this object, so the getters always return the same non-null instances, and a caller
 * holding one sees later updates.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.state.AircraftEvoState;

public class AircraftHeaderEvoStateData implements AircraftEvoState {

    private final AircraftFlyControlHeaderEvoData aircraftFlyControlHeaderData = new AircraftFlyControlHeaderEvoData();
    private final AircraftBatteryHeaderData aircraftBatteryHeaderData = new AircraftBatteryHeaderData();
    private final AircraftRemoteHeaderData aircraftRemoteHeaderData = new AircraftRemoteHeaderData();
    @Override
    public void setFlyControlInfo(EvoFlyControllerInfo data) {
        aircraftFlyControlHeaderData.setFlyControlInfo(data);
    }

    public AircraftFlyControlHeaderEvoData getAircraftFlyControlHeaderData() {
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
     * Returns this object itself, since it already is the header state.
     */
    @Override
    public AircraftHeaderEvoStateData getAircraftHeaderStateData() {
        return this;
    }
}
