package com.ixteto.common.battery;

public class BatteryState {

    private BatteryWarning batteryWarning;

    private float remainingPercent;

    private float temperature;

    private int[] voltageCells;

    public BatteryWarning getBatteryWarning() {
        return batteryWarning;
    }

    public float getRemainingPercent() {
        return remainingPercent;
    }

    public float getTemperature() {
        return temperature;
    }

    public void getVoltage() {
    }

    public void getRemainTime() {
    }

    public int[] getVoltageCells() {
        return voltageCells;
    }
}
