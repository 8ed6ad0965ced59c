/*
 * Carries one charger's readings: fault flags, a raw status, current limits, and ADC samples of
 * bus and battery voltage and current. Each field is a plain int or boolean with a getter and
 * setter, and toString prints them all under its own labels.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class ChargeInfo {

    /**
     * Like i2CError and initFail, this reads false until set.
     */
    private boolean chargeOpeningPos ;
    /** I2C 状态，为true 说明 i2C 持续异常已无法自动恢复 */
    private boolean i2CError ;
    /** 初始化状态，为true 说明设备初始化异常 */
    private boolean initFail;
    /** 充电状态 */
    private int status;
    /** input current limt,from 100mA to 3200mA，0.1A/LSB,获取最新充电状态 */
    private int busLimit;
    /** charge current limt,from 0 to 4500mA,50mA/LSB,获取最新充电状态 */
    private int batLimit;
    /** VBUS voltage,from 2.6V to 26.0V,0.75V/LSB,获取最新 ADC 采样值,单位 100mv */
    private int vBus;
    /** VBAT voltage,from 2.63V to 4.8V,0.5V/LSB,获取最新 ADC 采样值，单位100mA */
    private int vBat;
    /** IBUS current, 0.1A/LSB,获取最新 ADC 采样值，单位 10mA */
    private int iBus;
    /** Battery  charge current,0.1A/LSB,获取最新 ADC 采样值，单位 10mA */
    private int iBat;

    public boolean isChargeOpeningPos() {
        return chargeOpeningPos;
    }

    public void setChargeOpeningPos(boolean chargeOpeningPos) {
        this.chargeOpeningPos = chargeOpeningPos;
    }

    public boolean isI2CError() {
        return i2CError;
    }

    public void setI2CError(boolean i2CError) {
        this.i2CError = i2CError;
    }

    public boolean isInitFail() {
        return initFail;
    }

    public void setInitFail(boolean initFail) {
        this.initFail = initFail;
    }

    /**
     * Returns the raw status int, which this class does not map to any enum.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Setters store values as given and do not check them against the ranges noted on the fields.
     */
    public int getBusLimit() {
        return busLimit;
    }

    public void setBusLimit(int busLimit) {
        this.busLimit = busLimit;
    }

    public int getBatLimit() {
        return batLimit;
    }

    public void setBatLimit(int batLimit) {
        this.batLimit = batLimit;
    }

    /**
     * The accessor names keep the field's lower-case prefix, so the pair is getvBus and setvBus;
     * the current and battery fields follow the same pattern.
     */
    public int getvBus() {
        return vBus;
    }

    public void setvBus(int vBus) {
        this.vBus = vBus;
    }

    public int getvBat() {
        return vBat;
    }

    public void setvBat(int vBat) {
        this.vBat = vBat;
    }

    public int getiBus() {
        return iBus;
    }

    public void setiBus(int iBus) {
        this.iBus = iBus;
    }

    public int getiBat() {
        return iBat;
    }

    public void setiBat(int iBat) {
        this.iBat = iBat;
    }

    /**
     * Labels differ from field names, for example i2CError prints as I2C_Error and vBat as vbat,
     * so search logs by these labels.
     */
    @Override
    public String toString() {
        return "ChargeInfo{" +
                "chargeOpeningPos=" + chargeOpeningPos +
                ", I2C_Error=" + i2CError +
                ", initFail=" + initFail +
                ", status=" + status +
                ", bus_limit=" + busLimit +
                ", bat_limit=" + batLimit +
                ", vbus=" + vBus +
                ", vbat=" + vBat +
                ", ibus=" + iBus +
                ", ibat=" + iBat +
                '}';
    }
}
