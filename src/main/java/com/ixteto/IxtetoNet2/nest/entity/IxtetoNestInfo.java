/*
 * Gathers the nest's overall status into one mutable bean covering power, battery, the two
 * chargers, backup battery, motor, temperatures, pressure, sensors, TEC and LED. Each setter
 * assigns the given reference, replacing the previous part instead of merging with it. Only
 * autoMode and chargeMode start non-null, as NORMAL and INIT; every other object field is null and
 * motorCode is 0 until set.
 */
package com.ixteto.IxtetoNet2.nest.entity;

import com.ixteto.nest.entity.AutoModeEnum;
import com.ixteto.nest.entity.ChargeModeEnum;

/**
 * Nest状态总体信息
 *
 *
 */
public class IxtetoNestInfo {
    private PowerStatusInfo powerStatusInfo;
    /**
     * Starts at NORMAL rather than null, so getAutoMode returns a value before any update; calling
     * setAutoMode(null) would remove that default.
     */
    private AutoModeEnum autoMode = AutoModeEnum.NORMAL;
    /**
     * Likewise defaults to INIT until a charge mode is set.
     */
    private ChargeModeEnum chargeMode = ChargeModeEnum.INIT;

    private BatteryStatusInfo batteryStatusInfo;

    /**
     * A and B are separate ChargeInfo slots, and setting one leaves the other unchanged.
     */
    private ChargeInfo chargeInfoA;

    private ChargeInfo chargeInfoB;

    private BackupBatteryStatusInfo backupBatteryStatus;

    private MotorCommandStatus motorCommandStatus;

    /**
     * A plain int, so it reads 0 before being set, which looks the same as a set value of 0.
     */
    private int motorCode;
    /** 内部温度 */
    private TempStatus inTempStatus;
    /** 外部温度 */
    private TempStatus outTempStatus;
    /** 气压信息 */
    private AtmosStatus atmosStatus;

    /**
     * mpuStatus and sensorStatus share the SensorStatus type but are stored and set separately.
     */
    private SensorStatus mpuStatus;

    private SensorStatus sensorStatus;

    private TecStatus tecStatus;

    /**
     * Boxed Boolean with three states: null if never set, otherwise true or false. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean ledStatus;

    public PowerStatusInfo getPowerStatusInfo() {
        return powerStatusInfo;
    }

    public void setPowerStatusInfo(PowerStatusInfo powerStatusInfo) {
        this.powerStatusInfo = powerStatusInfo;
    }

    public AutoModeEnum getAutoMode() {
        return autoMode;
    }

    public void setAutoMode(AutoModeEnum autoMode) {
        this.autoMode = autoMode;
    }

    public ChargeModeEnum getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(ChargeModeEnum chargeMode) {
        this.chargeMode = chargeMode;
    }

    public BatteryStatusInfo getBatteryStatusInfo() {
        return batteryStatusInfo;
    }

    public void setBatteryStatusInfo(BatteryStatusInfo batteryStatusInfo) {
        this.batteryStatusInfo = batteryStatusInfo;
    }

    public ChargeInfo getChargeInfoA() {
        return chargeInfoA;
    }

    public void setChargeInfoA(ChargeInfo chargeInfoA) {
        this.chargeInfoA = chargeInfoA;
    }

    public ChargeInfo getChargeInfoB() {
        return chargeInfoB;
    }

    public void setChargeInfoB(ChargeInfo chargeInfoB) {
        this.chargeInfoB = chargeInfoB;
    }

    public BackupBatteryStatusInfo getBackupBatteryStatus() {
        return backupBatteryStatus;
    }

    public void setBackupBatteryStatus(BackupBatteryStatusInfo backupBatteryStatus) {
        this.backupBatteryStatus = backupBatteryStatus;
    }

    public MotorCommandStatus getMotorCommandStatus() {
        return motorCommandStatus;
    }

    public void setMotorCommandStatus(MotorCommandStatus motorCommandStatus) {
        this.motorCommandStatus = motorCommandStatus;
    }

    public int getMotorCode() {
        return motorCode;
    }

    public void setMotorCode(int motorCode) {
        this.motorCode = motorCode;
    }

    public TempStatus getInTempStatus() {
        return inTempStatus;
    }

    public void setInTempStatus(TempStatus inTempStatus) {
        this.inTempStatus = inTempStatus;
    }

    public TempStatus getOutTempStatus() {
        return outTempStatus;
    }

    public void setOutTempStatus(TempStatus outTempStatus) {
        this.outTempStatus = outTempStatus;
    }

    public AtmosStatus getAtmosStatus() {
        return atmosStatus;
    }

    public void setAtmosStatus(AtmosStatus atmosStatus) {
        this.atmosStatus = atmosStatus;
    }

    public SensorStatus getMpuStatus() {
        return mpuStatus;
    }

    public void setMpuStatus(SensorStatus mpuStatus) {
        this.mpuStatus = mpuStatus;
    }

    public SensorStatus getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(SensorStatus sensorStatus) {
        this.sensorStatus = sensorStatus;
    }

    public TecStatus getTecStatus() {
        return tecStatus;
    }

    public void setTecStatus(TecStatus tecStatus) {
        this.tecStatus = tecStatus;
    }

    /**
     * May return null, so check it before using it as a boolean.
     */
    public Boolean getLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(Boolean ledStatus) {
        this.ledStatus = ledStatus;
    }

    /**
     * Built by string concatenation, so unset parts print as null and set parts print through
     * their own toString. batteryStatusInfo has no toString of its own, so it prints as its class
     * name and hash.
     */
    @Override
    public String toString() {
        return "IxtetoNestInfo{" +
                "powerStatusInfo:" + powerStatusInfo +
                ", autoMode:" + autoMode +
                ", chargeMode:" + chargeMode +
                ", batteryStatusInfo:" + batteryStatusInfo +
                ", chargeInfoA:" + chargeInfoA +
                ", chargeInfoB:" + chargeInfoB +
                ", backupBatteryStatus:" + backupBatteryStatus +
                ", motorCommandStatus:" + motorCommandStatus +
                ", motorCode:" + motorCode +
                ", inTempStatus:" + inTempStatus +
                ", outTempStatus:" + outTempStatus +
                ", atmosStatus:" + atmosStatus +
                ", mpuStatus:" + mpuStatus +
                ", sensorStatus:" + sensorStatus +
                ", tecStatus:" + tecStatus +
                ", ledStatus:" + ledStatus +
                '}';
    }
}
