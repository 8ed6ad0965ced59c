/*
 * Holds one set of climate readings, an error code plus whole-number temperature, humidity and
 * surface temperature, as a plain mutable object filled through its setters.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class TempStatus {
    /**
     * Stays null until setErrCode is called, and toString then prints "null" for it.
     */
    private TempErrorEnum errCode;
    /**
     * The int fields default to 0, so a reading that was never set cannot be told apart from a
     * real zero.
     */
    private int temp;
    private int humididy;
    private int surface_temp;

    public TempErrorEnum getErrCode() {
        return errCode;
    }

    public void setErrCode(TempErrorEnum errCode) {
        this.errCode = errCode;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getHumididy() {
        return humididy;
    }

    public void setHumididy(int humididy) {
        this.humididy = humididy;
    }

    public int getSurface_temp() {
        return surface_temp;
    }

    public void setSurfaceTemp(int surface_temp) {
        this.surface_temp = surface_temp;
    }

    @Override
    public String toString() {
        return "TempStatus{" +
                "errCode=" + errCode +
                ", temp=" + temp +
                ", humididy=" + humididy +
                ", surface_temp=" + surface_temp +
                '}';
    }
}
