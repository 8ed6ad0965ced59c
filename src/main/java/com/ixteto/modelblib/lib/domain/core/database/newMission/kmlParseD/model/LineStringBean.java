package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * The KML LineString of the route: its altitude mode and coordinates.
 */
public class LineStringBean {

    private String altitudeMode;
    private String coordinates;

    public String getAltitudeMode() {
        return altitudeMode;
    }

    public void setAltitudeMode(String altitudeMode) {
        this.altitudeMode = altitudeMode;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
