/*
 * Immutable entry for one row of the aircraft settings menu, holding its type, title and icon as
 * given, with no null checks.
 */
package com.ixteto.modelb.view.aircraft.engine;

import android.graphics.drawable.Drawable;

/**
 * 类描述:飞行器设置左侧列表的一项(类型、标题、图标)
 */
public class SettingModule {
    private final SettingModuleType type;
    private final String name;
    private final Drawable icon;

    public SettingModule(SettingModuleType type, String name, Drawable icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public SettingModuleType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
