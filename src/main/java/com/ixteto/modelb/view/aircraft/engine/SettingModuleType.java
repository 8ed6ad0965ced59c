package com.ixteto.modelb.view.aircraft.engine;

/**
 *  * 类描述:飞行器设置模块类型
 */

public enum SettingModuleType {
    /**
     * ordinal() follows declaration order; adding an entry in the middle renumbers the rest.
     */
    AircraftStatus,//飞行器状态
    FlightController,//飞行器控制器
    RTK,// RTK
    VisualNavigation,//视觉导航
    RemoteController,//遥控器
    DSP,
    AircraftBattery,//电池
    Gimbal,//云台
    General,//通用
    Live,//直播
    Cert_Mask,//认证码
    Megaphone,//扩音喇叭
    Cast,//专业录播
    FOU,//投放
    POWER_GRID_4G,//电网4G
    Safety
}
