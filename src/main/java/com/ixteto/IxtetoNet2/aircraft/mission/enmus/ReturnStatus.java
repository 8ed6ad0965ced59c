/*
 * Maps return-home to code 0 and its cancellation to 1, so the action itself, not the cancel, is
 * zero.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

public enum ReturnStatus {

    //一键返航
    LAND(0),
    //取消返航
    CANCEL(1);

    private int value;
    private ReturnStatus(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
