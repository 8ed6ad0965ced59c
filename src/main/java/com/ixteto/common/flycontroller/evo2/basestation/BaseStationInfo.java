package com.ixteto.common.flycontroller.evo2.basestation;

/**
 * BaseStationInfo
 */
public interface BaseStationInfo {
    /**
     * Base station battery
     */
    int getBaseStationBattery();

    /**
     * Base station gps number
     */
    int getBaseStationGpsCount();

    /**
     * Base station RTK signal
     */
    int getBaseStationRtkSignal();
}
