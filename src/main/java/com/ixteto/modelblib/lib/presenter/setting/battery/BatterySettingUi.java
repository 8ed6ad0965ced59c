package com.ixteto.modelblib.lib.presenter.setting.battery;

import com.ixteto.common.RangePair;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * Callbacks through which the battery settings screen receives the battery state, its thresholds
 * and their allowed ranges.
 */
public interface BatterySettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    void onBatteryDateUpdate(BatteryState state);

    void setDischargeTime(int time);

    void setDischargeDay(int day);

    void setCriticalBatteryRange(RangePair<Float> rangePair);

    void setCriticalBatteryValue(int value);

    void setSerialNumber(String serialNumber);

    void setFullChargeCapacity(Integer value);

    void setLowBatteryRange(RangePair<Float> rangePair);

    void setLowBatteryValue(int value);

    void setVoltageRange(RangePair<Integer> range);
}
