/*
 * Gives the circling direction an int code, 0 for clockwise and 1 for anticlockwise. find reverses
 * this and returns UNKNOWN (-1) for every other code, including -1.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionCircleDirection {
    /**
     * 飞机飞行时，环绕的方向和飞行方向
     */
    CLOCKWISE(0), //顺时针
    ANTICLOCKWISE(1),  //逆时针
    UNKNOWN(-1);

    private int value;

    MissionCircleDirection(int i) {
        value=i;
    }

    public int getValue() {
        return value;
    }

    public static MissionCircleDirection find(int value) {
        switch (value) {
            case 0:
                return CLOCKWISE;
            case 1:
                return ANTICLOCKWISE;
        }
        return UNKNOWN;
    }

}
