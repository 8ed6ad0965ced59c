/*
 * Mission type codes 0 to 15, with UNKNOWN at -1. MISSION_TYPE_WAYPOINT (1) and Waypoint (12) are
 * separate constants, as are the MISSION_TYPE_MAPPING_ entries and the plain RECTANGLE and
 * POLYGON.
 */
package com.ixteto.common.mission;

public enum MissionType {

    MISSION_TYPE_MAPPING_TASK_RECORD(0),
    MISSION_TYPE_WAYPOINT(1),
    MISSION_TYPE_MAPPING_RECTANGLE(2),
    MISSION_TYPE_MAPPING_POLYGON(3),
    MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY(4),
    UNKNOWN(-1),
    ONE_SHORT_VIDEO(5),
    TRIPOD(6),
    IMAGE_STABILITY(7),
    MOTION_DELAY(8),
    RECTANGLE(9),
    POLYGON(10),
    OBLIQUE_MISSION(11),
    Waypoint(12),
    MAPPING_SCALE_1_2000(13),
    MAPPING_SCALE_1_5000(14),
    MAPPING_SCALE_1_1000(15);

    public final int value;

    MissionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The scan follows declaration order, with UNKNOWN in the middle of the list. Because the
     * codes are unique, find(12) still returns Waypoint and find(16) returns UNKNOWN.
     */
    public static MissionType find(int value) {
        for (MissionType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
