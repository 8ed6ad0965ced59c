/*
 * Actions a mission can trigger, coded 0 to 5. INVALID (0) is a real code, distinct from UNKNOWN
 * (-1).
 */
package com.ixteto.common.mission.evo;

public enum MissionActionType {

    INVALID(0),
    TAKE_PHOTO(1),
    START_RECORD(2),
    STOP_RECORD(3),
    START_TIME_LAPSE_SHOOT(4),
    START_DISTANCE_SHOOT(5),
    UNKNOWN(-1);

    public final int value;

    MissionActionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * find(0) returns INVALID, not UNKNOWN, while find(6) returns UNKNOWN.
     */
    public static MissionActionType find(int value) {
        for (MissionActionType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
