package com.ixteto.common.battery;

public class BatteryState {

    private BatteryWarning batteryWarning;

    private int remainingPercent;

    /**
     * Pack voltage, mV.
     */
    private int voltage;

    /**
     * Flight time left on this charge, s.
     */
    private float remainTime;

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

    public float getRemainTime() {
        return remainTime;
    }

    public int[] getVoltageCells() {
        return voltageCells;
    }
}
