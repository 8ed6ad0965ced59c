package com.ixteto.modelblib.lib.domain.model.map.data;

/**
 * A route arrow from the planner: its position and, in radius, the rotation in degrees to draw it
 * with.
 */
public class IxtetoMarker {

    private final double latitude;

    private final double longitude;

    private final float altitude;

    private final float radius;

    public IxtetoMarker(double latitude, double longitude, float altitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }
}
