package com.ixteto.modelb.view.newMission.setting.model;

/**
 * One choice of a CommonRecycleView: the value it stands for (an action type's value), the name
 * shown, and whether it is the selected one.
 */
public class MissionActionItem {

    private int type;
    private String name;
    private boolean selected;

    public MissionActionItem(int type, String name, boolean selected) {
        this.type = type;
        this.name = name;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "MissionActionItem{type=" + type + ", name='" + name + "', selected=" + selected + '}';
    }
}
