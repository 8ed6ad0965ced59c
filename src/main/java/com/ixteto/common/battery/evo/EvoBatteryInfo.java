package com.ixteto.common.battery.evo;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;

public class EvoBatteryInfo extends BatteryState {

    private float residualTime;

    private BatteryWarning batteryWarning;

    private float remainingPercent;

    private int designedCapacity;

    private int fullCapacity;

    private float temperature;

    private byte cellNumber;

    private int[] voltageCells;

    private boolean underTemperatureForDischarge;

    private boolean underTemperatureForDischarge2;

    private boolean overTemperatureForDischarge;

    private boolean cellVoltageExceptional;

    private boolean batteryOutOfService;

    private boolean shutdownNotifyOpened;

    private boolean overTemperatureForCharge2;

    public float getResidualTime() {
        return residualTime;
    }

    public BatteryWarning getBatteryWarning() {
        return batteryWarning;
    }

    public float getRemainingPercent() {
        return remainingPercent;
    }

    public int getDesignedCapacity() {
        return designedCapacity;
    }

    public int getFullCapacity() {
        return fullCapacity;
    }

    public void getCapacity() {
    }

    public void getVoltage() {
    }

    public void getCurrent() {
    }

    public float getTemperature() {
        return temperature;
    }

    public byte getCellNumber() {
        return cellNumber;
    }

    public int[] getVoltageCells() {
        return voltageCells;
    }

    public boolean isUnderTemperatureForDischarge() {
        return underTemperatureForDischarge;
    }

    public boolean isUnderTemperatureForDischarge2() {
        return underTemperatureForDischarge2;
    }

    public boolean isOverTemperatureForDischarge() {
        return overTemperatureForDischarge;
    }

    public boolean isCellVoltageExceptional() {
        return cellVoltageExceptional;
    }

    public boolean isBatteryOutOfService() {
        return batteryOutOfService;
    }

    public boolean isShutdownNotifyOpened() {
        return shutdownNotifyOpened;
    }

    public boolean isOverTemperatureForCharge2() {
        return overTemperatureForCharge2;
    }
}
