/*
 * Holds one row of the mission list: its TaskListTypeEvo decides the view type through
 * getItemType, and the other fields carry display text, an icon resource id, a screenshot path and
 * an enabled flag read by MissionListAdapterEvo. The three constructors fill growing subsets of
 * fields, and anything not passed stays null, 0 or false.
 */
package com.ixteto.modelb.view.newMissionEvo.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskListMultiItemEvo implements MultiItemEntity {

    private String title;
    private int titleIcon;
    private String mapScreenshotPath;
    private String subTitle;
    /**
     * Set only through setIconEnabled, so it starts false and history-title icons bind disabled
     * until a caller enables them.
     */
    private boolean iconEnabled;
    private TaskListTypeEvo type;

    public TaskListMultiItemEvo(String title, TaskListTypeEvo type) {
        this.title = title;
        this.type = type;
    }

    public TaskListMultiItemEvo(String title, int titleIcon, TaskListTypeEvo type) {
        this.type = type;
        this.title = title;
        this.titleIcon = titleIcon;
    }

    public TaskListMultiItemEvo(String title, int titleIcon, String mapScreenshotPath, String subTitle,
                                TaskListTypeEvo type) {
        this.type = type;
        this.title = title;
        this.titleIcon = titleIcon;
        this.mapScreenshotPath = mapScreenshotPath;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getMapScreenshotPath() {
        return mapScreenshotPath;
    }

    public void setMapScreenshotPath(String mapScreenshotPath) {
        this.mapScreenshotPath = mapScreenshotPath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public TaskListTypeEvo getType() {
        return type;
    }

    public void setType(TaskListTypeEvo type) {
        this.type = type;
    }

    /**
     * Returns the enum's value, which must match a type registered in MissionListAdapterEvo; a
     * null type throws NullPointerException.
     */
    @Override
    public int getItemType() {
        return type.getValue();
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    public void setIconEnabled(boolean iconEnabled) {
        this.iconEnabled = iconEnabled;
    }
}
