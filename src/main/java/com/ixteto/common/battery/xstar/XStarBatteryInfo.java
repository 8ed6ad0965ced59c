/*
 * Battery snapshot for another battery family: BatteryState plus one read-only overheat flag.
 */
package com.ixteto.common.battery.xstar;

import com.ixteto.common.battery.BatteryState;

public class XStarBatteryInfo extends BatteryState {

    private boolean batteryOverHeated;

    public boolean isBatteryOverHeated() {
        return batteryOverHeated;
    }
}
