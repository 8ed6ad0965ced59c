/*
 * Maps the numeric waypoint-action codes 0 to 2 to constants, with UNKNOWN holding -1 as the
 * fallback.
 */
package com.ixteto.sdk.mission.wp;

/**
 * @Description （偏向航点模式）航点动作
 */
public enum MissionActionType {
    /**经过航点，不悬停*/
    @Deprecated
    FLY_OVER(0),
    /**悬停等待在该航点*/
    HOVER(1),
    /**轨迹过渡，到达航点后开始机动飞往下一个航点，不会急停*/
    ARC(2),
    /**
     *  未知
     */
    UNKNOWN(-1);

    private int value;

    MissionActionType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each constant round-trips: find(getValue()) returns the same constant, including UNKNOWN,
     * because -1 falls to the default branch. Any code outside 0 to 2, such as 7, gives UNKNOWN.
     */
    public static MissionActionType find(int val) {
        MissionActionType type;
        switch (val) {
            case 0:
                type = FLY_OVER;
                break;
            case 1:
                type = HOVER;
                break;
            case 2:
                type = ARC;
                break;
            default:
                type = UNKNOWN;
                break;
        }
        return type;
    }
}
