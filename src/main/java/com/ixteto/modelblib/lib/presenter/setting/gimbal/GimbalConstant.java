/*
 * Integer limits for the gimbal EXP value, inclusive from 1 to 100, and numeric gimbal mode codes,
 * with 0 left for an unknown mode.
 */
package com.ixteto.modelblib.lib.presenter.setting.gimbal;

/**
 * 云台常量
 */

public class GimbalConstant {
    public static final int MAX_GIMBAL_EXP = 100;
    public static final int MIN_GIMBAL_EXP = 1;

    //云台模式
    public static final int GIMBAL_MODE_UNKNOWN = 0;
    public static final int GIMBAL_MODE_FOLLOW = 1;
    public static final int GIMBAL_MODE_FPV = 2;
}
