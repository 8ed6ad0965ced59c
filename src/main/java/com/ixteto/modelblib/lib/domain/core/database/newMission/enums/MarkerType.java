/*
 * Plain constants with no stored value; UNKNOWN is declared first, so it has ordinal 0, and each
 * marker kind is told apart only by its constant.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

/**
 * Kinds of marker drawn on the maps.
 */
public enum MarkerType {
    UNKNOWN,
    DRONE_MARKER,
    HOME_MARKER,
    PHONE_MARKER,
    ARROW_MARKER,
    WAYPOINT_MARKER,
    WAYPOINT_INSERT_MARKER,
    WAYPOINT_HEADING_MARKER,
    WAYPOINT_HEIGHT_MARKER,
    POI_MARKER,
    FORCE_LANDING_MARKER,
    MAPPING_VERTEX,
    MAPPING_INSERT,
    POLY_LINE_POINT_USER,
    ORBIT_MARKER,
    START,
    START_AVOID,
    END,
    PAUSE_POINT,
    ANGLED_FLIGHT_A,
    ANGLED_FLIGHT_B,
    ANGLED_FLIGHT_C,
    ADSB_MARKER,
    FIND_DRONE_LOCATION,
    FLIGHT_LOG_CAMERA
}
