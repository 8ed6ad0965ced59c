/*
 * Battery with a listener for EvoBatteryInfo; toRx narrows the inherited return type to
 * RxEvoBattery.
 */
package com.ixteto.sdk.battery;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.sdk.battery.rx.RxEvoBattery;

public interface EvoBattery extends IxtetoBattery {

    void setBatteryStateListener(CallbackWithOneParam<EvoBatteryInfo> listener);

    RxEvoBattery toRx();
}
