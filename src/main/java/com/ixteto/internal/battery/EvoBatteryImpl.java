package com.ixteto.internal.battery;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.battery.EvoBattery;
import com.ixteto.sdk.battery.rx.RxEvoBattery;
import io.reactivex.Observable;

/**
 * Battery of the EVO aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class EvoBatteryImpl extends BaseComponent implements EvoBattery {

    private final RxEvoBatteryImpl rx = new RxEvoBatteryImpl();

    @Override
    public void setBatteryStateListener(CallbackWithOneParam<EvoBatteryInfo> listener) {
        listen("BatteryState", EvoBatteryInfo.class, listener);
    }

    @Override
    public RxEvoBattery toRx() {
        return rx;
    }
}
