package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity;

public class VisualHeartInfo {

    private boolean avoidanceEnable;

    private boolean showRadar;

    public void getAlarmStatus1() {
    }

    public void getAlarmStatus2() {
    }

    public boolean isAvoidanceEnable() {
        return avoidanceEnable;
    }

    public boolean isShowRadar() {
        return showRadar;
    }
}
