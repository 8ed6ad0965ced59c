package com.ixteto.modelblib.lib.domain.model.mission.bean;

/**
 * A saved waypoint file in the file list, and whether it is ticked.
 */
public class MissionFileBean {

    private String name;
    private boolean checkState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

}
