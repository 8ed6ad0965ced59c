/*
 * Names the editable settings of waypoint, route and mapping missions, and overrides toString to
 * look up a localized label from string resources on every call. Several constants share one
 * label: WAYPOINT_HEIGHT, ROUTE_HEIGHT and MAPPING_HEIGHT all use mission_edit_height, the three
 * speed entries use mission_edit_speed, and ACTION and MISSION_WAYPOINT_ACTION use
 * mission_edit_action. Because toString no longer returns the constant name, use name() to
 * identify a constant; passing a label to valueOf fails.
 */
package com.ixteto.modelblib.lib.presenter.newMission.enums;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public enum EditItemType {
    /**
     * 任务编辑的项类型
     */
    WAYPOINT_HEIGHT,
    ROUTE_HEIGHT,
    POI_HEIGHT,
    WAYPOINT_SPEED,
    ROUTE_SPEED,
    ACTION,
    ACTION_FLY_OVER,
    ACTION_HOVER,
    LINK_POI,
    LINK_WAYPOINT,
    LATLNG,
    HEIGHT_PRIORITY,
    TURN_MODE,
    GIMBALYAW,

    //航线
    FINISH_ACTION, LOST_ACTION,
    FOLLOWING,

    //测绘
    MAPPING_HEIGHT, MAPPING_SPEED, MAPPING_GSD,
    /**
     * Overlap, gimbal, course, grid and elevation settings belong to the same mapping group as the
     * entries on the line above, and each has its own label below.
     */
    MAPPING_FRONT_OVERLAP, MAPPING_SIDE_OVERLAP,
    MAPPING_GIMBAL_PITCH, MAPPING_COURSE_ANGLE,
    MAPPING_DOUBLE_GRID, MAPPING_ELEVATION_OPTIMIZATION,
    MAPPING_CALIBRATION_FORMAT,


    /**
     * Most tilt entries map to their own str_mission_tilt labels, so they read differently from
     * the plain mapping entries of the same kind.
     */
    MAPPING_HEIGHT_TILT,
    MAPPING_TASK_RELATIVE_HEIGHT,
    MAPPING_TILT_GROUND_RESOLUTION,
    MAPPING_TILT_SPEED,
    MAPPING_TILT_FRONT_OVERLAP,
    MAPPING_TILT_SIDE_OVERLAP,
    MAPPING_TILT_GIMBAL_PITCH,
    MAPPING_TILT_TAKE_PHOTO_ANGLE,
    /**
     * Sits among the mapping entries but shows the same label as ACTION, so the two cannot be told
     * apart by toString.
     */
    MISSION_WAYPOINT_ACTION,
    MAPPING_WEATHER_TAKE_PHOTO,
    MAPPING_COORDINATED_TURN,
    MAPPING_GIMBAL_MODE,
    MAPPING_ANGLED_FLIGHT_HEIGHT,
    MAPPING_OUTLINE_EXPANSION;

    @Override
    public String toString() {
        switch (this) {
            // Both cases fall through to one label, which MAPPING_HEIGHT also returns further
            // down.
            case WAYPOINT_HEIGHT:
            case ROUTE_HEIGHT:
                return ResourcesUtils.getString(R.string.mission_edit_height);
            case POI_HEIGHT:
                return ResourcesUtils.getString(R.string.mission_edit_poi_height);
            // Both speed cases share one label, and MAPPING_SPEED returns it too.
            case WAYPOINT_SPEED:
            case ROUTE_SPEED:
                return ResourcesUtils.getString(R.string.mission_edit_speed);
            case ACTION:
                return ResourcesUtils.getString(R.string.mission_edit_action);
            case ACTION_FLY_OVER:
                return ResourcesUtils.getString(R.string.mission_edit_fly_action_over);
            case ACTION_HOVER:
                return ResourcesUtils.getString(R.string.mission_edit_fly_action_hover);
            case LINK_POI:
                return ResourcesUtils.getString(R.string.mission_edit_link_poi);
            case LINK_WAYPOINT:
                return ResourcesUtils.getString(R.string.mission_edit_link_waypoint);
            case LATLNG:
                return ResourcesUtils.getString(R.string.mission_edit_latlng);
            case HEIGHT_PRIORITY:
                return ResourcesUtils.getString(R.string.height_priority);
            case TURN_MODE:
                return ResourcesUtils.getString(R.string.turn_mode);
            case GIMBALYAW:
                return ResourcesUtils.getString(R.string.mission_edit_yaw);
            // FINISH_ACTION is handled here, while LOST_ACTION, declared on the same line, has its
            // case further down.
            case FINISH_ACTION:
                return ResourcesUtils.getString(R.string.mission_edit_finish_action);
            case FOLLOWING:
                return ResourcesUtils.getString(R.string.mission_edit_following);
            // Reuses the plain height and speed labels, so a mapping height row reads the same as
            // a waypoint height row.
            case MAPPING_HEIGHT:
                return ResourcesUtils.getString(R.string.mission_edit_height);
            case MAPPING_SPEED:
                return ResourcesUtils.getString(R.string.mission_edit_speed);
            case MAPPING_GSD:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_gsd);
            case MAPPING_FRONT_OVERLAP:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_front_overlap);
            case MAPPING_SIDE_OVERLAP:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_side_overlap);
            case MAPPING_GIMBAL_PITCH:
                return ResourcesUtils.getString(R.string.mission_edit_camera_action_gimbal_pitch);
            case MAPPING_COURSE_ANGLE:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_course_angle);
            case MAPPING_DOUBLE_GRID:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_double_grid);
            case MAPPING_ELEVATION_OPTIMIZATION:
                return ResourcesUtils.getString(R.string.mission_edit_mapping_elevation_optimization);
            case MAPPING_HEIGHT_TILT:
                return ResourcesUtils.getString(R.string.str_mission_tilt_height);
            case MAPPING_TASK_RELATIVE_HEIGHT:
                return ResourcesUtils.getString(R.string.str_mission_task_relative_height);
            case MAPPING_TILT_GROUND_RESOLUTION:
                return ResourcesUtils.getString(R.string.str_mission_tilt_ground_resolution);
            case MAPPING_TILT_SPEED:
                return ResourcesUtils.getString(R.string.str_mission_tilt_speed);
            case MAPPING_TILT_FRONT_OVERLAP:
                return ResourcesUtils.getString(R.string.str_mission_tilt_front_overlap);
            case MAPPING_TILT_SIDE_OVERLAP:
                return ResourcesUtils.getString(R.string.str_mission_tilt_side_overlap);
            case MAPPING_TILT_GIMBAL_PITCH:
                return ResourcesUtils.getString(R.string.str_mission_tilt_gimbal_pitch);
            case MISSION_WAYPOINT_ACTION:
                return ResourcesUtils.getString(R.string.mission_edit_action);
            // Placed out of declaration order; switch order has no effect on the result.
            case LOST_ACTION:
                return ResourcesUtils.getString(R.string.lost_connection_action);
            case MAPPING_TILT_TAKE_PHOTO_ANGLE:
                return ResourcesUtils.getString(R.string.mission_camera_take_photo_angle);
            case MAPPING_WEATHER_TAKE_PHOTO:
                return ResourcesUtils.getString(R.string.mission_take_photo_weather);
            case MAPPING_CALIBRATION_FORMAT:
                return ResourcesUtils.getString(R.string.mission_calibration_format);
            case MAPPING_COORDINATED_TURN:
                return ResourcesUtils.getString(R.string.mapping_coordinated_turn);
            case MAPPING_GIMBAL_MODE:
                return ResourcesUtils.getString(R.string.gimbal_mode);
            // Uses its own height resource rather than the one shared by the other height entries.
            case MAPPING_ANGLED_FLIGHT_HEIGHT:
                return ResourcesUtils.getString(R.string.mipping_height);
            case MAPPING_OUTLINE_EXPANSION:
                return ResourcesUtils.getString(R.string.mapping_outline_expansion);
            // Every constant above has a case, so only a constant added without one reaches this,
            // and it then shows an empty label.
            default:
                return "";
        }
    }
}
