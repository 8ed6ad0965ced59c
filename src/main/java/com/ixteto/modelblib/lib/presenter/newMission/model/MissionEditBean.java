/*
 * One mutable menu row. The constructors differ only in whether they set index or enable. The
 * selected and open flags start false, and only their setters change them.
 */
package com.ixteto.modelblib.lib.presenter.newMission.model;

import com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType;

/**
 * A row of the mission editor's menus: which setting, its shown value, the waypoint or POI it
 * belongs to (index), and whether it is selected, expanded or enabled.
 */
public class MissionEditBean {

    private EditItemType type;

    private String value;

    /**
     * Stays -1 unless the index constructor sets it. There is no setter, so the index is fixed
     * once the row is built.
     */
    private int index = -1;

    private boolean selected;

    private boolean open;

    /**
     * True unless the second constructor passes false. The index constructor chains to the first
     * constructor, so a row built with an index always starts enabled.
     */
    private boolean enable = true;

    public MissionEditBean(EditItemType type, String value) {
        this.type = type;
        this.value = value;
    }

    public MissionEditBean(EditItemType type, String value, boolean enable) {
        this.type = type;
        this.value = value;
        this.enable = enable;
    }

    public MissionEditBean(EditItemType type, String value, int index) {
        this(type, value);
        this.index = index;
    }

    public EditItemType getType() {
        return type;
    }

    public void setType(EditItemType type) {
        this.type = type;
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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
