/*
 * Gives route start and stop the codes 0x14 and 0x15, the lowest of the mission action codes in
 * this package.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

//航线操作
public enum WayPointAction {
    //开始执行航点
    START(0x14),
    //停止执行航点
    END(0x15);

    private int value;
    private WayPointAction(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
