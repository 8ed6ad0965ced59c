/*
 * Action taken after a follow ends. Besides UNKNOWN, only RETURN_TO_MY_LOCATION (0) is defined.
 */
package com.ixteto.common.mission;

public enum FollowFinishedAction {

    RETURN_TO_MY_LOCATION(0),
    UNKNOWN(-1);

    public final int value;

    FollowFinishedAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Every code other than 0 and -1 returns UNKNOWN.
     */
    public static FollowFinishedAction find(int value) {
        for (FollowFinishedAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
