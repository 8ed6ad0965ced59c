/*
 * Receives Evo aircraft telemetry callbacks (battery, fly controller, remote controller, gimbal,
 * compass calibration, visual data, SD card and ADS-B traffic) and turns them into warnings. Most
 * callbacks only store the value in the shared WarnToastEvoState. A few post toasts or dialogs at
 * once to the registered UIs through mHandler. doBusiness later reads the stored state and pushes
 * warn beans, self-check lists and real-time warnings to every UI. Fields such as currFlyMode,
 * isPreGoHomePending, isGoHomeHovering and the ADS-B level map carry values from one callback to
 * the next, so some dialogs and toasts fire only on a change rather than on every update.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import android.text.TextUtils;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.warn.WarnReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.WarnToastEvoState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class WarnListenerEvoExecutor extends AbsListenerExecutor implements EvoDataExecutor.BatteryListener, EvoDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.RemoteControllerInfoListener, BaseDataExecutor.FlyWarningListener, EvoDataExecutor.CalibrateCompassListener,
        BaseDataExecutor.GimbalStateListener, BaseDataExecutor.SDCardStateListener, EvoDataExecutor.VisualWarningListener, EvoDataExecutor.VisualSettingInfoListener,
        EvoDataExecutor.ADSBVehicleInfoListener {
    private final String TAG = this.getClass().getSimpleName();

    private final WarnToastEvoState mWarnToastState;
    private final Set<WarnPresenter.WarnUi> mUIs;
    private int remoteControllerBatteryPercent;
    /**
     * Holds the wall-clock millis of the last beginner GPS toast. It starts at 0, so the first
     * qualifying event always passes the 5-second gap check.
     */
    private long showBeginnerModeGpsToast;
    /**
     * Holds the wall-clock millis of the last beginner no-GPS toast, throttled the same way.
     */
    private long showBeginnerModeNoGpsToast;
    private CalibrateCompassStatus mCalibrateCompassInfo;
    private final ApplicationState applicationState;
    private final WarnReducer warnReducer;

    /**
     * Starts as UNKNOWN until the first fly controller update. onWarning reads it for
     * GIMBAL_IS_NOT_READY, and onChange reads it before overwriting it to detect a DISARM to
     * MOTOR_SPINNING change.
     */
    private FlyMode currFlyMode = FlyMode.UNKNOWN;

    public WarnListenerEvoExecutor(ApplicationState applicationState, WarnToastEvoState warnToastEvoState, Set<WarnPresenter.WarnUi> uiSet, WarnReducer reducer) {
        super(true);
        // Overrides the inherited SCHEDULE_TIMELAPSE with 500, a quarter of the 2 * 1000 that
        // WarnListenerExecutor sets.
        SCHEDULE_TIMELAPSE = 500;
        this.mWarnToastState = warnToastEvoState;
        this.mUIs = uiSet;
        this.applicationState = applicationState;
        this.warnReducer = reducer;
    }


    @Override
    public void onChange(RemoteControllerInfo remoteControllerInfo) {
        mWarnToastState.setRemoteControlError(remoteControllerInfo);
    }

    @Override
    public void onChange(GimbalState gimbalState) {
        mWarnToastState.setGimbalState(gimbalState);
    }

    @Override
    public void onChange(EvoBatteryInfo batteryInfo) {
        mWarnToastState.setBatteryState(batteryInfo);
    }

    /**
     * Becomes true once the hovering dialog has been shown and is reset when applicationState
     * leaves GO_HOME_HOVER, so entering hover shows the dialog once.
     */
    private boolean isGoHomeHovering;

    /**
     * Holds the go-home-pending flag from the previous update, so the pending dialog fires only on
     * a false-to-true change.
     */
    private boolean isPreGoHomePending;

    @Override
    public void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState) {
        // The warning is stored before the early return below, so RED_ZONE also reaches the state
        // that doBusiness reads.
        mWarnToastState.setFlyControlWarnError(armWarning, magnetometerState);

        if (armWarning != ARMWarning.NORMAL) {
            IxtetoLog.debug_i(TAG, "warning : " + armWarning);
        }
        String warnText = "";
        // Throttles to one no-GPS prompt per 5 seconds: with a last show at 0, a repeat at 3000 is
        // skipped because 3000 > 5000 is false, while one at 6000 shows.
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
        // RED_ZONE shows only the dialog and returns, so the switch below never produces a toast
        // for it.
        if (armWarning == ARMWarning.RED_ZONE) {
            mHandler.post(() -> {
                for (WarnPresenter.WarnUi ui : mUIs) {
                    if (ui instanceof WarnPresenter.WarnToastUi) {
                        ((WarnPresenter.WarnToastUi) ui).showRedZoneWarnDialog();
                    }
                }
            });
            return;
        }
        switch (armWarning) {
            case BARO_LOSS:
                warnText = ResourcesUtils.getString(R.string.take_off_warn_baro_loss);
                break;
            case GIMBAL_IS_NOT_READY:
                // Compares numeric mode values: the toast appears only while the mode value is
                // below MOTOR_SPINNING's, and never while no fly mode has been received yet
                // (UNKNOWN).
                if ((currFlyMode.getValue() < FlyMode.MOTOR_SPINNING.getValue()) && (currFlyMode.getValue() != FlyMode.UNKNOWN.getValue())) {
                    warnText = ResourcesUtils.getString(R.string.take_off_warn_gimbal_is_not_ready);
                }
                break;
            case IMU_IS_WARMING_UP:
                warnText = ResourcesUtils.getString(R.string.take_off_warn_imu_is_warming_up);
                break;
            case CRITICAL_BATTERY:
                warnText = ResourcesUtils.getString(R.string.take_off_warn_critical_battery);
                break;
            case DISARM_TILT_OVER_45DEG:
                warnText = ResourcesUtils.getString(R.string.take_off_warn_disarm_tilt_over_45deg);
                break;
            case MULTIPLE_SENSORS_ERROR:
                warnText = ResourcesUtils.getString(R.string.take_off_warn_multiple_sensors_error);
                break;
            default:
                break;
        }
        // Warnings without a case in the switch leave warnText empty and produce no toast.
        if (!TextUtils.isEmpty(warnText)) {
            // Copied into a local variable that is not reassigned, so the lambda can capture it.
            String finalWarnText = warnText;
            mHandler.post(() -> PresenterManager.instance().showToast(finalWarnText, ToastBeanIcon.ICON_WARN));
        }
    }

    /**
     * Maps an ICAO address to the last warning band (1, 2 or 3) recorded for it. Entries are
     * cleared only when an empty list arrives.
     */
    private final HashMap<Long, Integer> mLatestVehicleWarnLevelMap = new HashMap<>();

    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo) {
        mWarnToastState.setFlyControlError(flyControllerInfo);
        // Reads currFlyMode before the assignment below replaces it, so this matches only the
        // update on which the mode moves from DISARM to MOTOR_SPINNING with valid GPS.
        if (currFlyMode == FlyMode.DISARM && flyControllerInfo.getFlyControllerStatus().getFlyMode() == FlyMode.MOTOR_SPINNING && flyControllerInfo.getFlyControllerStatus().isGpsValid()) {
            // A null setting counts as beginner mode being off.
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
        // Has to come after the transition check above, otherwise the previous mode would already
        // be lost.
        currFlyMode = flyControllerInfo.getFlyControllerStatus().getFlyMode();

        // Posted on every update. Flag 1 carries the max-height state and 2 the max-range state.
        // The UI receives each flag whether it is true or false, so it can both show and clear
        // these warnings.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WarnPresenter.WarnUi ui : mUIs) {
                    if (ui instanceof WarnPresenter.WarnToastUi) {
                        ((WarnPresenter.WarnToastUi) ui).showAircraftWarnToast(1, flyControllerInfo.getFlyControllerStatus().isReachMaxHeight());
                        ((WarnPresenter.WarnToastUi) ui).showAircraftWarnToast(2, flyControllerInfo.getFlyControllerStatus().isReachMaxRange());
                        if (flyControllerInfo.getFlyControllerStatus().isStickLimited()) {
                            ((WarnPresenter.WarnToastUi) ui).showStickLimitedToast();
                        }
                        if (flyControllerInfo.getFlyControllerStatus().isNearRangeLimit()) {
                            final String str = ResourcesUtils.getString(R.string.aircraft_warn_maximum_distance);
                            PresenterManager.instance().showToast(str, ToastBeanIcon.ICON_WARN);
                        }
                        if (flyControllerInfo.getFlyControllerStatus().isWindTooHigh()) {
                            ((WarnPresenter.WarnToastUi) ui).showTooBigWindToast();
                        }
                        ((WarnPresenter.WarnToastUi) ui).onFlyModeChange(currFlyMode);
                    } else if (ui instanceof WarnPresenter.SelfCheckingUi) {
                        ((WarnPresenter.SelfCheckingUi) ui).flyModeChange(currFlyMode);
                    }
                }
            }
        });

        // Edge trigger: the dialog is posted only when pending turns true after a false or initial
        // value, not on every update while it stays pending.
        if (!isPreGoHomePending && flyControllerInfo.getFlyControllerStatus().isGoHomePending()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (WarnPresenter.WarnUi ui : mUIs) {
                        if (ui instanceof WarnPresenter.WarnToastUi) {
                            ((WarnPresenter.WarnToastUi) ui).showGoHomePendingDialog();
                        }
                    }
                }
            });
        }
        // Updated after the check so the next update compares against this one.
        isPreGoHomePending = flyControllerInfo.getFlyControllerStatus().isGoHomePending();

        // Uses applicationState's fly mode, not the mode in flyControllerInfo. The false branch
        // below is posted on every update outside GO_HOME_HOVER, not only when leaving it.
        if (!isGoHomeHovering && applicationState.getFlyMode() == FlyMode.GO_HOME_HOVER) {
            isGoHomeHovering = true;
            mHandler.post(() -> {
                for (WarnPresenter.WarnUi ui : mUIs) {
                    if (ui instanceof WarnPresenter.WarnToastUi) {
                        ((WarnPresenter.WarnToastUi) ui).showGoHomeHoveringDialog(true);
                    }
                }
            });

        } else if (applicationState.getFlyMode() != FlyMode.GO_HOME_HOVER) {
            isGoHomeHovering = false;
            mHandler.post(() -> {
                for (WarnPresenter.WarnUi ui : mUIs) {
                    if (ui instanceof WarnPresenter.WarnToastUi) {
                        ((WarnPresenter.WarnToastUi) ui).showGoHomeHoveringDialog(false);
                    }
                }
            });
        }
    }

    @Override
    public void onChange(CalibrateCompassStatus calibrateCompassStatus) {

        // Both branches store the new status, so after this block the field always holds the
        // latest value.
        if (mCalibrateCompassInfo == null) {
            mCalibrateCompassInfo = calibrateCompassStatus;
        } else if (mCalibrateCompassInfo != calibrateCompassStatus) {
            mCalibrateCompassInfo = calibrateCompassStatus;
        }
        mWarnToastState.setCalibrateCompassStatus(calibrateCompassStatus);
    }

    @Override
    protected void doBusiness() {
        // A single UI can match several of these checks. The realTimeWarn call at the end of the
        // loop applies to every UI whatever its type.
        for (WarnPresenter.WarnUi ui : mUIs) {
            if (ui instanceof WarnPresenter.WarnToastUi) {
                ((WarnPresenter.WarnToastUi) ui).showWarnState(mWarnToastState.getAircraftErrorState().getWarnBean());
            }
            if (ui instanceof WarnPresenter.SelfCheckingUi) {
                // Self-checking UIs get the warn bean through the base WarnUi method as well as
                // their own self-check list.
                ui.showWarnState(mWarnToastState.getAircraftErrorState().getWarnBean());
                ((WarnPresenter.SelfCheckingUi) ui).showSelfCheckingState(mWarnToastState.getSelfCheckingState().getSelfCheckingList());
            }
            if (ui instanceof WarnPresenter.WarnHistoryUI) {
                ((WarnPresenter.WarnHistoryUI) ui).realTimeWarn(mWarnToastState.getAircraftErrorState().getRealTimeWarnList());
            }
            ui.realTimeWarn(mWarnToastState.getAircraftErrorState().getRealTimeWarnList());
        }
    }


    @Override
    public void onChange(SDCardState sdCardState) {
        // SD card state is not stored in mWarnToastState. It goes straight to self-checking UIs on
        // the calling thread, without mHandler.
        for (WarnPresenter.WarnUi ui : mUIs) {
            if (ui instanceof WarnPresenter.SelfCheckingUi) {
                ((WarnPresenter.SelfCheckingUi) ui).showSDCardState(sdCardState);
            }
        }
    }

    @Override
    public void onChange(VisualWarningInfo visualWarningInfo) {
        // A null update is ignored and the earlier visual state is kept.
        if (visualWarningInfo != null)
            mWarnToastState.setVisualWarnState(visualWarningInfo);
    }

    @Override
    public void onChange(VisualSettingInfo visualSettingInfo) {
        if (visualSettingInfo != null)
            mWarnToastState.setVisualSettingInfo(visualSettingInfo);
    }

    /**
     * Clears the given tip strings from the reducer's current warnings, so a lower band's tip no
     * longer shows.
     */
    private void removeVehicleWarnLevel(int[] resIds) {
        warnReducer.removeCurrentWarnData(resIds);
    }

    @Override
    public void onChange(ArrayList<ADSBDataInfoBean> list) {
        // With no vehicles, every remembered level is forgotten and all three tips are removed, so
        // a vehicle that reappears is announced again.
        if (CollectionUtil.isEmpty(list)) {
            mLatestVehicleWarnLevelMap.clear();
            removeVehicleWarnLevel(new int[]{
                    R.string.str_adsb_drone_near_tip1,
                    R.string.str_adsb_drone_near_tip2,
                    R.string.str_adsb_drone_near_tip3,
            });
            return;
        }

        // Only the first vehicle in the list is evaluated
        ADSBDataInfoBean adsbDataInfoBean = list.get(0);
        // A null first entry returns before the map or the tips are touched.
        if (adsbDataInfoBean == null) return;
        double distance = adsbDataInfoBean.getDistance();
        long icaoAddress = adsbDataInfoBean.getInfo().getIcaoAddress();

        int tipResId;
        int warn;
        Integer currentWarnLevel = mLatestVehicleWarnLevelMap.get(icaoAddress);

        // Bands: above 10000 gives level 1; above 5000 up to 10000 gives level 2; 5000 or less
        // gives level 3. For example, 7500 gives level 2 and removes tip3, and exactly 10000 also
        // gives level 2 because the comparison is strict. Each band removes only the tips of
        // higher levels.
        if (Double.compare(distance, 10000) > 0) {
            removeVehicleWarnLevel(new int[]{
                    R.string.str_adsb_drone_near_tip2,
                    R.string.str_adsb_drone_near_tip3,
            });
            tipResId = R.string.str_adsb_drone_near_tip1;
            warn = 1;
        } else if (Double.compare(distance, 5000) > 0) {
            removeVehicleWarnLevel(new int[]{
                    R.string.str_adsb_drone_near_tip3,
            });
            tipResId = R.string.str_adsb_drone_near_tip2;
            warn = 2;
        } else {
            tipResId = R.string.str_adsb_drone_near_tip3;
            warn = 3;
        }

        // Toasts when this address is new or its level differs from the last one, so a vehicle
        // that stays in one band is announced once. For example, with a stored 2 a new 3 toasts,
        // and the next 3 does not. Null is checked first, so unboxing cannot throw.
        if (currentWarnLevel == null || currentWarnLevel != warn) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(tipResId), ToastBeanIcon.ICON_WARN);
        }

        IxtetoLog.debug_i("ADSB", "warn: " + currentWarnLevel + "->" + tipResId + ", " + mLatestVehicleWarnLevelMap);
        // Stored after the toast check, so the next update for this address compares against this
        // level.
        mLatestVehicleWarnLevelMap.put(icaoAddress, warn);
    }
}
