/*
 * Constant strings naming entries and a file in SharedPreferences, plus one int value, shared by
 * the code that reads and writes through SharedPreferencesStore. The string values, not the
 * constant names, are what actually get stored, so changing a value leaves data saved under the
 * old text unreachable. Interface fields are implicitly public static final, and these
 * compile-time constants are inlined into callers, so a changed value reaches only classes that
 * are recompiled.
 */
package com.ixteto.modelblib.util;

public interface SpConst {
    /**
     * Keys are case-sensitive: uppercase values such as this one are distinct from any lowercase
     * spelling of the same words.
     */
    String SP_FCC_MODE_ENABLE = "SP_FCC_MODE_ENABLE";
    String SP_RTK = "sp_rtk";
    String SP_RTK_CONNECT_MODE = "sp_rtk_connect_mode";
    String SP_RTK_MOUNT_NAME = "sp_rtk_mount_name";
    String SP_RTK_CUSTOM_STATE = "sp_rtk_custom_state";
    String SP_RTK_ACCOUNT = "SP_RTK_ACCOUNT";
    String SP_RTK_HIS_ACCOUNT = "SP_RTK_HIS_ACCOUNT";
    /**
     * These six values carry no "sp_" prefix, so in any file that also holds another key with the
     * same text, such as "password", both would read and write one shared entry.
     */
    String SP_RTK_CUSTOM_MOUNT = "mountPoint";
    String SP_RTK_CUSTOM_PORT = "port";
    String SP_RTK_CUSTOM_HOST = "host";
    String SP_RTK_CUSTOM_PASSWORD = "password";
    String SP_RTK_CUSTOM_USERNAME = "userName";
    String SP_RTK_CUSTOM_MOUNT_LIST = "mountList";
    String SP_LAST_EXP_VALUE = "sp_last_exp_value";
    String SP_LAST_RC_VALUE = "sp_last_rc_value";

    String SP_REMEBER_ACC_AND_PSW = "sp_remeber_acc_and_psw";
    String SP_EVTALIX_UTM_TOKEN = "sp_evtalix_utm_token";
    String SP_AIRDATA_TOKEN = "sp_airdata_token";
    String SP_RTK_INACTIVE = "SP_RTK_INACTIVE";
    String SP_RTK_INACTIVE_STATE = "SP_RTK_INACTIVE_STATE";

    /**
     * The stored text does not always mirror the constant name; here it reads "guidance" where the
     * name says DIALOG, so search stored data by value, not by name.
     */
    String SP_DYNAMIC_TRACKING_DIALOG_DO_NOT_SHOW = "sp_dynamic_tracking_guidance_do_not_show";
    String SP_WAYPOINT_MISSION_GUIDANCE_DO_NOT_SHOW = "sp_mission_waypoint_guidance_do_not_show";
    String SP_GESTURE_MISSION_GUIDANCE_DO_NOT_SHOW = "sp_gusture_guidance_do_not_show";
    String SP_ORBIT_MISSION_GUIDANCE_DO_NOT_SHOW = "sp_mission_orbit_guidance_do_not_show";
    String SP_VIEW_POINT_MISSION_GUIDANCE_DO_NOT_SHOW = "sp_view_point_guidance_do_not_show";
    String SP_MANUAL_FLIGHT_GUIDANCE_DO_NOT_SHOW = "sp_manual_flight_guidance_do_not_show";
    String SP_MANUAL_TIMELAPSE_GUIDANCE_DO_NOT_SHOW = "sp_manual_timelapse_guidance_do_not_show";
    String SP_ORBIT_TIMELAPSE_GUIDANCE_DO_NOT_SHOW = "sp_orbit_timelapse_guidance_do_not_show";
    String SP_DYNAMIC_TRACKING_MISSION_GUIDANCE_DO_NOT_SHOW = "sp_dynamic_tracking_mission_guidance_do_not_show";
    String SP_DYNAMIC_TRACKING_PARALLEL_GUIDANCE_DO_NOT_SHOW = "sp_dynamic_tracking_parallel_guidance_do_not_show";
    String SP_DYNAMIC_TRACKING_LOCKED_GUIDANCE_DO_NOT_SHOW = "sp_dynamic_tracking_locked_guidance_do_not_show";


    String SP_EXECUTE_MISSION_TYPE = "sp_execute_mission_type";

    String SP_CAMERA_GENERAL_SETTING_GRID_TYPE = "sp_camera_general_setting_grid_type";
    String SP_CAMERA_GENERAL_SETTING_CENTER_POINT_TYPE = "sp_camera_general_setting_center_point_type";
    String SP_CAMERA_GENERAL_SETTING_AF_ASSIST_FOCUS = "sp_camera_general_setting_af_assist_focus";
    String SP_CAMERA_GENERAL_SETTING_MF_ASSIST_FOCUS = "sp_camera_general_setting_mf_assist_focus";
    String SP_CAMERA_GENERAL_SETTING_EXPOSURE_ENABLE = "sp_camera_general_setting_exposure_enable";
    String SP_CAMERA_GENERAL_SETTING_HISTOGRAM_ENABLE = "sp_camera_general_setting_histogram_enable";
    /**
     * The value ends in "mechanical_shutter" while the name says SHUTTER_MODE; the value is the
     * key actually saved.
     */
    String SP_CAMERA_GENERAL_SETTING_SHUTTER_MODE = "sp_camera_general_setting_mechanical_shutter";
    String VIDEO_LINK_STATE = "VIDEO_LINK_STATE";
    String SP_FACTORY_SUPPORT = "sp_factory_support";
    String SP_UDP_ALBUM_SN = "sp_udp_album_sn";

    String SP_USER_AGREEMENT = "sp_user_agreement";
    String SP_PERSONAL_CENTER_ACTCODE = "sp_personal_center_actcode";
    String SP_PERSONAL_CENTER_NAME = "sp_personal_center_name";
    String SP_PERSONAL_CENTER_PRODUCT_BIND_EMAIL = "sp_personal_center_product_bind_email";
    String SP_PERSONAL_CENTER_PRODUCT_SN = "sp_personal_center_product_sn";
    String SP_PERSONAL_CENTER_PRODUCT_BIND_SN = "sp_personal_center_product_bind_sn";
    /**
     * SharedPreferencesStore writes and reads these three keys together in SP_SETTING_FILE_NAME,
     * each holding a double as a decimal string.
     */
    String SP_UPLOAD_DRONE_LOCATION_LAT = "sp_upload_drone_location_lat";
    String SP_UPLOAD_DRONE_LOCATION_LNG = "sp_upload_drone_location_lng";
    String SP_UPLOAD_DRONE_LOCATION_ALT = "sp_upload_drone_location_alt";
    /**
     * A separate triple from the drone keys above, so home and drone locations are saved
     * independently.
     */
    String SP_UPLOAD_HOME_LOCATION_LAT = "sp_upload_home_location_lat";
    String SP_UPLOAD_HOME_LOCATION_LNG = "sp_upload_home_location_lng";
    String SP_UPLOAD_HOME_LOCATION_ALT = "sp_upload_home_location_alt";
    String SP_PERSONAL_CENTER_DO_NOT_SHOW = "sp_personal_center_do_not_show";
    String SP_PERSONAL_CENTER_FIRST_NAME = "sp_personal_center_first_name";
    String SP_PERSONAL_CENTER_IXTETO_ID = "sp_personal_center_ixteto_id";
    String SP_PERSONAL_CENTER_COUNTRY = "sp_personal_center_country";
    String SP_PERSONAL_CENTER_COUNTRY_FLAG = "sp_personal_center_country_flag";
    String SP_PERSONAL_CENTER_PROVINCE = "sp_personal_center_province";
    String SP_PERSONAL_CENTER_CITY = "sp_personal_center_city";
    String SP_PERSONAL_CENTER_ADDRESS = "sp_personal_center_address";
    String SP_PERSONAL_CENTER_GENDER = "sp_personal_center_gender";
    String SP_PERSONAL_CENTER_IMAGE_URL = "sp_personal_center_image_url";
    String SP_PERSONAL_CENTER_CODE = "sp_personal_center_code";
    String SP_LANGUAGE = "sp_language";
    String SP_BATTERY_TIPS = "sp_install_battery_tips";
    String SP_TEMPERATURE_UNIT = "sp_temperature_unit";
    String SP_HAS_SWITCHED_MAP = "sp_has_switched_map";
    String SP_SWITCH_MAP = "sp_switch_map";
    String SP_FIRST_LOAD_MAP = "sp_first_load_map";
    String SP_MAP_FETCH_COUNTRY = "sp_map_fetch_country";
    String SP_MAP_FETCH_COUNTRY_TIME = "sp_map_fetch_country_time";
    String SP_MAP_FETCH_COUNTRY_TIME_ZONE_ID = "sp_map_fetch_country_time_zone_id";
    String SP_MAP_MODEL_TYPE = "sp_map_model_type";
    String SP_MAP_SETTING = "sp_map_setting";
    String SP_MAP_TYPE = "sp_map_type";
    String SP_ZOOM_MULTIPLE = "SP_ZOOM_MULTIPLE";
    String SP_PILOT_ID = "SP_PILOT_ID";
    String SP_SELF_ID = "SP_SELF_ID";

    String SP_KEY_JP_DRONE_ID = "SP_KEY_JP_DRONE_ID";
    String SP_KEY_JP_DATA_BLOCK = "SP_KEY_JP_DATA_BLOCK";
    String SP_KEY_COUNTRY = "SP_KEY_COUNTRY";
    String SP_KEY_USER_COUNTRY = "SP_KEY_USER_COUNTRY";
    String SP_KEY_MODIFY_COUNTRY_CODE = "SP_KEY_MODIFY_COUNTRY_CODE";
    String SP_IS_INSIDE_CHINA = "sp_is_inside_china";
    String SP_IS_INSIDE_HK = "sp_is_inside_hk";
    String SP_IS_SN_NEED_LATER_TIPS = "sp_is_sn_need_later_tips";
    /**
     * Unlike its neighbours, this value lacks the "sp_" prefix; the constant name does not reflect
     * the stored text.
     */
    String SP_NAV_CMD_AIRCRAFT_RTK_ENABLE = "nav_cmd_aircraft_rtk_enable";
    String SP_NAV_CMD_LET_NET_ENABLE = "sp_nav_cmd_let_net_enable";
    String SP_EVTALIX_TOKEN = "sp_evtalix_token";
    String SP_VISUAL_VIEWPOINT = "sp_visual_view_point";
    String SP_PLAY_RADAR_VOICE = "SP_PLAY_RADAR_VOICE";
    String SP_IS_NEED_SHOW_GIMBAL_ROLL_ADJUST_VIEW = "sp_is_need_show_gimbal_roll_adjust_view";

    String SP_VOICE_ASSISTANT = "sp_voice_assistant";
    String SP_SPEECH = "sp_speech";
    String SP_SEARCHLIGHT = "sp_searchlight";
    String SP_SEARCHLIGHT_STRENGTH = "sp_searchlight_strength";
    /**
     * Stored as the short text "sp_volume", not a searchlight-prefixed key like the two entries
     * above.
     */
    String SP_SEARCHLIGHT_VOLUME = "sp_volume";
    String SP_DATA_PASSWORD_PROTECTED_STATE = "sp_data_password_protected_state";
    String SP_DATA_PASSWORD_PROTECTED = "sp_data_password_protected";
    String SP_VISUAL_REALITY_SETTING_TELEMETRY = "sp_visual_reality_setting_telemetry";
    String SP_VISUAL_REALITY_SETTING_ZOOM = "sp_visual_reality_setting_zoom";
    String SP_VISUAL_REALITY_SETTING_DX = "sp_visual_reality_setting_dx";
    String SP_VISUAL_REALITY_FISRT_TIME_USE = "sp_visual_reality_first_time_use";
    String SP_DRONELOGBOOK_DES_PSW = "sp_dronelogbook_des_psw";
    String SP_DRONELOGBOOK_ACC = "sp_dronelogbook_acc";

    String SP_ADSB_RECEIVE_DATA = "sp_adsb_receive_data";
    /**
     * Stored as "is_offline_map", so it would not appear in a search for the usual "sp_" prefix.
     */
    String SP_KEY_OFFLINE_MAP = "is_offline_map";
    String SDCARD_PERMISSION_NOTE_KEY = "sdcard_permission_note_key";
    String HISTOGRAM_WINDOW_POSITION_X_KEY = "histogram_window_position_x_key";
    String HISTOGRAM_WINDOW_POSITION_Y_KEY = "histogram_window_position_y_key";

    /**
     * The only non-String member: it is a value, not a key, and passes through getInt or saveInt
     * like any other int.
     */
    int SP_RTK_CONNECT_MODE_DEFAULT_VALUE = 0;
    String SP_FIRMWARE_UPGRADE_UPDATE_DATE = "sp_firmware_upgrade_date";
    String SP_FIRMWARE_UPGRADE_UNCOMPRESS_TIME = "sp_firmware_uncompress_time";
    /**
     * A file name passed to getSharedPreferences, not a key; SharedPreferencesStore keeps the
     * upload location triples in this file.
     */
    String SP_SETTING_FILE_NAME = "setting_config";
    String SP_SETTING_BEGINNER_MODE_NO_GPS_TAKE_OFF = "sp_setting_beginner_mode_no_gps_take_off";
    String SP_SETTING_BEGINNER_MODE_CLOSE_NOTE = "sp_setting_beginner_mode_close_note";
    /**
     * The stored key is "sp_setting_video_decoder", not text derived from the constant name.
     */
    String SP_SETTING_HARDWARE_DECODING_ENABLE = "sp_setting_video_decoder";
    String SP_SETTING_GUIDE_NOT_SHOW = "sp_setting_guide_not_show";
    String SP_SETTING_PARAM_UNIT_EN = "sp_setting_param_unit_en";

    String SP_KEY_VIDEO_CACHE_STATE = "SP_KEY_VIDEO_CACHE_STATE";
    String SP_AUTO_CONNECT_RTK = "SP_AUTO_CONNECT_RTK";
    String SP_PANORAMIC_NO_TIP_DIALOG = "sp_panoramic_no_tip_dialog";
    String SP_SHOW_DSP_DEBUG = "sp_show_dsp_debug";
    String SP_DRONELOGBOOK_SERVICE_ADDRESS = "SP_DRONELOGBOOK_SERVICE_ADDRESS";

    // 测试log
    String SP_SHOW_ELOG_DEBUG = "sp_show_elog_debug";

    String SP_LOGIN_TYPE = "sp_login_type";

    /**
     * The value repeats the constant name in uppercase and has no "sp_" prefix, like
     * LIVE_RTMP_ADDRESS below.
     */
    String LIVE_SWITCH = "LIVE_SWITCH";

    String LIVE_RTMP_ADDRESS = "LIVE_RTMP_ADDRESS";

    String SP_LIVE = "sp_live";

}
