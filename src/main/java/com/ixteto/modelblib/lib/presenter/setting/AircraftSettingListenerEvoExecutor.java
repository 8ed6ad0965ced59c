/*
 * Receives data-change callbacks for remote controller info, Evo battery, gimbal, DSP signal,
 * compass calibration, RTK parameters, LTE module info and RTK account. Each callback is routed to
 * the first UI of the matching type in the UI set, which is held by reference as given to the
 * constructor. The remote controller, battery, gimbal, DSP and LTE updates are posted to mHandler.
 * RTK parameters, RTK account and compass status are delivered on the calling thread. DSP updates
 * also write signal speed and RSRP into ApplicationState before the UI is notified.
 */
package com.ixteto.modelblib.lib.presenter.setting;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.setting.FlyControlSettingReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter.AircraftSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingUi;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

public class AircraftSettingListenerEvoExecutor extends AbsListenerExecutor
        implements BaseDataExecutor.RemoteControllerInfoListener,
        EvoDataExecutor.BatteryListener,
        BaseDataExecutor.GimbalStateListener,
        EvoDataExecutor.EvoDspInfoListener,EvoDataExecutor.FlyControllerRTKInfoListener,
        EvoDataExecutor.CalibrateCompassListener , EvoDataExecutor.LteModelInfoLister,
        EvoDataExecutor.RTKAccountListener {

    /**
     * Receives compass calibration status directly, with no UI lookup and no handler post.
     */
    private FlyControlSettingReducer mFlyControlReducer;
    private final Set<AircraftSettingUi> mUIs;
    /**
     * May be null; onChange(EvoDspInfo) skips the state update in that case but still notifies the
     * UI.
     */
    private ApplicationState applicationState;

    public AircraftSettingListenerEvoExecutor(FlyControlSettingReducer flyDroneReducer, ApplicationState applicationState, Set<AircraftSettingUi> mUIs) {
        super(false);
        this.mFlyControlReducer = flyDroneReducer;
        this.applicationState = applicationState;
        this.mUIs = mUIs;
    }

    /**
     * Intentionally empty: all work of this executor happens in the onChange callbacks.
     */
    @Override
    protected void doBusiness() {

    }


    @Override
    public void onChange(final RemoteControllerInfo info) {
        // The runnable captures info and hands it to the UI when the handler runs it, not at
        // callback time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first RCSettingUi met in the set's iteration order is updated; break
                // stops the loop, so a second RC UI would get nothing.
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof RCSettingUi) {
                        ((RCSettingUi) ui).onInfoDataUpdate(info);
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onChange(final EvoBatteryInfo batteryState) {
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

    @Override
    public void onChange(final GimbalState info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof GimbalSettingUi) {
                        ((GimbalSettingUi) ui).onInfoDataUpdate(info);
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onChange(EvoDspInfo info) {
        // The state is written only when the state, the info and its signal strength info are all
        // non-null. This happens synchronously, before the UI post.
        if (applicationState != null) {
            if (null != info && null != info.getSignalStrengthInfo()) {
                // The signal info's speed is what gets stored as the live deck signal strength.
                applicationState.setLiveDeckSignalStrength(info.getSignalStrengthInfo().getSpeed());
                applicationState.setRsrp(info.getSignalStrengthInfo().getRsrp());
            }

        }
        mHandler.post(()->{
            // A null info still posts the runnable, but no UI is called.
            if(null!=info){
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof DspSettingUi) {
                        ((DspSettingUi) ui).onEvoSignalStrengthInfo(info,null);
                        break;
                    }
                }
            }

        });
    }

    @Override
    public void onChange(CalibrateCompassStatus status) {
        // No null check and no thread switch: the reducer gets the status on whatever thread
        // delivered it.
        mFlyControlReducer.onCalibrateCompassStatusChanged(status);
    }

    @Override
    public void onChange(RTKInternal rtkinternal) {
        // Runs on the callback thread, unlike the posted updates, so the RTK UI must cope with
        // being called off the handler.
        for (AircraftSettingUi ui : mUIs) {
            if (ui instanceof RTKSettingUi) {
                ((RTKSettingUi) ui).updateRTKParams(rtkinternal);
                break;
            }
        }
    }

    @Override
    public void onChange(final LteModelInfo lteInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof GridServiceSettingUi) {
                        ((GridServiceSettingUi) ui).updateLTEInfo(lteInfo);
                        // Logs only after a GridServiceSettingUi has been found and updated; with
                        // no such UI nothing is logged.
                        IxtetoLog.debug_i("Ltemodelinfo GridServiceSettingUi", lteInfo.toString());
                        break;
                    }

                }
            }
        });
    }

    @Override
    public void onChange(AuthInfo authInfo) {
        // The account info goes to the first RTKSettingUi synchronously, in the same way as the
        // RTK parameters.
        for (AircraftSettingUi ui : mUIs) {
            if (ui instanceof RTKSettingUi) {
                ((RTKSettingUi) ui).updateRTKAccount(authInfo);
                break;
            }
        }
    }

}
