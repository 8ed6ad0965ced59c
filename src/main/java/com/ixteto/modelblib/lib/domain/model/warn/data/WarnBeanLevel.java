/*
 * Integer warning levels. The numbered ones run on a tens scale, from LEVEL_ONE at 10 up to
 * LEVEL_FIFTEEN at 150, and in-between values such as 45, 73 or 121 fall between two steps.
 * Declaration order does not follow value order, and some values are shared, so a level number
 * cannot always be mapped back to a single name.
 */
package com.ixteto.modelblib.lib.domain.model.warn.data;

public class WarnBeanLevel {

    /**
     * This has the same value as LEVEL_FIVE, so code that switches on the number sees the two as
     * one level.
     */
    public static final int BATTERY_LIMIT = 50;         //电池条件受限制
    public static final int UOM_NOT_ENABLE= 31;         //无资质飞行
    public static final int UOM_NOT_NETWORK= 32;        //已实名但未联网
    public static final int LEVEL_POINT_FIVE = 5;
    public static final int LEVEL_ONE = 10;
    public static final int LEVEL_TWO = 20;
    public static final int LEVEL_THREE = 30;
    public static final int LEVEL_FOUR = 40;            //IMU BATTERY飞行器电池温度过低,电量过低
    public static final int LEVEL_FOUR_FIVE = 45;       //转悬停
    public static final int LEVEL_FOURTEEN = 46;        //飞机自查
    public static final int LEVEL_FIVE = 50;
    public static final int LEVEL_FIVE_FIVE = 55;
    public static final int LEVEL_SIX = 60;
    public static final int LEVEL_SEVEN = 70;
    public static final int LEVEL_SEVEN_ONE = 71;
    public static final int LEVEL_SEVEN_TWO = 72;
    public static final int LEVEL_SEVEN_THREE = 73;      //RC电池自查
    public static final int LEVEL_SEVEN_FOUR = 74;
    public static final int LEVEL_SEVEN_FIVE = 75;
    public static final int LEVEL_SEVEN_SIX = 76;
    public static final int LEVEL_EIGHT = 80;
    public static final int LEVEL_NINE = 90;

    //遥控器超出日落后飞行警告提示 两个档位
    public static final int LEVEL_NINE_FIVE = 95;

    public static final int LEVEL_TEN = 100;
    public static final int LEVEL_ELEVEN = 110;
    public static final int LEVEL_TWELVE = 120;

    public static final int LEVEL_TWELVE_ONE = 121;
    public static final int LEVEL_TWELVE_FIVE = 125;
    public static final int LEVEL_THIRTEEN = 130;
    public static final int LEVEL_FIFTEEN = 150;

    //电子围栏 Warning Area 类型
    public static final int LEVEL_WARNING_AREA = 47;        //EMCAUA

    /**
     * At 81 this sits between LEVEL_EIGHT at 80 and LEVEL_NINE at 90.
     */
    public static final int LEVEL_HEIGHT_EXCEEDS_LAW_HEIGHT = 81;

    public static final int GNSS_SIGNAL_WEAK = 48;

    /**
     * This uses the same 47 as LEVEL_WARNING_AREA above, so the two cannot be told apart by value.
     */
    public static final int LEVEL_REMOTE_ID_WARN = 47;//alert
    public static final int LEVEL_REMOTE_ID_INVALID = 141;//havaIssue = 14
}
