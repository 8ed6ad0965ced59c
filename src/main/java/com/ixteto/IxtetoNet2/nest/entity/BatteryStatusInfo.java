/*
 * Holds a battery status query as three boolean flags and a BatteryEnum charging state, each
 * reached through plain accessors. The class does not override toString.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 *  查询电池状态
 *
 */
public class BatteryStatusInfo {
    /**
     * Booleans default to false, so a flag that was never set reads as no communication failure.
     */
    private boolean communicationFail;
    private boolean batPosState;
    private boolean batPowerState;
    /**
     * Stays null until a charging state is set.
     */
    private BatteryEnum batChargingSta;

    public boolean isCommunicationFail() {
        return communicationFail;
    }

    public void setCommunicationFail(boolean communicationFail) {
        this.communicationFail = communicationFail;
    }

    public boolean isBatPosState() {
        return batPosState;
    }

    public void setBatPosState(boolean batPosState) {
        this.batPosState = batPosState;
    }

    public boolean isBatPowerState() {
        return batPowerState;
    }

    public void setBatPowerState(boolean batPowerState) {
        this.batPowerState = batPowerState;
    }

    public BatteryEnum getBatChargingSta() {
        return batChargingSta;
    }

    public void setBatChargingSta(BatteryEnum batChargingSta) {
        this.batChargingSta = batChargingSta;
    }

}
