/*
 * Gathers map drawing constants in one interface: integer z-index values for marker and line
 * layers, float values for the starting zoom and line widths, and string names for marker and icon
 * images. Interface fields are implicitly public static final, so each one is a compile-time
 * constant shared by every user. There is no behavior or state here.
 */
package com.ixteto.modelb.ixtetoMap.map.enums;

/**
 * Description: map constants
 */
public interface IxtetoMapConstant {
    /**
     * Home and remote markers share z-index 3, so these values alone give them no order between
     * each other; the same holds for the several layers set to 8 and those set to 9.
     */
    int LAYER_MARKER_HOME_ZINDEX = 3;
    int LAYER_MARKER_REMOTE_ZINDEX = 3;
    int LAYER_LINE_BOTTOM_ZINDEX = 5;
    int LAYER_LINE_TOP_ZINDEX = 6;
    int LAYER_MARKER_POI_ZINDEX = 9;
    int LAYER_MARKER_WAYPOINT_ZINDEX = 8;
    int LAYER_MARKER_ARROW_ZINDEX = 8;
    int LAYER_MARKER_INSERT_ZINDEX = 8;
    int LAYER_MARKER_DISTANCE_ZINDEX = 9;
    int LAYER_MARKER_HEIGHT_ZINDEX = 9;
    int LAYER_MARKER_MAPPING_SE_ZINDEX = 9;
    /**
     * Drone and drone heading hold the two largest values, 10 and 11, one apart.
     */
    int LAYER_MARKER_DRONE_ZINDEX = 10;
    int LAYER_MARKER_DRONE_HEADING_ZINDEX = 11;

    /**
     * Starting zoom level for the map, in the map engine's own zoom units.
     */
    float MAPBOX_MAP_INIT_ZOOM_SIZE = 15.0f;
    float MAPBOX_WAYPOINT_LINE_WIDTH = 1.5f;
    /**
     * At 2.5, the bottom waypoint line is 1.0 wider than the 1.5 top waypoint line.
     */
    float MAPBOX_WAYPOINT_BOTTOM_LINE_WIDTH = 2.5f;
    float MAPBOX_POINT_TO_HOME_LINE_WIDTH = 2.0f;
    float MAPBOX_HOME_LINE_WIDTH = 2.0f;
    float MAPBOX_HOVER_BORDER_LINE_WIDTH = 2.0f;

    /**
     * Each image name is a distinct string, and the set mixes lower-case and upper-case spellings,
     * so a name has to be used exactly as written here.
     */
    String HOME_MARKER_IMAGE = "home_marker_image";
    String HOME_MARKER_SELECT_IMAGE = "HOME_MARKER_SELECT_IMAGE";
    String REMOTE_MARKER_IMAGE = "remote_marker_image";
    String DRONE_MARKER_IMAGE = "drone_marker_image";
    String DRONE_MARKER_RED_IMAGE = "drone_marker_red_image";
    String DRONE_MARKER_ORANGE_IMAGE = "drone_marker_orange_image";
    String BREAK_POINT_MARKER_IMAGE = "BREAK_POINT_MARKER_IMAGE";
    String POI_MARKER_IMAGE = "POI_MARKER_IMAGE";
    String POI_MARKER_SELECT_IMAGE = "POI_MARKER_SELECT_IMAGE";
    String WAYPOINT_MARKER_IMAGE = "WAYPOINT_MARKER_IMAGE";
    String WAYPOINT_MARKER_SELECT_IMAGE = "WAYPOINT_MARKER_SELECT_IMAGE";
    String WAYPOINT_MARKER_HEIGHT_IMAGE = "WAYPOINT_MARKER_HEIGHT_IMAGE";
    String WAYPOINT_MARKER_HEADING_IMAGE = "WAYPOINT_MARKER_HEADING_IMAGE";
    String WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE = "WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE";
    String WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE = "WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE";
    String WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE = "WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE";
    String DRONE_TRACK_IMAGE = "drone_track_image";
    /**
     * Unlike the other names, this one uses hyphens instead of underscores.
     */
    String PATH_DIRECTION_ARROW_IMAGE = "path-direction-arrow-image";
    String INSERT_MARKER_IMAGE = "INSERT_MARKER_IMAGE";

    String MAPPING_START_MARKER_IMAGE = "MAPPING_START_MARKER_IMAGE";
    String MAPPING_END_MARKER_IMAGE = "MAPPING_END_MARKER_IMAGE";
    String MAPPING_VERTEX_MARKER_IMAGE = "MAPPING_VERTEX_MARKER_IMAGE";
    String MAPPING_VERTEX_MARKER_SELECT_IMAGE = "MAPPING_VERTEX_MARKER_SELECT_IMAGE";

    String ANGLED_FLIGHT_A = "ANGLED_FLIGHT_A";
    String ANGLED_FLIGHT_A_SELECT = "ANGLED_FLIGHT_A_SELECT";
    String ANGLED_FLIGHT_B = "ANGLED_FLIGHT_B";
    String ANGLED_FLIGHT_B_SELECT = "ANGLED_FLIGHT_B_SELECT";
    String ANGLED_FLIGHT_C = "ANGLED_FLIGHT_C";
    String ANGLED_FLIGHT_C_SELECT = "ANGLED_FLIGHT_C_SELECT";

    String ADSB_MARKER_BLUE = "adsb_marker_blue";
    String ADSB_MARKER_YELLOW = "adsb_marker_yellow";
    String ADSB_MARKER_RED = "adsb_marker_red";

    String ORBIT_MARKER = "orbit_marker";
    String ORBIT_RADIUS_MARKER = "orbit_radius_marker";

    String FIND_DRONE_LOCATION = "find_drone_location";

    String FLIGHT_LOG_PHOTO = "FLIGHT_LOG_PHOTO";
    String FLIGHT_LOG_VIDEO = "FLIGHT_LOG_VIDEO";
    String FLIGHT_LOG_PHOTO_EXIST = "FLIGHT_LOG_PHOTO_EXIST";

}
