package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity;

public class VisualHeartInfo {

    private boolean avoidanceEnable;

    private boolean showRadar;

    private int alarmStatus1;

    private int alarmStatus2;

    public int getAlarmStatus1() {
        return alarmStatus1;
    }

    public int getAlarmStatus2() {
        return alarmStatus2;
    }

    public boolean isAvoidanceEnable() {
        return avoidanceEnable;
    }

    public boolean isShowRadar() {
        return showRadar;
    }
}
