package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity;

/**
 * The visual module's answer to a setting or action: ack 0 is success.
 */
public class VisualSettingAckInfo {

    private int ack;

    public int getAck() {
        return ack;
    }
}
