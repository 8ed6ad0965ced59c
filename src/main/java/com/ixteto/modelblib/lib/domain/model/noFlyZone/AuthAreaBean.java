package com.ixteto.modelblib.lib.domain.model.noFlyZone;

/**
 * An area the user is authorised to fly in although it lies in a no-fly zone: a circle of radius
 * metres around lat, lng.
 */
public class AuthAreaBean {

    private double lat;

    private double lng;

    private int radius;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadius() {
        return radius;
    }
}
