/*
 * Rx battery operations for the Evo battery, adding nothing to RxIxtetoBattery.
 */
package com.ixteto.sdk.battery.rx;

public interface RxEvoBattery extends RxIxtetoBattery {

}
