/*
 * Holds the display data for one row of a multi-type task list: a title, an optional subtitle,
 * title and background icon resource ids, a map screenshot path and an icon-enabled flag. It also
 * holds a TaskListType whose value the list adapter reads through getItemType to choose the row's
 * layout. Each constructor fills only the fields its row kind uses, and the rest keep Java
 * defaults (null strings, 0 ids, false).
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskListMultiItem implements MultiItemEntity {

    private int bgIcon;
    private String title;
    private String subTitle;
    private String mapScreenshotPath;
    private int titleIcon;
    private boolean iconEnabled;
    /**
     * Must be set, by a constructor or setType, before getItemType is called, because that method
     * dereferences it.
     */
    private TaskListType type;

    public TaskListMultiItem() {
    }

    public TaskListMultiItem(String title, TaskListType type) {
        this.title = title;
        this.type = type;
    }

    public TaskListMultiItem(String title, int titleIcon, TaskListType type) {
        this.type = type;
        this.title = title;
        this.titleIcon = titleIcon;
    }

    public TaskListMultiItem(String title, int titleIcon, TaskListType type, int bgIcon) {
        this.type = type;
        this.title = title;
        this.titleIcon = titleIcon;
        this.bgIcon = bgIcon;
    }

    public TaskListMultiItem(String title, int titleIcon, String mapScreenshotPath, String subTitle, TaskListType type) {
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

    public String getMapScreenshotPath() {
        return mapScreenshotPath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public TaskListType getType() {
        return type;
    }

    public void setType(TaskListType type) {
        this.type = type;
    }

    /**
     * Turns this item into its view type through the enum's numeric value, which the multi-item
     * adapter uses to pick the row layout.
     */
    @Override
    public int getItemType() {
        return type.getValue();
    }

    /**
     * Package-private, so only code in this adapter package reads the flag.
     */
    boolean isIconEnabled() {
        return iconEnabled;
    }

    public void setIconEnabled(boolean iconEnabled) {
        this.iconEnabled = iconEnabled;
    }

    public int getBgIcon() {
        return bgIcon;
    }

    public void setBgIcon(int bgIcon) {
        this.bgIcon = bgIcon;
    }
}
