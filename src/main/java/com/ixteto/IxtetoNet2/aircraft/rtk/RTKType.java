/*
 * Maps each RTK source choice to two integer index schemes, oldIndex and newIndex; a lookup in
 * either scheme falls back to NONE.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk;

public enum RTKType {
    NONE(0,0),
    QIANXUN_RTK(1,2), //千寻RTK
    NTRIP_RTK(2,1);

    public final int oldIndex;
    public final int newIndex;
    RTKType(int oldIndex,int newIndex) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }
    /**
     * Linear search over values(); an unmatched index such as 5 returns NONE, not null.
     */
    public static RTKType getTypeFromNewIndex(int newIndex){
        for (RTKType rtkType : RTKType.values()) {
            if(rtkType.newIndex == newIndex){
                return rtkType;
            }
        }
        return RTKType.NONE;
    }

    public static RTKType getTypeFromOldIndex(int oldIndex){
        for (RTKType rtkType : RTKType.values()) {
            if(rtkType.oldIndex == oldIndex){
                return rtkType;
            }
        }
        return RTKType.NONE;
    }
}
