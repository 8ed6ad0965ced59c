package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import com.ixteto.common.flycontroller.evo2.basestation.BaseStationLocation;

/**
 * Exposes a base station position through BaseStationLocation, keeping coordinates as scaled
 * integers and converting them to doubles on each read.
 */
public class BaseStationLocationInternal implements BaseStationLocation {

    private int BaseStationLatitude;
    private int BaseStationLongitude;
    private int BaseStationHeight;
    private int BaseStationSolStatus;
    private int BaseStationPosType;
    /**
     * No getter returns this field; it only shows up in toString.
     */
    private int BaseStationReserved;

    @Override
    public double getLatitude() {
        // Latitude is stored multiplied by 10^7, so a stored 311234567 reads back as 31.1234567;
        // longitude uses the same scale.
        return BaseStationLatitude / 10000000d;
    }

    @Override
    public double getLongitude() {
        return BaseStationLongitude / 10000000d;
    }

    @Override
    public double getHeight() {
        // Height is stored in thousandths, so a stored 15250 reads back as 15.25.
        return BaseStationHeight / 1000d;
    }

    /**
     * Status and position type are returned unscaled, exactly as stored.
     */
    @Override
    public int getStatus() {
        return BaseStationSolStatus;
    }

    @Override
    public int getPosType() {
        return BaseStationPosType;
    }

    @Override
    public String toString() {
        return "BaseStationLatitude:" + BaseStationLatitude
                + " BaseStationLongitude:" + BaseStationLongitude
                + " BaseStationHeight:" + BaseStationHeight
                + "BaseStationSolStatus:" + BaseStationSolStatus
                + " BaseStationPosType:" + BaseStationPosType
                + " BaseStationReserved:" + BaseStationReserved;
    }
}
