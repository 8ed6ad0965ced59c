package com.ixteto.modelblib.lib.domain.model.setting.bean;

/**
 * Battery warning thresholds (percent) last read from the aircraft.
 */
public class BatteryInfoCache {

    private float lowBatteryNotifyThreshold;

    private float criticalBatteryNotifyThreshold;

    public void setLowBatteryNotifyThreshold(float lowBatteryNotifyThreshold) {
        this.lowBatteryNotifyThreshold = lowBatteryNotifyThreshold;
    }

    public void setCriticalBatteryNotifyThreshold(float criticalBatteryNotifyThreshold) {
        this.criticalBatteryNotifyThreshold = criticalBatteryNotifyThreshold;
    }

    /** Forgets the thresholds when the aircraft goes away. */
    public void reset() {
        lowBatteryNotifyThreshold = 0;
        criticalBatteryNotifyThreshold = 0;
    }
}
