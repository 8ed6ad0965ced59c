/*
 * Holds five integer readings from a base station and serves three of them through the
 * BaseStationInfo getters it overrides. Each reading has a setter, so the values can be filled in
 * one at a time, and each starts at zero until set.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import com.ixteto.common.flycontroller.evo2.basestation.BaseStationInfo;

public class BaseStationInternal implements BaseStationInfo {

    private int BaseStationBattery;
    private int BaseStationRtkSignal;
    private int BaseStationReserved0;
    private int BaseStationReserved1;
    private int BaseStationReserved2;


    @Override
    public int getBaseStationBattery() {
        return BaseStationBattery;
    }

    public void setBaseStationBattery(int baseStationBattery) {
        BaseStationBattery = baseStationBattery;
    }

    @Override
    public int getBaseStationRtkSignal() {
        return BaseStationRtkSignal;
    }

    /**
     * The GPS count is read from the Reserved0 slot, so setBaseStationReserved0 is what fills this
     * value; storing 8 there makes this method return 8.
     */
    @Override
    public int getBaseStationGpsCount() {
        return BaseStationReserved0;
    }

    public void setBaseStationRtkSignal(int baseStationRtkSignal) {
        BaseStationRtkSignal = baseStationRtkSignal;
    }

    public int getBaseStationReserved0() {
        return BaseStationReserved0;
    }

    public void setBaseStationReserved0(int baseStationReserved0) {
        BaseStationReserved0 = baseStationReserved0;
    }

    /**
     * Reserved1 and Reserved2 are not returned by any of the overridden getters in this class,
     * only by these accessors and toString.
     */
    public int getBaseStationReserved1() {
        return BaseStationReserved1;
    }

    public void setBaseStationReserved1(int baseStationReserved1) {
        BaseStationReserved1 = baseStationReserved1;
    }

    public int getBaseStationReserved2() {
        return BaseStationReserved2;
    }

    public void setBaseStationReserved2(int baseStationReserved2) {
        BaseStationReserved2 = baseStationReserved2;
    }

    @Override
    public String toString() {
        // Prints raw field names, so the GPS count appears under the label BaseStationReserved0.
        return "BaseStationBattery:" + BaseStationBattery
                + " BaseStationRtkSignal:" + BaseStationRtkSignal
                + " BaseStationReserved0:" + BaseStationReserved0
                + " BaseStationReserved1:" + BaseStationReserved1
                + " BaseStationReserved2:" + BaseStationReserved2;
    }
}
