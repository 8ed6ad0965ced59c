package com.ixteto.common.mission;

public class IxtetoCoordinate3D {

    private float latitude;

    private float longitude;

    private float altitude;

    public IxtetoCoordinate3D(int arg0, int arg1, int arg2) {
    }

    public IxtetoCoordinate3D(double arg0, double arg1) {
    }

    public IxtetoCoordinate3D(double arg0, double arg1, float arg2) {
        this.latitude = arg2;
    }

    public IxtetoCoordinate3D(double arg0, double arg1, double arg2) {
    }

    public IxtetoCoordinate3D(double arg0, double arg1, int arg2) {
    }

    public IxtetoCoordinate3D() {
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
