package com.ixteto.modelblib.lib.presenter.remoteControl;

/**
 * Events a remote-controller button can trigger in the app. receiveEvent maps each physical button
 * to one of these.
 */
public enum RemoteControlEvents {
    // 自定义轮-左滚
    CAMERA_SETTING_LEFT_SCROLL,
    // 自定义轮-右滚
    CAMERA_SETTING_RIGHT_SCROLL,
    // 自定义轮-按下
    CAMERA_SETTING_CLICK,
    // 设置界面返回
    CAMERA_SETTING_BACK,
    // AE
    AE_LOCK_UNLOCK,
    // 云台快速调中
    GIMBAL_ANGLE,
    // OA 开关
    OA_OPEN_CLOSE,
    // 地图切换主视频
    MAP_FPV_SWITCH,
    // 加速模式
    ACCELERATE_MODE,

    ZOOM,
    // 曝光
    EXPOSURE,

    ATTI,

    /**
     * Fallback for unmapped buttons and functions. receiveEvent still broadcasts it.
     */
    UNKNOWN;
}
