package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity;

public class VisualSettingAckInfo {

    public void getAck() {
    }
}
