/*
 * Extends the battery snapshot for one battery family with residual time, full capacity, cell
 * count and temperature, cell-voltage, service and shutdown-notice flags. All of them are
 * read-only and none is assigned inside this class.
 */
package com.ixteto.common.battery.evo;

import com.ixteto.common.battery.BatteryState;

public class EvoBatteryInfo extends BatteryState {

    /**
     * A field of its own, read by getResidualTime; the inherited getRemainTime reads a different
     * field.
     */
    private int residualTime;

    private int fullCapacity;

    /**
     * Held as a signed byte, so the count ranges from -128 to 127.
     */
    private byte cellNumber;

    private boolean underTemperatureForDischarge;

    /**
     * The flags suffixed 2 are independent fields, read apart from their unsuffixed counterparts.
     */
    private boolean underTemperatureForDischarge2;

    private boolean overTemperatureForDischarge;

    private boolean cellVoltageExceptional;

    private boolean batteryOutOfService;

    private boolean shutdownNotifyOpened;

    private boolean overTemperatureForCharge2;

    public int getResidualTime() {
        return residualTime;
    }

    public int getFullCapacity() {
        return fullCapacity;
    }

    public byte getCellNumber() {
        return cellNumber;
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
