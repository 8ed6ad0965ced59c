/*
 * Mutable point whose three constructors leave any part not given at zero; the setters can change
 * any axis later.
 */
package com.ixteto.common.mission;

/**
 * A point: latitude and longitude in degrees, altitude in metres.
 */
public class IxtetoCoordinate3D {

    private double latitude;

    private double longitude;

    private double altitude;

    public IxtetoCoordinate3D() {
    }

    /**
     * This form leaves altitude at 0.0, so the point sits at zero altitude rather than an unknown
     * one.
     */
    public IxtetoCoordinate3D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public IxtetoCoordinate3D(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Prints the values in latitude, longitude, altitude order. For example, new
     * IxtetoCoordinate3D(1.5, 2.0) prints IxtetoCoordinate3D{1.5, 2.0, 0.0}.
     */
    @Override
    public String toString() {
        return "IxtetoCoordinate3D{" + latitude + ", " + longitude + ", " + altitude + "}";
    }
}
