package com.ixteto.modelblib.lib.presenter.newMission.model;

import com.ixteto.modelblib.lib.presenter.newMission.enums.CameraItemType;

/**
 * A row of the camera menu in the mission screens: which setting, its shown value, its position
 * in the list and whether it is selected.
 */
public class CameraEditBean {

    private final CameraItemType type;

    private String value;

    private final int index;

    private boolean selected;

    public CameraEditBean(CameraItemType type, String value, int index) {
        this.type = type;
        this.value = value;
        this.index = index;
    }

    public CameraItemType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
