package com.ixteto.modelblib.lib.domain.model.noFlyZone;

/**
 * An area the user is authorised to fly in although it lies in a no-fly zone: a circle of radius
 * metres around lat, lng, with its name and height limit.
 */
public class AuthAreaBean {

    private double lat;

    private double lng;

    private int radius;

    private String name;

    private int height;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadius() {
        return radius;
    }

    public String getName() {
        return name;
    }

    /** Height limit in the area, metres. */
    public int getHeight() {
        return height;
    }
}
