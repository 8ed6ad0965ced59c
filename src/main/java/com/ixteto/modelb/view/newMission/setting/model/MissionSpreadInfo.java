package com.ixteto.modelb.view.newMission.setting.model;

/**
 * One pager page: an image resource id and two string resource ids, which ImageDisplayAdapter
 * resolves when it shows the page.
 */
public class MissionSpreadInfo {

    private int iconId;
    private int topTips;
    private int bottomTips;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getTopTips() {
        return topTips;
    }

    public void setTopTips(int topTips) {
        this.topTips = topTips;
    }

    public int getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(int bottomTips) {
        this.bottomTips = bottomTips;
    }
}
