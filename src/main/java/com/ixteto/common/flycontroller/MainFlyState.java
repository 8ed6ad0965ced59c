/*
 * Maps the main positioning state code, from GPS at 0 through IOC at 3, to a constant.
 */
package com.ixteto.common.flycontroller;

public enum MainFlyState {

    GPS(0),
    ATTITUDE(1),
    UNKNOWN(-1),
    STAR_POINT(2),
    IOC(3);

    public final int value;

    MainFlyState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Matches by code, so UNKNOWN being declared third does not shift STAR_POINT off 2.
     */
    public static MainFlyState find(int value) {
        for (MainFlyState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
