/*
 * Carries the drone type string and a height bean, nested under the document-level extended data
 * and filled by Gson from keys named droneType and droneHeight.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

public class DroneInfoBean {

    private String droneType;
    private DroneHeightBean droneHeight;

    public String getDroneType() {
        return droneType;
    }

    public void setDroneType(String droneType) {
        this.droneType = droneType;
    }

    public DroneHeightBean getDroneHeight() {
        return droneHeight;
    }

    public void setDroneHeight(DroneHeightBean droneHeight) {
        this.droneHeight = droneHeight;
    }
}
