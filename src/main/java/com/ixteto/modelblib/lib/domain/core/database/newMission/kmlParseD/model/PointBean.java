/*
 * Keeps the coordinate text unparsed; splitting it into numbers is left to whoever reads it.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * A KML Point; coordinates are "longitude,latitude,height".
 */
public class PointBean {

    private String coordinates;

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
