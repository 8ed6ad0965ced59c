/*
 * Maps the height-reference codes 0 and 1 to relative or absolute altitude, and any other code to
 * UNKNOWN.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * @Description 任务高度参考方式
 */
public enum MissionAltitudeType {
    /**
     * 相对地高度
     */
    RELATIVE(0),
    /**
     * 海拔高度
     */
    ALTITUDE(1),
    UNKNOWN(-1);
    private int value;

    MissionAltitudeType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * find(getValue()) returns the original constant for all three constants, since -1 reaches the
     * default branch.
     */
    public static MissionAltitudeType find(int value) {
        switch (value) {
            case 0:
                return RELATIVE;
            case 1:
                return ALTITUDE;
            default:
                return UNKNOWN;
        }
    }

}
