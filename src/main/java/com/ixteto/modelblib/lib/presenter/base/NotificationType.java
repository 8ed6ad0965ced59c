/*
 * Names the events that BaseUiController.notifyUis sends to each Ui4Notify along with an untyped
 * data object. Constants carry no fields, so which data type goes with which event is agreed only
 * between sender and receiver. Members are grouped by comments into screen layout, camera, visual
 * setting, flight mode and general update events.
 */
package com.ixteto.modelblib.lib.presenter.base;

public enum NotificationType {

    // ========Map Screen Full, Camera Screen Full ========start
    AIRCRAFT_ACTIVITY_FULL_CAMERA,

    /**
     * Full camera and full map are separate constants, so a receiver learns which view went full
     * screen from the type alone, without reading data.
     */
    AIRCRAFT_ACTIVITY_FULL_MAP,

    // ========Map Screen Full, Camera Screen Full ========end
    CAMERA_GENERAL_SET_GRID_CENTER_POINT_REFRESH,

    /**
     * For camera
     */
    CAMERA_GENERAL_EXPOSURE_WARNING,

    CAMERA_GENERAL_HISTOGRAM,

    CAMERA_GENERAL_VIDEO_ENCODING_CHANGE,

    FIND_MY_DRONE_LAST_FRAME_PICTURE,

    CAMERA_DIGITAL_ZOOM,

    CAMERA_RESET_DEFAULT_THUMBNAIL,

    /**
     * For Visual Setting
     */

    VISUAL_SETTING_AVOIDANCE,

    VISUAL_SETTING_INFO_UPDATED,

    VISUAL_WARNING_UPDATE,

    /**
     * For flight aircraft
     */
    AIRCRAFT_DYNAMIC_TRACK_MODE,

    /**
     * For hotpoint
     */
    AIRCRAFT_ORBIT_MODE_ENTER,

    /**
     * Orbit, waypoint and follow modes each use an ENTER and EXIT pair rather than one constant
     * plus a flag, so the data argument need not say the direction.
     */
    AIRCRAFT_ORBIT_MODE_EXIT,

    /**
     * For waypoint
     */
    AIRCRAFT_WAYPOINT_MODE_ENTER,

    AIRCRAFT_WAYPOINT_MODE_EXIT,

    /**
     * For follow
     */
    AIRCRAFT_FOLLOW_MODE_ENTER,

    AIRCRAFT_FOLLOW_MODE_EXIT,

    /**
     * Update UI
     */
    CAMERA_UPDATE_RESOLUTION,

    MEASUREMENT_UNIT_CHANGE,

    RC_MATCHING_STATE_CHANGED,

    FLYCONTROL_PARAMS_CHANGED,

    CAMERA_SHUTTER_MODE_CHANGE,

    CAMERA_AF_AUTO_FOCUS_OPEN,

    /**
     * switch to media mode, set visible(false)
     */
    HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED,

    EXPOSURE_MODE_IS_MANUAL,

    /**
     * reset ae lock status
     */
    NOTIFY_RESET_AE_LOCK,

    SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT,
    STOP_PHOTO_OR_VIDEO,
    START_TIMELAPSE_TAKING_PHOTO_FROM_WAYPOINT,
    SWITCH_TO_TIMELAPSE_MODE,
    FINISH_WAYPOINT_MISSION,
    START_VIDEO_SUCCESS,
    STOP_VIDEO_SUCCESS,

    WAYPOINT_CREATE,
    NOTIFY_CLICK_MISSION_TOOLS,

    /**
     * Renaming a constant changes what valueOf accepts, and inserting one changes later ordinals;
     * either matters if names or ordinals are stored or compared anywhere.
     */
    NOTIFICATION_EXIT_TRACK,
    NOTIFICATION_ENTER_TRACK,

    NOTIFICATION_COMMON_SETUP,
    NOTIFICATION_COMMON_SETUP_HIDE,

    NOTIFICATION_SELECT_TARGET,

    PHONE_USB_ATTACHED,

    CAMERA_FOV_CHANGE,

    PHOTO_INTERVAL_MIN,

    DRONE_MAX_SPEED_CHANGE,

    CAMERA_MOTION_DELAY,

    CAMERA_PHOTO_EXPOSURE,

    REMOTE_CONTROL_EVENT,

    APP_UPGRADE_TIPS,

    CAMERA_IR_TEMPERATURE_ALARM,

    CAMERA_UPDATE_ZOOM,

    RTK_ACTIVATE,

    NOTIFY_CLICK_SHOW_MORE_INFO_BAR,
    NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU,

    NOTIFY_TASK_RECORD_PAUSE_SHOW,

    NOTIFY_TASK_RECORD_START_STOP,

    NOTIFY_DRONE_UN_ACTIVATE,

    NOTIFY_TEMPERATURE_UNIT_CHANGE,
    /**
     * NOTIFY之前页面的 CodecSize Update
     */
    NOTIFY_CODEC_SIZE_CHANGE,

    /**
     * 像素尺寸和焦距更新
     */
    CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE,
    /**
     * japan 5G over
     */
    NOTIFY_JAPAN_DPS_5G_WARN,

    NOTIFY_REMOTE_ID_NOT_RUNNING,
    NOTIFY_CLOSE_REMOTE_ID_MISSION,

    NOTIFY_OBSTACLE_MODE, //障碍物躲避模式MODE

    REMOTE_ID_ABNORMAL,
    /**
     * Remote ID health is sent as two separate constants, so a receiver can act on the state with
     * no data attached.
     */
    REMOTE_ID_NORMAL,
}
