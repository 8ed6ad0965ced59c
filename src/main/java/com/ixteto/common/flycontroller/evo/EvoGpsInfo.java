/*
 * Read-only view of the aircraft's GPS data: fix type, satellite and GPS counts, position and
 * altitudes, accuracy figures, and north, east and down velocity components with a validity flag.
 */
package com.ixteto.common.flycontroller.evo;

/**
 * 飞机GPS信息
 */
public interface EvoGpsInfo {
    int getFixType();

    int getSatellitesVisible();

    double getAltitude();

    double getLatitude();

    double getLongitude();

    float getHeightMeanSeaLevel();

    int getGpsCount();

    int getGpsLevel();

    int getHorizontalAccuracy();

    int getVerticalAccuracy();

    int getSpeedAccuracy();

    int getGPSSpeed();

    int getVelocityNorth();

    int getVelocityEast();

    int getVelocityDown();

    int getVelNedValid();
}
