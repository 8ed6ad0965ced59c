/*
 * Carries one mission breakpoint record as public int fields, with the position kept as raw ints;
 * toString lists all seven fields in declaration order.
 */
package com.ixteto.common.mission.evo2;

public class BreakPointGuidMissionInfo {
    //断点信息是否有效
    public int bp_valid;
    //执行到哪个索引
    public int execute_index;
    //任务类型
    public int mission_type;
    //任务guid
    public int mission_guid;
    //断点航点纬度
    public int pos_lat;
    //断点航点经度
    public int pos_lon;
    //断点航点高度
    public int pos_h;

    @Override
    public String toString() {
        return "BreakPointGuidMissionInfo{" +
                "bp_valid=" + bp_valid +
                ", execute_index=" + execute_index +
                ", mission_type=" + mission_type +
                ", mission_guid=" + mission_guid +
                ", pos_lat=" + pos_lat +
                ", pos_lon=" + pos_lon +
                ", pos_h=" + pos_h +
                '}';
    }
}
