/*
 * Maps waypoint kinds to int codes; find checks each constant and returns UNKNOWN for codes it
 * lacks, so find(2) gives MAPPING and find(4) gives UNKNOWN.
 */
package com.ixteto.common.mission.evo;

public enum WaypointType {

    STANDARD(0),
    HOVER(1),
    MAPPING(2),
    CIRCLE_BY_NUMBER(3),
    UNKNOWN(-1);

    public final int value;

    WaypointType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WaypointType find(int value) {
        for (WaypointType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
