/*
 * Groups integer height bounds as public static fields. None is final, so any caller may reassign
 * them at runtime, and every later reader sees the new value.
 */
package com.ixteto.modelblib.lib.presenter.setting;

public class AircraftSettingConstant {

    public static int MIN_FLY_HEIGHT = 30;//返航高度和限高的最小高度
    public static int WARN_FLY_HEIGHT = 120;
    public static int WARN_FLY_HEIGHT_MPH = 400;
    public static int MIN_GO_HOME_HEIGHT = 25;//无法返航告警高度

    public static int MAX_FLY_HEIGHT = 800;//返航高度和限高的最大高度
    public static int MAX_GO_HOME_HEIGHT = 800;
    public static int MAX_FLY_HEIGHT_HK = 800; //HK 返航高度和限高的最大高度
    public static int MAX_GO_HOME_HEIGHT_HK = 800;

}
