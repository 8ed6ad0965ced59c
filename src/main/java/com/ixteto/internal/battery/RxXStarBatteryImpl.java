/*
 * Implements RxEvoBattery with exactly the parameter names RxEvoBatteryImpl uses, so both
 * batteries are written and read through the same keys. Setters hand the value to rxSet unchanged,
 * and getters hand rxGet the class to convert the reply into.
 */
package com.ixteto.internal.battery;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryParameterRangeManager;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.battery.rx.RxEvoBattery;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxXStarBatteryImpl extends BaseComponent implements RxEvoBattery {

    @Override
    public Observable<Boolean> setDischargeDay(int value) {
        // DischargeDay is written here and read by getDischargeDay under the same string; renaming
        // one side alone breaks the pair.
        return rxSet("DischargeDay", value);
    }

    @Override
    public Observable<Boolean> setLowBatteryNotifyThreshold(float value) {
        // The low and critical thresholds are separate parameters, and nothing here checks that
        // one is below the other.
        return rxSet("LowBatteryNotifyThreshold", value);
    }

    @Override
    public Observable<Boolean> setCriticalBatteryNotifyThreshold(float value) {
        return rxSet("CriticalBatteryNotifyThreshold", value);
    }

    @Override
    public Observable<Integer> getDischargeCount() {
        // DischargeCount, SerialNumber and FullChargeCapacity have getters only.
        return rxGet("DischargeCount", Integer.class);
    }

    @Override
    public Observable<Integer> getDischargeDay() {
        return rxGet("DischargeDay", Integer.class);
    }

    @Override
    public Observable<String> getSerialNumber() {
        return rxGet("SerialNumber", String.class);
    }

    @Override
    public Observable<Float> getCriticalBatteryNotifyThreshold() {
        return rxGet("CriticalBatteryNotifyThreshold", Float.class);
    }

    @Override
    public Observable<Integer> getFullChargeCapacity() {
        return rxGet("FullChargeCapacity", Integer.class);
    }

    @Override
    public Observable<Float> getLowBatteryNotifyThreshold() {
        return rxGet("LowBatteryNotifyThreshold", Float.class);
    }

    @Override
    public Observable<BatteryParameterRangeManager> getParameterSupportManager() {
        // Asks rxGet for a full BatteryParameterRangeManager object rather than a scalar.
        return rxGet("ParameterSupportManager", BatteryParameterRangeManager.class);
    }
}
