package com.ixteto.modelblib.lib.domain.model.map.data;

/**
 * A route point with the heading (radians, from the route planner) the drone holds there.
 */
public class DirectionLatLng extends IxtetoLatLng {

    private double degree;

    public DirectionLatLng(double latitude, double longitude, double direction) {
        super(latitude, longitude);
        this.degree = direction;
    }

    public double getDegree() {
        return degree;
    }
}
