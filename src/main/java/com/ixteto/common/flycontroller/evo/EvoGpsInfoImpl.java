/*
 * Read-only implementation of EvoGpsInfo with sixteen private fields, one behind each interface
 * getter. The class has no setters and no constructor arguments, and nothing in it writes the
 * fields, so a freshly constructed instance reports zero for every value.
 */
package com.ixteto.common.flycontroller.evo;

/**
 * The GPS part of the flight controller's report, as the aircraft sends it.
 */
public class EvoGpsInfoImpl implements EvoGpsInfo {

    private int fixType;

    private int satellitesVisible;

    /**
     * Altitude, latitude and longitude are doubles, heightMeanSeaLevel is a float and every other
     * field is an int. The ints carry no unit or scale in this class.
     */
    private double altitude;

    private double latitude;

    private double longitude;

    private float heightMeanSeaLevel;

    private int gpsCount;

    private int gpsLevel;

    private int horizontalAccuracy;

    private int verticalAccuracy;

    private int speedAccuracy;

    private int gpsSpeed;

    /**
     * North, east and down components make up one velocity vector, and velNedValid sits beside
     * them as a separate int rather than a boolean.
     */
    private int velocityNorth;

    private int velocityEast;

    private int velocityDown;

    private int velNedValid;

    @Override
    public int getFixType() {
        return fixType;
    }

    @Override
    public int getSatellitesVisible() {
        return satellitesVisible;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public float getHeightMeanSeaLevel() {
        return heightMeanSeaLevel;
    }

    @Override
    public int getGpsCount() {
        return gpsCount;
    }

    @Override
    public int getGpsLevel() {
        return gpsLevel;
    }

    @Override
    public int getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    @Override
    public int getVerticalAccuracy() {
        return verticalAccuracy;
    }

    @Override
    public int getSpeedAccuracy() {
        return speedAccuracy;
    }

    /**
     * The accessor is spelled getGPSSpeed to match the interface, while the field it reads is
     * gpsSpeed.
     */
    @Override
    public int getGPSSpeed() {
        return gpsSpeed;
    }

    @Override
    public int getVelocityNorth() {
        return velocityNorth;
    }

    @Override
    public int getVelocityEast() {
        return velocityEast;
    }

    @Override
    public int getVelocityDown() {
        return velocityDown;
    }

    @Override
    public int getVelNedValid() {
        return velNedValid;
    }
}
