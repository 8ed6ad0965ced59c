/*
 * Holds breakpoint mission fields as public integers and copies them into a
 * BreakPointGuidMissionInfo on request. It always reports success with error code 0.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;

public class GetBreakPointMissionInfo implements CommandInfoInternal {


    public int bp_valid;
    public int execute_index;
    public int mission_type;
    public int mission_guid;
    public int pos_lat;
    public int pos_lon;
    public int pos_h;
    
    private BreakPointGuidMissionInfo info;

    public BreakPointGuidMissionInfo getBreakPointGuidMissionInfo(){


        // Builds a new object on every call and overwrites the cached one, so an earlier returned
        // copy keeps the old values even if the public fields change later.
        info = new BreakPointGuidMissionInfo();
        info.bp_valid = bp_valid;
        info.execute_index = execute_index;
        info.mission_type = mission_type;
        info.mission_guid = mission_guid;
        info.pos_lat = pos_lat;
        info.pos_lon = pos_lon;
        info.pos_h = pos_h;
        return info;
    }

    @Override
    public int errorCode() {
        return 0;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
