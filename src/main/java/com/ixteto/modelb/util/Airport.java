package com.ixteto.modelb.util;

/**
 * An airport near the drone, from NoFlyZoneData: its row index as id, its position and its type,
 * which sets the radii of the no-fly and height-limit circles drawn around it.
 */
public class Airport {

    private int id;
    private double lat;
    private double lng;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
