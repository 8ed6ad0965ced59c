/*
 * Holds the four integer fields of a megaphone heartbeat. MegaphoneCmdPacket fills it from the
 * params text of a 0x1100 packet, and MegaphoneManager reads WorkMode and treats 2 as megaphone
 * mode; any field that is never set stays 0.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone.engine;

public class MegaphoneHeartInfo {

    private int AlarmStatus;
    private int Type;
    private int WorkMode;
    private int AdjustValue;

    public int getAlarmStatus() {
        return AlarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        AlarmStatus = alarmStatus;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * MegaphoneManager allows uploads only when this is 2, and MegaphoneCmdPacket.getWorkMode caps
     * it at 2.
     */
    public int getWorkMode() {
        return WorkMode;
    }

    public void setWorkMode(int workMode) {
        WorkMode = workMode;
    }

    public int getAdjustValue() {
        return AdjustValue;
    }

    public void setAdjustValue(int adjustValue) {
        AdjustValue = adjustValue;
    }

    @Override
    public String toString() {
        return "MegaphoneHeartInfo{" +
                "AlarmStatus=" + AlarmStatus +
                ", Type=" + Type +
                ", WorkMode=" + WorkMode +
                ", AdjustValue=" + AdjustValue +
                '}';
    }
}
