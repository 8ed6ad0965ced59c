package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.flycontroller.evo2.ADSBVehicleDataInfo;

/**
 * The last ADS-B report of one manned aircraft (by ICAO address), when it arrived and how far it
 * is from the drone. Two beans are equal when they describe the same aircraft.
 */
public class ADSBDataInfoBean {

    private final ADSBVehicleDataInfo info;

    private final long address;

    private final long updateTime;

    private double distance;

    public ADSBDataInfoBean(ADSBVehicleDataInfo info, long address, long updateTime) {
        this.info = info;
        this.address = address;
        this.updateTime = updateTime;
    }

    public ADSBVehicleDataInfo getInfo() {
        return info;
    }

    public long getAddress() {
        return address;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** Distance to the drone in metres. */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ADSBDataInfoBean && ((ADSBDataInfoBean) o).address == address;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(address);
    }

    @Override
    public String toString() {
        return "ADSBDataInfoBean{address=" + address + ", updateTime=" + updateTime + ", distance=" + distance + '}';
    }
}
