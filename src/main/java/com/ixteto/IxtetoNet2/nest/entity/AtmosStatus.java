package com.ixteto.IxtetoNet2.nest.entity;

/**
 * Air-pressure sensor of the nest: its error code and the pressure read.
 */
public class AtmosStatus {

    private AtmosErrorEnum errCode;
    private int pressure;

    public AtmosErrorEnum getErrCode() {
        return errCode;
    }

    public void setErrCode(AtmosErrorEnum errCode) {
        this.errCode = errCode;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    @Override
    public String toString() {
        return "AtmosStatus{errCode=" + errCode + ", pressure=" + pressure + "}";
    }
}
