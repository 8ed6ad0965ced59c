/*
 * Holds one vision-setting list entry: a fixed title and type code, plus a mutable string value
 * that starts empty and is replaced through setValue. The type codes are not consecutive: they run
 * 0 to 3, then 10 to 14, and 12 is declared after 13.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 *  * 类描述:视觉设置模块
 */

public class VisualSettingModule {

    private final String title;

    /**
     * This is the only mutable field, and setValue stores whatever it is given, including null.
     */
    private String value;

    private final int type;


    /**
     * 雷达系统
     */
    public static final int ENABLE_RADAR = 1;

    /**
     * 视觉避障
     */
    public static final int ENABLE_VISUAL_OBSTACLE_SYSTEM = 0;

    /**
     * 高级设置
     */
    public static final int ADVANCED_SETTING = 2;

    /**
     * 视觉灯光
     */
    public static final int VISUAL_LED = 3;

    /**
     * 下视定位
     */
    public static final int ENABLE_DOWNWARD_VISION_POSITIONING = 10;

    /**
     * 降落保护
     */
    public static final int ENABLE_LANDING_PROTECTION = 11;

    /**
     * 高度返航判定
     */
    public static final int ENABLE_GO_HOME_CHECK = 13;


    /**
     * 精准降落开关
     */
    public static final int ENABLE_ACCURATE_LANDING = 12;

    /**
     * SOA开关
     */
    public static final int ENABLE_SOA_CHECK = 14;

    /**
     * The type is stored exactly as passed; it is not checked against the constants below.
     */
    public VisualSettingModule(String title, int type) {
        this.type = type;
        this.title = title;
        this.value = "";
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
