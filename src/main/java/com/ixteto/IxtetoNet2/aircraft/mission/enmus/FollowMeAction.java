/*
 * Pairs the follow-me start and end actions with the codes 0x16 and 0x17, which getValue returns.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

/**
 * 智能跟随操作
 */
public enum FollowMeAction {

    START(0x16),
    END(0x17);

    private int value;
    private FollowMeAction(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
