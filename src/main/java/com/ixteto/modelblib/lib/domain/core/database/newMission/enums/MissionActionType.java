/*
 * Pairs mission actions (fly-over, hover and circle) with the integer codes 0, 1 and 2; find maps
 * any other integer to UNKNOWN (-1).
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionActionType {
    //飞行模式，悬停，360转
    FLY_OVER(0),
    HOVER(1),
    CIRCLE(2),
    UNKNOWN(-1);

    private int value;
    MissionActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, find(5) and find(-1) both return UNKNOWN through the default branch.
     */
    public static MissionActionType find(int value){
        switch (value){
            case 0:
                return FLY_OVER;
            case 1:
                return HOVER;
            case 2:
                return CIRCLE;
            default:
                return UNKNOWN;
        }
    }
}
