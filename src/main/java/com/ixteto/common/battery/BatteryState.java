package com.ixteto.common.battery;

public class BatteryState {

    private BatteryWarning batteryWarning;

    private int remainingPercent;

    private float temperature;

    private int[] voltageCells;

    private int voltage;

    private float remainTime;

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

    public float getRemainTime() {
        return remainTime;
    }

    public int[] getVoltageCells() {
        return voltageCells;
    }
}
