/*
 * Lists the mission finish actions with codes -1 to 3, where UNKNOWN is declared first.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * @Description 任务结束后动作
 */
public enum MissionFinishActionType {
    /**
     *  未知
     */
    UNKNOWN(-1),
    /**
     *  返航
     */
    GO_HOME(0),
    /**
     * 悬停
     */
    HOVER(1),
    /**
     * 降落
     */
    LAND(2),
    LAST(3);

    private int value;

    MissionFinishActionType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only codes 0 and 1 are mapped. Any other code, including 2 and 3 held by LAND and LAST,
     * returns UNKNOWN, so those two constants do not round-trip through find.
     */
    public static MissionFinishActionType find(int value) {
        switch (value) {
            case 0:
                return GO_HOME;
            case 1:
                return HOVER;
            default:
                return UNKNOWN;
        }
    }

}
