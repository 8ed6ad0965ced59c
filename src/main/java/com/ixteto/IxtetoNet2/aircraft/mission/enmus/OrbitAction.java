/*
 * Pairs the orbit start and end actions with the codes 0x18 and 0x19, which getValue returns.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

/**
 * 环绕操作
 */
public enum OrbitAction {

    START(0x18),
    END(0x19);

    private int value;
    private OrbitAction(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
