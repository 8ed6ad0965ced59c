/*
 * Keeps the latest remote controller readings for the header. setRemoteStatus overwrites all four
 * fields from one update; before that the battery text is "N/A" and the integers are 0.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.remotecontroller.RemoteControllerInfo;

public class AircraftRemoteHeaderData {
    // 遥控电量
    private String remoteBattery;
    // DSP数据
    private int dspStrength;
    // 遥控信号强度
    private int remoteStrength;
    /**
     * The same battery percentage as remoteBattery, kept as an int; for 75 this holds 75 while
     * remoteBattery holds "75%".
     */
    private int remoteBatteryDecimal;

    public AircraftRemoteHeaderData() {
        remoteBattery = "N/A";
    }

    @Override
    public String toString() {
        return "AircraftRemoteHeaderData{" +
                "remoteBattery='" + remoteBattery + '\'' +
                ", dspStrength=" + dspStrength +
                ", remoteStrength=" + remoteStrength +
                ", remoteBatteryDecimal=" + remoteBatteryDecimal +
                '}';
    }

    public void setRemoteStatus(RemoteControllerInfo data) {
        remoteBattery = data.getBatteryCapacityPercentage() + "%";
        dspStrength = data.getDSPPercentage();
        remoteStrength = data.getControllerSignalPercentage();
        remoteBatteryDecimal = data.getBatteryCapacityPercentage();
    }

    public String getRemoteBattery() {
        return remoteBattery;
    }

    public int getRemoteBatteryDecimal() {
        return remoteBatteryDecimal;
    }

    public int getDspStrength() {
        return dspStrength;
    }

    public int getRemoteStrength() {
        return remoteStrength;
    }
}
