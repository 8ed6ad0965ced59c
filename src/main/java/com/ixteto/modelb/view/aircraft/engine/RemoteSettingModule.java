/*
 * Pairs an int type code with a display name to describe one remote-controller settings entry. The
 * static codes run from 0 to 6, and both fields are fixed at construction.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * * 类描述:遥控器设置模块
 */

public class RemoteSettingModule {

    /**
     * 操作杆校准
     */
    public static final int TYPE_CALIBRATE = 0;

    /**
     * 摇杆模式
     */
    public static final int TYPE_STICKMODE = 1;

    /**
     * 按键自定义
     */
    public static final int TYPE_BUTTON_CUSTOM = 2;

    /**
     * 绑定
     */
    public static final int TYPE_BIND = 3;


    /**
     * 绑定教官用遥控
     */
    public static final int TYPE_BIND_TEACHER_NOTE = 4;

    /**
     * 绑定学生用遥控
     */
    public static final int TYPE_BIND_STUDENT_NOTE = 5;

    /**
     * 自定义按键
     */
    public static final int TYPE_CUSTOM_BUTTON = 6;

    /**
     * Meant to hold one of the TYPE_ codes above, but the constructor stores any int without
     * checking it.
     */
    public final int type;

    public final String name;

    public RemoteSettingModule(int type, String name) {
        this.type = type;
        this.name = name;
    }

}
