package com.ixteto.internal.battery;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.battery.XStarBattery;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;
import io.reactivex.Observable;

/**
 * Battery of the X-Star aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class XStarBatteryImpl extends BaseComponent implements XStarBattery {

    private final RxXStarBatteryImpl rx = new RxXStarBatteryImpl();

    @Override
    public void setBatteryStateListener(CallbackWithOneParam<BatteryState> listener) {
        listen("BatteryState", BatteryState.class, listener);
    }

    @Override
    public RxIxtetoBattery toRx() {
        return rx;
    }
}
