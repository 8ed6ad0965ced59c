/*
 * Routes remote controller info and battery state callbacks to the first matching settings UI in
 * the set passed to the constructor. Remote controller info is delivered on the calling thread,
 * while battery state is first posted to mHandler. The business hook does nothing.
 */
package com.ixteto.modelblib.lib.presenter.setting;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter.AircraftSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingUi;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingUi;

import java.util.Set;

public class AircraftSettingListenerExecutor extends AbsListenerExecutor
        implements BaseDataExecutor.RemoteControllerInfoListener,XStarDataExecutor.BatteryListener {

    private final Set<AircraftSettingUi> mUIs;

    public AircraftSettingListenerExecutor(Set<AircraftSettingUi> mUIs) {
        super(false);
        this.mUIs = mUIs;
    }

    /**
     * Left empty: this executor only reacts to onChange callbacks.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    public void onChange(RemoteControllerInfo info) {
        // Synchronous delivery: the RC UI is called on the thread that reported the change. Only
        // the first match in iteration order is updated.
        for (AircraftSettingUi ui : mUIs) {
            if (ui instanceof RCSettingUi) {
                ((RCSettingUi) ui).onInfoDataUpdate(info);
                break;
            }
        }
    }

    @Override
    public void onChange(final BatteryState batteryState) {
        // The captured batteryState reaches the first BatterySettingUi only when the handler runs
        // the runnable.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof BatterySettingUi) {
                        ((BatterySettingUi) ui).onBatteryDateUpdate(batteryState);
                        break;
                    }
                }
            }
        });
    }
}
