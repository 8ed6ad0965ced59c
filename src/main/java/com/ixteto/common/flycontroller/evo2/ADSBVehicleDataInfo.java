/*
 * Read-only view of one ADS-B traffic report: position, altitude and its type, heading,
 * velocities, call sign as an int array, emitter type, ICAO address, flags and squawk.
 */
package com.ixteto.common.flycontroller.evo2;

public interface ADSBVehicleDataInfo {

    double getLatitude();

    double getLongitude();

    long getAltitude();

    short getAltitudeType();

    int getHeading();

    int getHorizontalVelocity();

    int getVerticalVelocity();

    int[] getCallSign();

    short getEmitterType();

    short getTslc();

    long getIcaoAddress();

    int getFlags();

    int getSquawk();
}
