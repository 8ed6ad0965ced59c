/*
 * Plain constants with no value of their own; each editor row is told apart only by its constant.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

/**
 * Setting rows of the mission editor.
 */
public enum ItemType {
    WAYPOINT_ACTION_FLY_OVER,
    WAYPOINT_ACTION_HOVER,
    WAYPOINT_ACTION_CIRCLE,
    WAYPOINT_CIRCLE_RADIUS,
    CIRCLE_DIRECTION_CLOCK,
    CIRCLE_DIRECTION_ANTI_CLOCK,
    HEADING_ANGLE,
    GROUND_RESOLUTION,
    COURSE_LAP,
    SIDE_LAP
}
