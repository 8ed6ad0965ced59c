package com.ixteto.common.battery;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;

public class BatteryParameterRangeManager {

    public void getBatteryCellVoltageRange(CallbackWithOneParam<RangePair<Integer>> callback) {
    }

    public void getCriticalBattery() {
    }

    public void getLowBattery() {
    }
}
