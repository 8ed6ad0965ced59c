/*
 * Common battery type; its operations are reached through toRx.
 */
package com.ixteto.sdk.battery;

import com.ixteto.sdk.battery.rx.RxIxtetoBattery;

public interface IxtetoBattery {

    RxIxtetoBattery toRx();
}
