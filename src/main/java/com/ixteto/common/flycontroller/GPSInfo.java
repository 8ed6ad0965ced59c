package com.ixteto.common.flycontroller;

import com.ixteto.common.mission.IxtetoCoordinate3D;

/**
 * The aircraft's GPS fix: position and the number of satellites in use.
 */
public class GPSInfo {

    private IxtetoCoordinate3D coordinate;

    private int gpsCount;

    /**
     * Signal strength of the fix, 0-100.
     */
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
