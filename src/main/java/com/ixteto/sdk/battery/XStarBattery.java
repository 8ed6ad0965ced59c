/*
 * Battery with a listener for BatteryState; it keeps the inherited toRx return type
 * RxIxtetoBattery.
 */
package com.ixteto.sdk.battery;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;

public interface XStarBattery extends IxtetoBattery {

    void setBatteryStateListener(CallbackWithOneParam<BatteryState> listener);

    RxIxtetoBattery toRx();
}
