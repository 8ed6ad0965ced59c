/*
 * Mission execution phases (going to land, landing, in mission, take-off and hover) coded 0 to 4,
 * with UNKNOWN at -1.
 */
package com.ixteto.common.mission;

public enum MissionExecuteMode {

    UNKNOWN(-1),
    GOING_LANDING(0),
    LANDING(1),
    IN_MISSION(2),
    TAKE_OFF(3),
    HOVER(4);

    public final int value;

    MissionExecuteMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * find(4) returns HOVER, and find(5) returns UNKNOWN.
     */
    public static MissionExecuteMode find(int value) {
        for (MissionExecuteMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
