/*
 * Handles XStar battery, remote-controller and flight-warning callbacks for the VR UIs. Signal
 * strengths and battery percent are posted through mHandler to the first VRTelemetryUi as they
 * arrive. The warning text and icon are cached and shown by doBusiness, which the base executor
 * invokes. onWarning and the battery callback share that warning state, and an ARM or magnetometer
 * FAIL takes priority over battery warnings.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;

import java.util.Set;

public class VRListenerExecutor extends AbsListenerExecutor implements
        BaseDataExecutor.FlyWarningListener,
        XStarDataExecutor.BatteryListener,
        BaseDataExecutor.RemoteControllerInfoListener,
        XStarDataExecutor.FlyControllerInfoListener {


    private final Set<VRPresenter.AircraftVRActivityUi> uis;
    private final int batteryValue;

    private String warningString = "";
    private ToastBeanIcon icon = ToastBeanIcon.ICON_SUCCESS;
    private int rcSignal;
    private int dspSignal;

    public VRListenerExecutor(boolean isActive, Set<VRPresenter.AircraftVRActivityUi> uis) {
        super(isActive);
        SCHEDULE_TIMELAPSE = 2000;
        this.uis = uis;
        this.batteryValue = 0;
        this.rcSignal = 0;
        this.dspSignal = 0;
    }

    @Override
    public void onChange(RemoteControllerInfo state) {
        // Posts only when the value changes. The runnable reads the field when it runs, so a newer
        // value that lands first is what the UI gets. Dividing by 20 turns a percentage into
        // levels, e.g. 87 becomes 4 and 100 becomes 5.
        if (rcSignal != state.getControllerSignalPercentage()) {
            rcSignal = state.getControllerSignalPercentage();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof VRTelemetryUi) {
                            ((VRTelemetryUi) ui).updateRC(rcSignal / 20);
                            break;
                        }
                    }
                }
            });
        }
        if (dspSignal != state.getDSPPercentage()) {
            dspSignal = state.getDSPPercentage();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof VRTelemetryUi) {
                            ((VRTelemetryUi) ui).updateDSP(dspSignal / 20);
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onChange(FlyControllerInfo flyControllerInfo) {

    }

    @Override
    public void onChange(final BatteryState batteryState) {
        // Battery percent is posted on every callback, without a change check.
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof VRTelemetryUi) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((VRTelemetryUi) ui).updateBattery(batteryState.getRemainingPercent());
                    }
                });
                break;
            }
        }
        BatteryWarning warning = batteryState.getBatteryWarning();
        // Unlike the Evo executor, a repeated battery warning stays at WARN. Only onWarning with
        // normal ARM and magnetometer states returns the icon to success.
        if (warning != BatteryWarning.NORMAL && icon != ToastBeanIcon.ICON_FAIL) {
            warningString = warning.getDescription();
            icon = ToastBeanIcon.ICON_WARN;
        }
    }


    @Override
    public void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState) {
        // Either an ARM or a magnetometer problem sets FAIL, which then blocks battery warnings
        // until both are normal again.
        if (armWarning != ARMWarning.NORMAL) {
            warningString = armWarning.getDescription();
            icon = ToastBeanIcon.ICON_FAIL;
            return;
        }

        if (magnetometerState != MagnetometerState.CORRECT) {
            warningString = magnetometerState.getDescription();
            icon = ToastBeanIcon.ICON_FAIL;
        } else {
            icon = ToastBeanIcon.ICON_SUCCESS;
        }
    }

    @Override
    protected void doBusiness() {
        for (VRPresenter.AircraftVRActivityUi ui : uis) {
            // The instanceof test holds for any non-null element, so the warning goes only to the
            // first UI in iteration order. It is shown again on every run until the icon returns
            // to success.
            if (ui instanceof VRPresenter.AircraftVRActivityUi && icon != ToastBeanIcon.ICON_SUCCESS) {
                ui.showVRWarning(warningString, icon);
                break;
            }
        }
    }
}
