/*
 * Holds the names of the preferences files and keys. SharedPreferencesStore keeps the drone and
 * home coordinates under the settings file name with the six location keys.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk;

public interface SpConst {
    // RTK 配置信息
    String SP_RTK                   = "sp_rtk";
    String SP_RTK_CUSTOM_HOST       = "host";
    String SP_RTK_CUSTOM_PORT       = "port";
    String SP_RTK_CUSTOM_USERNAME   = "userName";
    String SP_RTK_CUSTOM_PASSWORD   = "password";
    String SP_RTK_CUSTOM_MOUNT      = "mountPoint";
    String SP_RTK_CUSTOM_MOUNT_LIST = "mountList";

    // 设置配置信息
    String SP_SETTING_FILE_NAME      = "setting_config";
    /**
     * Each of these keys holds one coordinate as a Double.toString string, and a missing one is
     * read back as 0.
     */
    String SP_UPLOAD_DRONE_LOCATION_LAT      = "sp_upload_drone_location_lat";
    String SP_UPLOAD_DRONE_LOCATION_LNG      = "sp_upload_drone_location_lng";
    String SP_UPLOAD_DRONE_LOCATION_ALT      = "sp_upload_drone_location_alt";

    String SP_UPLOAD_HOME_LOCATION_LAT      = "sp_upload_home_location_lat";
    String SP_UPLOAD_HOME_LOCATION_LNG      = "sp_upload_home_location_lng";
    String SP_UPLOAD_HOME_LOCATION_ALT      = "sp_upload_home_location_alt";
}
