/*
 * Integer IDs for the items of a pre-flight self-check, from compass and flight mode through
 * remote ID. They are numbered 0 to 12 with no gaps or repeats.
 */
package com.ixteto.modelblib.lib.domain.model.warn.data;

public class SelfCheckingItemID {
    public static final int COMPASS = 0;//指南针
    public static final int FLIGHT_MODE = 1;//飞行模式
    public static final int IMU = 2;

    public static final int RC_MODE = 3;
    public static final int RC_BATTERY = 4;//内置电池

    public static final int AIRCRAFT_BATTERY = 5;//机身电池

    public static final int AB_TEMPERATURE = 6;//A/B电池温度

    public static final int DSP = 7;


    public static final int GIMBAL_STATUS = 8;
    public static final int REMAINING_SD_CAPACITY = 9;
    public static final int REMAINING_FLASH_CAPACITY = 10;
    public static final int REMOTE_ID = 11;

    /**
     * This is the highest ID in use, so a new item would take 13.
     */
    public static final int REMOTE_ID_MISSION_MSG = 12;
}
