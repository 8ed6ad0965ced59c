/*
 * Holds two flags for a sensor, a communication failure and an alarm, both false until set.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class SensorStatus {

    private boolean communicationFail;
    private boolean alarmFlag;

    public boolean isCommunicationFail() {
        return communicationFail;
    }

    public void setCommunicationFail(boolean communicationFail) {
        this.communicationFail = communicationFail;
    }

    public boolean isAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(boolean alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    /**
     * The text begins with MpuStatus{ and labels the alarm as alarm_flag, so log searches must use
     * those names.
     */
    @Override
    public String toString() {
        return "MpuStatus{" +
                "communicationFail=" + communicationFail +
                ", alarm_flag=" + alarmFlag +
                '}';
    }
}
