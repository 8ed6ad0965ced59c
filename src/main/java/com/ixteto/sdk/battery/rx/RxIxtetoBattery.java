/*
 * Battery settings and readings as RxJava Observables: each setter emits a Boolean, and each
 * getter emits the value it reads.
 */
package com.ixteto.sdk.battery.rx;

import com.ixteto.common.battery.BatteryParameterRangeManager;
import io.reactivex.Observable;

public interface RxIxtetoBattery {

    Observable<Boolean> setDischargeDay(int value);

    /**
     * The low and critical notify thresholds are floats, while the discharge day and discharge
     * count are ints.
     */
    Observable<Boolean> setLowBatteryNotifyThreshold(float value);

    Observable<Boolean> setCriticalBatteryNotifyThreshold(float value);

    Observable<Integer> getDischargeCount();

    Observable<Integer> getDischargeDay();

    Observable<String> getSerialNumber();

    Observable<Float> getCriticalBatteryNotifyThreshold();

    Observable<Integer> getFullChargeCapacity();

    Observable<Float> getLowBatteryNotifyThreshold();

    Observable<BatteryParameterRangeManager> getParameterSupportManager();
}
