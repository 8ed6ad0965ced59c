/*
 * Maps integer match-status codes to named states; any code not listed falls back to UNKNOWN.
 */
package com.ixteto.IxtetoNet2.dsp.data;

public enum MatchStatusEnum {
    START(0),
    MATCHING(1),
    SUCCESS(2),
    TIMEOUT(3),
    END(4),
    UNKNOWN(-1)
    ;
    private int value;
    MatchStatusEnum(int value){
        this.value = value;
    }
    /**
     * Scans the values in order; find(3) gives TIMEOUT, and find(7) gives UNKNOWN, as does
     * find(-1).
     */
    public static MatchStatusEnum find(int value){
        for(MatchStatusEnum item : MatchStatusEnum.values()){
            if(value == item.value){
                return item;
            }
        }
        return UNKNOWN;
    }
}
