/*
 * Receives XStar aircraft telemetry callbacks, stores each value in the shared WarnToastState, and
 * with SCHEDULE_TIMELAPSE at 2 * 1000 has doBusiness push the warn bean and self-check list to the
 * registered UIs. The only immediate UI actions are the beginner-mode GPS and no-GPS prompts, each
 * throttled to once per 5 seconds through mHandler. Unlike the Evo executor, it builds no take-off
 * warning texts, sends no real-time warning lists, and stores SD card state instead of pushing it
 * straight to UIs.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.WarnToastState;

import java.util.Set;

public class WarnListenerExecutor extends AbsListenerExecutor implements XStarDataExecutor.BatteryListener, XStarDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.RemoteControllerInfoListener, BaseDataExecutor.FlyWarningListener, XStarDataExecutor.CalibrateCompassListener,
        BaseDataExecutor.GimbalStateListener, BaseDataExecutor.SDCardStateListener {
    private final WarnToastState mWarnToastState;
    private final Set<WarnPresenter.WarnUi> mUIs;
    /**
     * Never assigned or read in this class.
     */
    private int remoteControllerBatteryPercent;
    private long showBeginnerModeGpsToast;
    private long showBeginnerModeNoGpsToast;

    private final ApplicationState applicationState;

    public WarnListenerExecutor(ApplicationState applicationState, WarnToastState warnToastState, Set<WarnPresenter.WarnUi> uiSet) {
        super(true);
        SCHEDULE_TIMELAPSE = 2 * 1000;
        this.mWarnToastState = warnToastState;
        this.mUIs = uiSet;
        this.applicationState = applicationState;
    }

    @Override
    public void onChange(BatteryState batteryState) {
        mWarnToastState.setBatteryState(batteryState);
    }

    @Override
    public void onChange(RemoteControllerInfo remoteControllerInfo) {
        mWarnToastState.setRemoteControlError(remoteControllerInfo);
    }

    @Override
    public void onChange(FlyControllerInfo flyControllerInfo) {
        mWarnToastState.setFlyControlError(flyControllerInfo);
        // Unlike the Evo executor, this checks for no mode change. Any update in TAKEOFF with
        // valid GPS qualifies, and the 5-second throttle below limits repeats to at most one toast
        // per 5 seconds.
        if (flyControllerInfo.getFlyControllerStatus().getFlyMode() == FlyMode.TAKEOFF && flyControllerInfo.getFlyControllerStatus().isGpsValid()) {
            // A null beginner setting counts as off.
            Boolean isBeginnerMode = applicationState.getAircraftSettingState().getBeginnerMode();
            if (isBeginnerMode != null && isBeginnerMode && (System.currentTimeMillis() - showBeginnerModeGpsToast > 5 * 1000)) {
                showBeginnerModeGpsToast = System.currentTimeMillis();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (WarnPresenter.WarnUi ui : mUIs) {
                            if (ui instanceof WarnPresenter.WarnToastUi) {
                                ((WarnPresenter.WarnToastUi) ui).showBeginnerModeGPSTakeOffToast();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState) {
        mWarnToastState.setFlyControlWarnError(armWarning, magnetometerState);
        // Uses the same 5-second gap as the GPS toast but its own timestamp, so the two prompts
        // throttle independently.
        if (armWarning == ARMWarning.BEGINNER_NO_GPS && (System.currentTimeMillis() - showBeginnerModeNoGpsToast > 5 * 1000)) {
            showBeginnerModeNoGpsToast = System.currentTimeMillis();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (WarnPresenter.WarnUi ui : mUIs) {
                        if (ui instanceof WarnPresenter.WarnToastUi) {
                            ((WarnPresenter.WarnToastUi) ui).showBeginnerModeNoGPSTakeOffDialog();
                            ((WarnPresenter.WarnToastUi) ui).showBeginnerModeNoGPSTakeOffToast();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onChange(CalibrateCompassStatus calibrateCompassStatus) {
        mWarnToastState.setCalibrateCompassStatus(calibrateCompassStatus);
    }

    @Override
    public void onChange(GimbalState gimbalState) {
        mWarnToastState.setGimbalState(gimbalState);
    }


    @Override
    public void onChange(SDCardState sdCardState) {
        // Stored for doBusiness to read instead of being sent straight to self-checking UIs.
        mWarnToastState.setSDCardState(sdCardState);
    }

    @Override
    protected void doBusiness() {
        // Refreshes only the warn bean for toast UIs and the self-check list for self-checking
        // UIs. A UI that is both gets both updates.
        for (WarnPresenter.WarnUi ui : mUIs) {
            if (ui instanceof WarnPresenter.WarnToastUi) {
                ((WarnPresenter.WarnToastUi) ui).showWarnState(mWarnToastState.getAircraftErrorState().getWarnBean());
            }
            if (ui instanceof WarnPresenter.SelfCheckingUi) {
                ((WarnPresenter.SelfCheckingUi) ui).showSelfCheckingState(mWarnToastState.getSelfCheckingState().getSelfCheckingList());
            }
        }
    }
}
