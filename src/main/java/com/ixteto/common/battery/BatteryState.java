package com.ixteto.common.battery;

public class BatteryState {

    private int remainTime;

    private int voltage;

    private BatteryWarning batteryWarning;

    private int remainingPercent;

    private float temperature;

    private int[] voltageCells;

    public BatteryWarning getBatteryWarning() {
        return batteryWarning;
    }

    public int getRemainingPercent() {
        return remainingPercent;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int[] getVoltageCells() {
        return voltageCells;
    }
}
