/*
 * Read-only battery snapshot: remaining time, pack and per-cell voltage, charge percent,
 * temperature, capacity, current, designed capacity and the warning. No member assigns the fields,
 * so a plain instance reads zero, null or UNKNOWN. EvoBatteryInfo and XStarBatteryInfo add model
 * flags.
 */
package com.ixteto.common.battery;

public class BatteryState {

    private int remainTime;

    private int voltage;

    private BatteryWarning batteryWarning;

    private int remainingPercent;

    private float temperature;

    private int[] voltageCells;

    private float capacity;

    private float current;

    private int designedCapacity;

    public BatteryWarning getBatteryWarning() {
        // A warning name this side does not know reads as null; it stands for UNKNOWN, as find(int).
        return batteryWarning == null ? BatteryWarning.UNKNOWN : batteryWarning;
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

    public float getCapacity() {
        return capacity;
    }

    public float getCurrent() {
        return current;
    }

    public int getDesignedCapacity() {
        return designedCapacity;
    }

    /**
     * Hands out the stored array itself, so writes by the caller change this snapshot.
     */
    public int[] getVoltageCells() {
        return voltageCells;
    }
}
