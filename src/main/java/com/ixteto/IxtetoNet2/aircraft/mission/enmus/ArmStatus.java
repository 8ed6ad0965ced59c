/*
 * Maps the arm and disarm states to the integer codes 1 and 0, which getValue returns.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

public enum ArmStatus {

    //飞行器解锁
    ARM(1),
    // 飞行器加锁
    DISARM(0);

    private int value;

    private ArmStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
