/*
 * Motion-delay modes FREE, ORBIT, WAYPOINT and DIRECT use codes 0 to 3, and UNKNOWN is -1.
 */
package com.ixteto.common.mission.evo2;

public enum MotionDelayType {

    FREE(0),
    ORBIT(1),
    WAYPOINT(2),
    DIRECT(3),
    UNKNOWN(-1);


    private int value;

    MotionDelayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks each known code in order through getValue; an unmatched code such as 7, or -1 itself,
     * returns UNKNOWN and never null.
     */
    public static MotionDelayType find(int value) {
        if (FREE.getValue() == value) {
            return FREE;
        }
        else if (ORBIT.getValue() == value) {
            return ORBIT;
        }
        else if (WAYPOINT.getValue() == value) {
            return WAYPOINT;
        }
        else if (DIRECT.getValue() == value) {
            return DIRECT;
        }

        return UNKNOWN;
    }

}
