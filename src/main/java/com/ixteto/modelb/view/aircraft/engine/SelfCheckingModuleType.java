package com.ixteto.modelb.view.aircraft.engine;

/**
 *  * 类描述:自检模块类型
 */

public enum SelfCheckingModuleType {
    /**
     * Entries have no explicit codes. ordinal() follows declaration order, so inserting an entry
     * renumbers every entry after it.
     */
    FLIGHT_STATUS,//飞行状态    TITLE_STATUS
    COMPASS,//罗盘    COMPASS
    FLIGHT_MODE,//飞行模式
    IMU,//    IMU
    ESC,//    ESC
    VISION_SENSORS,//    VISION_SENSORS
    RC_MODE,//遥控模式
    RC_BATTERY,//遥控电池    RC_BATTERY
    AIRCRAFT_BATTERY,//飞行器电池    TITLE_AIRCRAFT
    AB_TEM,//电池温度
    DSP,//  飞行器DSP
    GIMBAL_STATUS,//云台状态    TITLE_PTZ_STATUS
    REMAINING_SD_CAPACITY,//卡余量    TITLE_PTZSD_REMAINING
    REMAINING_FLASH_CAPACITY,//飞行器余量    TITLE_PTZFU_REMAINING
    REMOTE_ID,
    REMOTE_ID_MISSION_MSG
}
