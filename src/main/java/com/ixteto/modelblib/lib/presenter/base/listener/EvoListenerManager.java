/*
 * Connects the Evo aircraft's SDK callbacks to the app. The covered sources are battery, flight
 * controller, heartbeat, remote controller, gimbal and DSP. Each init method registers an
 * anonymous callback that first writes the newest data into the EvoFlightData singleton and
 * ApplicationState. It then forwards the data to each executor in the inherited
 * listenerDataExecutors list that implements the matching listener interface and reports
 * isListenable(). Each destroy method passes null to the same setters, and the heartbeat listener
 * is added and removed under TAG, so a subsystem's callbacks keep arriving until its destroy
 * method runs. Some callbacks also raise PresenterManager notifications or drive find-my-drone
 * saving and flight-log recording.
 */
package com.ixteto.modelblib.lib.presenter.base.listener;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.interfaces.IHeartBeatListener;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightLogGetDataManager;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.map.FindMyDroneManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import com.ixteto.sdk.flycontroller.EvoFlyController;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

/**
 * Every dispatch loop here reads listenerDataExecutors from the superclass, so adding or removing
 * executors there changes who receives each report.
 */
public class EvoListenerManager extends ProductListenerManager {

    /**
     * Key used both to add the heartbeat listener in initFlyControllerListener and to remove it in
     * destroyFlyControllerListener, so the two calls must keep using this same string.
     */
    private final String TAG = "EvoListenerManager000";

    /**
     * Shared state that most callbacks write to before forwarding their data, so code reading it
     * later sees the newest values.
     */
    private final ApplicationState applicationState;

    private final EvoAircraft mEvoAircraft;

    /**
     * The aircraft goes to the superclass as well, and a typed reference is kept here for the
     * Evo-specific getters such as getBattery and getDsp.
     */
    public EvoListenerManager(EvoAircraft mEvoAircraft, ApplicationState applicationState) {
        super(mEvoAircraft);
        this.mEvoAircraft = mEvoAircraft;
        this.applicationState = applicationState;
    }

    /**
     * Each battery report is stored and its warning level copied into ApplicationState before the
     * report is handed to BatteryListener executors.
     */
    @Override
    protected void initBatteryListener() {
        mEvoAircraft.getBattery().setBatteryStateListener(new CallbackWithOneParam<EvoBatteryInfo>() {
            @Override
            public void onSuccess(EvoBatteryInfo batteryInfoData) {
                // The singleton is updated before the loop, so an executor that reads
                // EvoFlightData inside onChange sees this same report.
                EvoFlightData.getInstance().setEvoBatteryInfo(batteryInfoData);
                applicationState.setBatteryWarning(batteryInfoData.getBatteryWarning());

                // Only executors implementing BatteryListener get the data; those whose
                // isListenable() is false are passed over for this report but stay in the list for
                // later ones.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.BatteryListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.BatteryListener) executor).onChange(batteryInfoData);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    /**
     * The superclass setup runs first, then the Evo flight-controller callbacks and the heartbeat
     * listener are registered; destroyFlyControllerListener clears each of them.
     */
    @Override
    protected void initFlyControllerListener() {
        super.initFlyControllerListener();
        EvoFlyController flyController = mEvoAircraft.getFlyController();
        flyController.setFlyControllerInfoListener(new CallbackWithOneParam<EvoFlyControllerInfo>() {
            @Override
            public void onSuccess(EvoFlyControllerInfo evoFlyControllerInfo) {
                EvoFlightData.getInstance().setEvoFlyControllerInfo(evoFlyControllerInfo);
                // Parts of the info can be null, so each ApplicationState field is only
                // overwritten when its source is present, and otherwise keeps its previous value.
                if (evoFlyControllerInfo.getLocalCoordinateInfo() != null) {
                    applicationState.setLocalCoordinateAltitude(evoFlyControllerInfo.getLocalCoordinateInfo().getAltitude());
                }
                if (evoFlyControllerInfo.getFlyControllerStatus() != null) {
                    applicationState.setFlyMode(evoFlyControllerInfo.getFlyControllerStatus().getFlyMode());
                    // Restricted flying areas, judged from fly mode
                    NoFlyZoneManager.getInstance().setFlyMode(evoFlyControllerInfo.getFlyControllerStatus().getFlyMode());
                }

                // The GPS fix type follows the same rule: it is updated only when GPS info is
                // present in this report.
                if(evoFlyControllerInfo.getGpsInfo() != null){
                    applicationState.setGpsFixType(evoFlyControllerInfo.getGpsInfo().getFixType());
                }
                // Executors are notified before the null-status return below, so they receive
                // reports even when no fly-controller status is attached.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.FlyControllerInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.FlyControllerInfoListener) executor).onChange(evoFlyControllerInfo);
                    }
                }

                // Without a status there is no fly mode, so find-my-drone saving and flight-log
                // start or stop are skipped for this report.
                if (evoFlyControllerInfo.getFlyControllerStatus() == null) {
                    return;
                }
                // Each report with a status decides flight logging again. A mode other than DISARM
                // or UNKNOWN calls startToSaveFlightLog, while DISARM or UNKNOWN calls
                // stopSaveFlightLog with false. The start call is therefore made on every report
                // while flying, and the stop call on every report while disarmed.
                FlyMode flyMode = evoFlyControllerInfo.getFlyControllerStatus().getFlyMode();
                FlyControllerStatus flyControllerStatus = evoFlyControllerInfo.getFlyControllerStatus();
                // The position is saved for find-my-drone only when the mode is neither DISARM nor
                // UNKNOWN and GPS is valid. For example, an armed report with invalid GPS is not
                // saved here but still starts flight logging below.
                if(flyMode != FlyMode.DISARM && flyMode != FlyMode.UNKNOWN && flyControllerStatus.isGpsValid()) {
                    FindMyDroneManager.getInstance_().saveFindMyDroneData(evoFlyControllerInfo);
                }

                //begin only for flight report, 起飞收集数据 end录制，写入文件
                if (flyMode != FlyMode.DISARM && flyMode != FlyMode.UNKNOWN) {
                    //起飞
                    FlightLogGetDataManager.getInstance().startToSaveFlightLog(applicationState);
                } else {
                    //停止
                    FlightLogGetDataManager.getInstance().stopSaveFlightLog(false, flyMode);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        //HeartBeat
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG, new IHeartBeatListener() {

            // Only the first alarm status word of each heartbeat is copied into EvoFlightData; the
            // heartbeat status argument is not read.
            @Override
            public void onHeartBeatStatus(HeartBeatStatus heartBeatStatus, HeartBeatInfo heartBeatInfo) {
                EvoFlightData.getInstance().setWarningState(heartBeatInfo.getAlarmStatus1());
            }
        });

        // Compass calibration progress is only forwarded to CalibrateCompassListener executors;
        // nothing is stored in shared state.
        flyController.setCalibrateCompassListener(new CallbackWithOneParam<CalibrateCompassStatus>() {
            @Override
            public void onSuccess(CalibrateCompassStatus status) {
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.CalibrateCompassListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.CalibrateCompassListener) executor).onChange(status);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // Radar info is passed unchanged to AvoidanceRadarInfoListener executors without being
        // cached.
        flyController.setAvoidanceRadarInfoListener(new CallbackWithOneParam<AvoidanceRadarInfo>() {
            @Override
            public void onSuccess(AvoidanceRadarInfo info) {
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.AvoidanceRadarInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.AvoidanceRadarInfoListener) executor).onChange(info);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        flyController.setVisualWarnListener(new CallbackWithOneParam<VisualWarningInfo>() {
            @Override
            public void onSuccess(VisualWarningInfo warningInfo) {
                // Each visual warning is written to the log at warning level before being
                // forwarded.
                IxtetoLog.w("zfy", "warn  :   " + warningInfo.toString());
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualWarningListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.VisualWarningListener) executor).onChange(warningInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        flyController.setVisualSettingInfoListener(new CallbackWithOneParam<VisualSettingInfo>() {
            @Override
            public void onSuccess(VisualSettingInfo settingInfo) {
                // Each setter on the cached VisualSettingInfo returns an int that is treated as a
                // change indicator. Avoidance-system changes get their own notification, kept
                // apart from the other eight flags.
                int avoidanceSystemEnableChanged = applicationState.getVisualSettingInfo().setAvoidanceSystemEnable(settingInfo.isAvoidanceSystemEnable());

                int radarMapEnableChange = applicationState.getVisualSettingInfo().setRadarMapEnable(settingInfo.isRadarMapEnable());
                int visualLocationEnableEnableChange = applicationState.getVisualSettingInfo().setVisualLocationEnable(settingInfo.isVisualLocationEnable());
                int landingAccEnableChange = applicationState.getVisualSettingInfo().setLandingAccuratelyEnable(settingInfo.isLandingAccuratelyEnable());
                int landingProtectEnableChange = applicationState.getVisualSettingInfo().setLandingProtectEnable(settingInfo.isLandingProtectEnable());
                int detectObstacleEnableWhenReturnChange = applicationState.getVisualSettingInfo().setDetectObstacleEnableWhenReturn(settingInfo.isDetectObstacleEnableWhenReturn());
                int avoidanceEnableWhenTrackingChange = applicationState.getVisualSettingInfo().setAvoidanceEnableWhenTracking(settingInfo.isAvoidanceEnableWhenTracking());
                int pullBackEnableWhenTrackingChange = applicationState.getVisualSettingInfo().setPullBackEnableWhenTracking(settingInfo.isPullBackEnableWhenTracking());
                int avoidInHorizontalChange = applicationState.getVisualSettingInfo().setAvoidInHorizontal(settingInfo.isAvoidInHorizontal());

                if (avoidanceSystemEnableChanged > 0) {
                    // Notifications for visual settings are posted to the main looper instead of
                    // being sent from the callback's own thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_AVOIDANCE);
                    });
                }

                // The eight remaining results are summed. If only landing protection changes and
                // its setter returns 1, the sum is 1, which is greater than 0, so one
                // VISUAL_SETTING_INFO_UPDATED is posted. Several changes in one report still post
                // just one notification.
                if (radarMapEnableChange + visualLocationEnableEnableChange + landingAccEnableChange + landingProtectEnableChange + detectObstacleEnableWhenReturnChange + avoidanceEnableWhenTrackingChange + pullBackEnableWhenTrackingChange + avoidInHorizontalChange > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED);
                        }
                    });
                }

                // Executors receive the raw settingInfo after the cache has been updated, so the
                // cache and the forwarded data agree.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualSettingInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.VisualSettingInfoListener) executor).onChange(settingInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        flyController.setViewpointInfoListener(new CallbackWithOneParam<ViewPointTargetArea>() {
            @Override
            public void onSuccess(ViewPointTargetArea viewPointTargetArea) {
                // A non-null target whose xRatio and yRatio are both 0 is dropped. A null target
                // fails the first check and is still forwarded to the executors.
                if (viewPointTargetArea != null && viewPointTargetArea.xRatio == 0 && viewPointTargetArea.yRatio == 0) {
                    return;
                }
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualViewPointTargetListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.VisualViewPointTargetListener) executor).onChange(viewPointTargetArea);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // A changed flight-controller parameter is mirrored into ApplicationState and its setting
        // and battery caches. Presenters are then notified with the event name and the value
        // joined by two spaces.
        flyController.setFlyControllerParameterChangedListener(new CallbackWithTwoParams<FmuParameterEvent, Float>() {
            @Override
            public void onSuccess(FmuParameterEvent fmuParameterEvent, Float aFloat) {

                try {
                    // A null event makes the switch throw, and a null value throws at the unboxing
                    // == 1 comparisons. The catch only prints the trace, so the notification below
                    // is skipped for that call.
                    switch (fmuParameterEvent) {
                        case MaxRange:
                            // Range and height limits are written twice: once to the top-level
                            // state and once to the aircraft setting state.
                            applicationState.setMaxFlyDistance(aFloat);
                            applicationState.getAircraftSettingState().setMaxRange(aFloat);
                            break;
                        case MaxHeight:
                            applicationState.setMaxFlyHeight(aFloat);
                            applicationState.getAircraftSettingState().setMaxHeight(aFloat);
                            break;
                        case FreshManMode:
                            // Flags arrive as floats: exactly 1 means on, and any other value,
                            // such as 0 or 2, means off.
                            applicationState.getAircraftSettingState().setBeginnerMode(aFloat == 1 ? true : false);
                            break;
                        case ReturnHeight:
                            applicationState.getAircraftSettingState().setReturnHeight(aFloat);
                            break;
                        case HorizontalSpeed:
                            applicationState.getAircraftSettingState().setHorizontalSpeed(aFloat);
                            break;

                        case LOW_BATTERY_WARNING:
                            // Battery warning thresholds go to the battery info cache rather than
                            // the aircraft setting state.
                            applicationState.getBatteryInfoCache().setLowBatteryNotifyThreshold(aFloat);
                            break;

                        case CRITICAL_BATTERY_WARNING:
                            applicationState.getBatteryInfoCache().setCriticalBatteryNotifyThreshold(aFloat);
                            break;

                        case AttiModeSwitch:
                            applicationState.getAircraftSettingState().setAttiMode(aFloat == 1 ? true : false);
                            break;

                    }
                    // Events not listed in the switch still reach this notification, which is sent
                    // directly rather than posted to the main looper.
                    PresenterManager.instance().notification(NotificationType.FLYCONTROL_PARAMS_CHANGED, fmuParameterEvent + "  " + aFloat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

    }

    @Override
    protected void initRemoteControllerListener() {
        // The superclass setup runs first. Each remote controller report is stored in
        // EvoFlightData and forwarded to executors of the shared BaseDataExecutor type.
        super.initRemoteControllerListener();
        mEvoAircraft.getRemoteController().setInfoDataListener(new CallbackWithOneParam<RemoteControllerInfo>() {
            @Override
            public void onSuccess(RemoteControllerInfo info) {
                EvoFlightData.getInstance().setRemoteControllerInfo(info);
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof BaseDataExecutor.RemoteControllerInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((BaseDataExecutor.RemoteControllerInfoListener) executor).onChange(info);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    @Override
    protected void initGimbalListener() {
        // No superclass call is made here; only the Evo angle listener is registered.
        mEvoAircraft.getGimbal().setAngleListener(new CallbackWithOneParam<EvoAngleInfo>() {
            @Override
            public void onSuccess(EvoAngleInfo evoAngleInfo) {
                EvoFlightData.getInstance().setEvoAngleInfo(evoAngleInfo);
                // One angle report feeds two listener kinds. EvoGimbalAngleInfoListener gets the
                // whole info and GimbalStateListener gets only its gimbal state. An executor
                // implementing both receives both calls, in that order.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoGimbalAngleInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.EvoGimbalAngleInfoListener) executor).onChange(evoAngleInfo);
                    }
                    if (executor instanceof BaseDataExecutor.GimbalStateListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((BaseDataExecutor.GimbalStateListener) executor).onChange(evoAngleInfo.getGimbalState());
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    /**
     * No mission callbacks are registered for this aircraft.
     */
    @Override
    protected void initMissionManager() {
    }

    @Override
    protected void initDspListener() {
        // The DSP is used through its Rx wrapper, on which both DSP callbacks are set.
        RxEvoDsp dsp = mEvoAircraft.getDsp().toRx();
        dsp.setDspInfoListener(new CallbackWithOneParam<EvoDspInfo>() {
            @Override
            public void onSuccess(EvoDspInfo evoDspInfo) {
                // The RC matching role is stored only when both the DSP info and its
                // signal-strength part are non-null, yet executors receive every report, including
                // a null one.
                if (evoDspInfo != null && evoDspInfo.getSignalStrengthInfo() != null) {
                    // A new RCMatchingState is built for each report, so the stored state is
                    // replaced rather than changed in place.
                    RCMatchingState rcMatchingState = new RCMatchingState();
                    rcMatchingState.setAircraftRole(evoDspInfo.getSignalStrengthInfo().getAircraftRole());
                    rcMatchingState.setAircraftRoleState(evoDspInfo.getSignalStrengthInfo().getAircraftRoleState());
                    applicationState.setRCMatchingState(rcMatchingState);
                }

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoDspInfoListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.EvoDspInfoListener) executor).onChange(evoDspInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });

        dsp.setSynMsgBroadcastListener(new CallbackWithTwoParams<AppAction, AppActionParam>() {
            @Override
            public void onSuccess(AppAction appAction, AppActionParam appActionParam) {
                // The latest app action is kept in ApplicationState before both the action and its
                // parameter are forwarded.
                applicationState.setAppAction(appAction);
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoDspAppBroadCastListener) {
                        if (!executor.isListenable()) {
                            continue;
                        }
                        ((EvoDataExecutor.EvoDspAppBroadCastListener) executor).onChange(appAction, appActionParam);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    @Override
    protected void destroyBatteryListener() {
        // Passing null replaces the battery callback, so no more battery reports reach the
        // executors.
        mEvoAircraft.getBattery().setBatteryStateListener(null);

    }

    @Override
    protected void destroyGimbalListener() {
        mEvoAircraft.getGimbal().setAngleListener(null);
    }

    @Override
    protected void destroyFlyControllerListener() {
        // Clears every callback set in initFlyControllerListener, removes the heartbeat listener
        // by TAG, and also clears the fly controller's warning listener.
        mEvoAircraft.getFlyController().setFlyControllerInfoListener(null);
        //Heart
        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(TAG);
        EvoFlyController flyController = mEvoAircraft.getFlyController();
        flyController.setCalibrateCompassListener(null);
        flyController.setAvoidanceRadarInfoListener(null);
        flyController.setVisualWarnListener(null);
        flyController.setVisualSettingInfoListener(null);
        flyController.setViewpointInfoListener(null);
        flyController.setFlyControllerParameterChangedListener(null);
        flyController.setWarningListener(null);
    }

    @Override
    void destroyRemoteControllerListener() {
        // Clears both the button listener and the info listener on the remote controller.
        mEvoAircraft.getRemoteController().setRemoteButtonControllerListener(null);
        mEvoAircraft.getRemoteController().setInfoDataListener(null);
    }

    @Override
    void destroyMissionManager() {
        // Clears the real-time info listener on the aircraft's mission manager.
        mEvoAircraft.getMissionManager().setRealTimeInfoListener(null);
    }

    @Override
    protected void destroyDspListener() {
        // Gets the Rx wrapper again and clears both DSP callbacks set in initDspListener.
        RxEvoDsp dsp = mEvoAircraft.getDsp().toRx();
        dsp.setDspInfoListener(null);
        dsp.setSynMsgBroadcastListener(null);

    }


}
