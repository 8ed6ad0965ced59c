/*
 * Fields have getters only; getCoordinate returns the held object itself, so callers share it.
 */
package com.ixteto.common.flycontroller;

import com.ixteto.common.mission.IxtetoCoordinate3D;

/**
 * The aircraft's GPS position, satellite count and signal strength.
 */
public class GPSInfo {

    private IxtetoCoordinate3D coordinate;

    private int gpsCount;

    private int satelliteStrength;

    public IxtetoCoordinate3D getCoordinate() {
        return coordinate;
    }

    public int getGpsCount() {
        return gpsCount;
    }

    public int getSatelliteStrength() {
        return satelliteStrength;
    }
}
