/*
 * Holds shared mission limits, defaults and key strings as static fields, with no methods or
 * instance state. It covers waypoint counts and per-waypoint ranges with their defaults,
 * home-point heights and radius, mapping height, speed, overlap and course angle, camera lapse
 * parameters, drawing line widths, execution type codes, and key names for break-point,
 * mission-selection and weather values. Callers read the fields directly, and nothing here
 * enforces the ranges.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public class MissionConstant {


    /**
     * Upper limits on how many POI points and waypoints a mission may hold, and on the length of a
     * mission name.
     */
    public static final int MAX_POI_POINT_LIMIT = 200;
    public static final int MAX_WAYPOINT_LIMIT = 500;
    public static final int MAX_MISSION_NAME_LENGTH = 32;

    /**
     * Home-point height and radius bounds come in MIN/MAX pairs, and the defaults below, 100 each,
     * fall inside them. For example, a hover radius of 100 lies within 70..500.
     */
    public static final int MAX_HOME_GO_HOME_HEIGHT = 300;
    public static final int MIN_HOME_GO_HOME_HEIGHT = 50;
    public static final int MIN_SHORT_VIDEO_HEIGHT = 10;
    public static final int MAX_HOME_HOVER_POINT_HEIGHT = 300;
    public static final int MIN_HOME_HOVER_POINT_HEIGHT = 50;
    public static final int MAX_HOME_HOVER_POINT_RADIUS = 500;
    public static final int MIN_HOME_HOVER_POINT_RADIUS = 70;

    public static final float DEFAULT_HOMEPOINT_HOVER_HEIGHT = 100;
    public static final float DEFAULT_HOMEPOINT_HOVER_RADIUS = 100;
    public static final float DEFAULT_HOMEPOINT_RETURN_HEIGHT = 100;

    /**
     * Waypoint bounds follow the same MIN/MAX pairing, and each waypoint default with a matching
     * pair lies inside it. For example, the default speed of 5 is within 1..10 and the default
     * height of 60 is within 10..800.
     */
    public static final float MIN_WAYPOINT_ADJACENT_DISTANCE = 5;
    public static final int MIN_WAYPOINT_FLY_SPEED = 1;
    public static final int MAX_WAYPOINT_FLY_SPEED = 10;
    public static final int MIN_WAYPOINT_FLY_HEIGHT = 10;
    public static final int MAX_WAYPOINT_FLY_HEIGHT = 800;
    /**
     * The _HK limit holds the same 800 as MAX_WAYPOINT_FLY_HEIGHT, and the mapping limits below
     * repeat this pattern.
     */
    public static final int MAX_WAYPOINT_FLY_HEIGHT_HK = 800;
    /**
     * The bounds for the adjustable minimum and maximum fly height settings both span 0..5000,
     * with defaults of 0 and 300.
     */
    public static final int MIN_WAYPOINT_MIN_FLY_HEIGHT = 0;
    public static final int MAX_WAYPOINT_MIN_FLY_HEIGHT = 5000;
    public static final int MIN_WAYPOINT_MAX_FLY_HEIGHT = 0;
    public static final int MAX_WAYPOINT_MAX_FLY_HEIGHT = 5000;
    public static final int MIN_WAYPOINT_CIRCLE_RADIUS = 10;
    public static final int MAX_WAYPOINT_CIRCLE_RADIUS = 100;
    public static final int MIN_WAYPOINT_CIRCLE_LAPS = 1;
    public static final int MAX_WAYPOINT_CIRCLE_LAPS = 99;
    public static final int MIN_WAYPOINT_TURN_RADIUS = 5;
    public static final int MAX_WAYPOINT_TURN_RADIUS = 20;
    /**
     * The shoot horizontal angle allows 1 through 360, whereas drone yaw runs 0 through 359.
     */
    public static final int MIN_WAYPOINT_SHOOT_HORIZONTAL_ANGLE = 1;
    public static final int MAX_WAYPOINT_SHOOT_HORIZONTAL_ANGEL = 360;
    public static final int MIN_WAYPOINT_SHOOT_DISTANCE = 70;
    public static final int MAX_WAYPOINT_SHOOT_DISTANCE = 100;
    public static final int MIN_WAYPOINT_HOVER_TIME = 1;
    public static final int MAX_WAYPOINT_HOVER_TIME = 60;
    public static final int MIN_WAYPOINT_DRONE_YAW = 0;
    public static final int MAX_WAYPOINT_DRONE_YAW = 359;
    /**
     * Gimbal pitch runs from -90 up to 0, and its default of 0 sits at the top end.
     */
    public static final int MIN_WAYPOINT_GIMBAL_PITCH = -90;
    public static final int MAX_WAYPOINT_GIMBAL_PITCH = 0;

    public static final float DEFAULT_WAYPOINT_FLY_SPEED = 5;
    public static final float DEFAULT_WAYPOINT_FLY_HEIGHT = 60;
    public static final int DEFAULT_WAYPOINT_MIN_FLY_HEIGHT = 0;
    public static final int DEFAULT_WAYPOINT_MAX_FLY_HEIGHT = 300;
    public static final float DEFAULT_WAYPOINT_CIRCLE_RADIUS = 10;
    public static final float DEFAULT_WAYPOINT_ORBIT_HORIZONTAL_ANGLE = 180;
    public static final float DEFAULT_WAYPOINT_ORBIT_SHOOT_DISTANCE = 70;
    public static final int DEFAULT_WAYPOINT_CIRCLE_LAPS = 1;
    public static final int DEFAULT_WAYPOINT_HOVER_TIME = 10;
    public static final int DEFAULT_WAYPOINT_DRONE_YAW = 0;
    public static final float DEFAULT_WAYPOINT_GIMBAL_PITCH = 0;
    /**
     * The default heading of 180 and POI height of 0 have no MIN/MAX pair here.
     */
    public static final float DEFAULT_WAYPOINT_HEADING = 180;

    public static final float DEFAULT_POI_HEIGHT = 0;
    /**
     * The default turn radius equals MIN_WAYPOINT_TURN_RADIUS, which is 5.
     */
    public static final int DEFAULT_WAYPOINT_TURN_RADIUS = 5;

    /**
     * The time-lapse and distance-lapse camera parameters share a lower bound of 2, with defaults
     * of 5 and 20.
     */
    public static final int MIN_CAMERA_TIME_LAPSED_PARAM = 2;
    public static final int MAX_CAMERA_TIME_LAPSED_PARAM = 60;
    public static final int MIN_CAMERA_DISTANCE_LAPSED_PARAM = 2;
    public static final int MAX_CAMERA_DISTANCE_LAPSED_PARAM = 100;
    public static final int DEFAULT_CAMERA_TIME_LAPSED_PARAM = 5;
    public static final int DEFAULT_CAMERA_DISTANCE_LAPSED_PARAM = 20;

    public static final int MIN_MAPPING_FLY_HEIGHT = 10;
    public static final int MAX_MAPPING_FLY_HEIGHT = 800;
    public static final int MAX_MAPPING_FLY_HEIGHT_HK = 800;
    public static final int MIN_MAPPING_FLY_SPEED = 1;
    public static final int MAX_MAPPING_FLY_SPEED = 10;

    public static final float DEFAULT_MAPPING_FLY_HEIGHT = 60;
    public static final float DEFAULT_MAPPING_FLY_SPEED = 5;

    /**
     * The overlap bounds are ints from 10 to 90, while the defaults of 80 and 70 are floats inside
     * that span.
     */
    public static final int MIN_MAPPING_COURSE_OVERLAP = 10;
    public static final int MAX_MAPPING_COURSE_OVERLAP = 90;
    public static final float DEFAULT_MAPPING_COURSE_OVERLAP_RATE = 80;
    public static final int MIN_MAPPING_SIDE_OVERLAP = 10;
    public static final int MAX_MAPPING_SIDE_OVERLAP = 90;
    public static final float DEFAULT_MAPPING_SIDE_OVERLAP_RATE = 70;

    public static final int MIN_MAPPING_COURSE_ANGLE = 0;
    public static final int MAX_MAPPING_COURSE_ANGLE = 359;
    public static final float DEFAULT_MAPPING_COURSE_ANGLE = 0;
    public static final float MIN_HOME_TO_DOWN_DISTANCE = 300;

    //多光谱作业 地面分辨率
    public static final int MAX_MAPPING_RESOLUTION = 85;
    public static final int MIN_MAPPING_RESOLUTION = 65;
    public static final float DEFAULT_MAPPING_GROUND_RESOLUTION = 1.3f;


    public static final float HOME_LINE_WIDTH = 2.5f;
    public static final float WAYPOINT_LINE_WIDTH = 1.5f;
    public static final float WAYPOINT_BOTTOM_LINE_WIDTH = 2.5f;
    public static final float POINT_TO_HOME_LINE_WIDTH = 2.5f;

    /**
     * Unlike its neighbours this field is not final, so any assignment changes the value that
     * every later reader sees.
     */
    public static float DEFAULT_DRAW_PATH_SPACE = 2f;
    public static final float MAX_DRONE_PATH_DISTANCE = 7f;

    public static final int ALTITUDE_GET_POINT_DISTANCE = 200;

    //新任务中断点缓存
    public static final String BREAK_POINT_MISSION_ID = "breakPointMissionId";
    public static final String BREAK_POINT_MISSION_GUID = "breakPointMissionGuid";
    public static final String BREAK_POINT_POS_LAN = "breakPointMissionPosLan";
    public static final String BREAK_POINT_POS_LON = "breakPointMissionPosLon";
    public static final String BREAK_POINT_POS_ALT = "breakPointMissionPosAlt";
    public static final String BREAK_POINT_SOURCE = "breakPointMissionFrom";
    public static final String BREAK_POINT_PAUSE_INDEX = "breakPointPauseIndex";

    //普通航线
    public static final int EXECUTE_MISSION_TYPE_WAYPOINT_MODELC = 1;

    public static final int EXECUTE_MISSION_TYPE_WAYPOINT_EVO = 0;

    //矩形航线
    public static final int EXECUTE_MISSION_TYPE_RECTANGLE = 2;

    //多边形航线
    public static final int EXECUTE_MISSION_TYPE_POLYGON = 3;

    /* 选择集群机型键值*/
    public static final String DRONE_TYPE = "droneType";
    public static final String MISSION_TYPE = "missionType";
    public static final String MISSION_INFO = "missionInfo";
    public static final String MISSION_IS_IMPORT = "missionIsImport";

    //历史天气
    public static final String WEATHER_WIND_DIRECTION = "weatherWindDirection";
    public static final String WEATHER_WIND_SPEED = "weatherWindSpeed";


}
