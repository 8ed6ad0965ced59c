/*
 * Reply type of BatteryRequestManager2's queryBatteryInfo command, exposing only a loop count.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class BatteryInfoCmdParams {

    private int loopTimes;

    public int getLoopTimes() {
        return loopTimes;
    }
}
