/*
 * Gives the two target-tracking actions the codes 0x1A and 0x1B, directly after OrbitAction's 0x18
 * and 0x19.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

/**
 * 目标跟随操作
 */
public enum  TrackingAction {

    FOLLOW(0x1A),
    FOLLOW_TARGET(0x1B);

    private int value;
    private TrackingAction(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
