/*
 * Carries the current mission identifier and always reports success with error code 0.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import com.google.gson.annotations.SerializedName;

public class CurrentMissionGuidInfo implements CommandInfoInternal {

    /**
     * Gson fills this field from the JSON key mission_guid; it stays null if that key is absent.
     */
    @SerializedName("mission_guid")
    private String currentMissionGuid;

    public String getCurrentMissionGuid() {
        return currentMissionGuid;
    }

    public void setCurrentMissionGuid(String currentMissionGuid) {
        this.currentMissionGuid = currentMissionGuid;
    }

    @Override
    public int errorCode() {
        return 0;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
