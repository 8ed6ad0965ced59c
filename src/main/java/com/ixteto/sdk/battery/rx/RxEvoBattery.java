package com.ixteto.sdk.battery.rx;

import io.reactivex.Observable;

public interface RxEvoBattery extends RxIxtetoBattery {

    Observable<Float> getLowBatteryNotifyThreshold();
}
