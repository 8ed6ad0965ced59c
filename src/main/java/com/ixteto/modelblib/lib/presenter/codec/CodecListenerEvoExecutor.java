/*
 * Routes drone telemetry callbacks to the registered UI set: visual warnings, battery, mission
 * real-time data, gimbal angle, flight-controller info, media status, remote buttons, visual
 * settings, app broadcasts, tracking areas, timelapse, panorama and waypoint records. Each
 * callback picks the UI method to call with instanceof checks. Most callbacks re-post their work
 * through mHandler, some call UIs directly on the delivering thread, and gimbal and
 * flight-controller data are also written into ApplicationState. Tracking-goal pairs are buffered
 * in areaArrayList and handed out by doBusiness. Obstacle radar readings are stored in
 * radarInfoFix and read by a background loop that pushes them to an avoidance UI and plays warning
 * tones until destroy or disabling clears isThreadRunning.
 */
package com.ixteto.modelblib.lib.presenter.codec;

import android.os.SystemClock;
import android.util.Pair;

import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoGpsInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfoFix;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.EvoTrackingRealTimeInfo;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.aircraft.utils.WarningPlaySoundUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController.Ui;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter.CodecUi;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter.ModelCOrbitUi;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Most dispatch loops below use else-if chains, so a UI object that implements several tested
 * interfaces gets only the call for the first interface it matches in that chain. Reordering a
 * chain changes which call such a UI receives.
 */
public class CodecListenerEvoExecutor extends AbsListenerExecutor implements EvoDataExecutor.VisualWarningListener, EvoDataExecutor.BatteryListener, EvoDataExecutor.MissionInfoListener
        , EvoDataExecutor.VisualViewPointTargetListener, EvoDataExecutor.EvoGimbalAngleInfoListener, EvoDataExecutor.FlyControllerInfoListener, EvoDataExecutor.AvoidanceRadarInfoListener,
        BaseDataExecutor.MediaStateListener,
        BaseDataExecutor.RemoteButtonControllerListener, EvoDataExecutor.VisualSettingInfoListener, EvoDataExecutor.EvoDspAppBroadCastListener, EvoDataExecutor.TimelapseStatusListener
        , EvoDataExecutor.DynamicTrackReportListener,
        EvoDataExecutor.VisualOrbitListener, BaseDataExecutor.MissionRecordWayPointListener, BaseDataExecutor.PanoramicInfoListener {

    /**
     * Shared with the caller that passed it in. It is iterated from posted tasks, from the radar
     * worker thread and directly on callback threads, and this class adds no locking around it.
     */
    private final Set<CodecUi> mUIs;
    private ApplicationState applicationState;
    /**
     * Written by setAvoidanceRadarEnable, testAvoidanceRadar and destroy, and read by the worker
     * loop on every pass; volatile makes a cleared flag visible to that thread.
     */
    private volatile boolean isThreadRunning;
    private WarningPlaySoundUtil warningPlaySoundUtil;

    /**
     * Holds at most one pending pair, because onChange(Pair) clears the list before adding.
     * doBusiness drains it. Every access is synchronized on the list itself.
     */
    private List<Pair<List<TrackingGoalArea>, Boolean>> areaArrayList = new ArrayList<>();
    private ArrayBlockingQueue<AvoidanceRadarInfo> radarValues;
    private ExecutorService threadPool;
    /**
     * Last visual settings snapshot that differed from its predecessor; the posted task in
     * onChange(VisualSettingInfo) reads this field when it runs, not when it was posted.
     */
    private VisualMainFlyMode visualMainFlyMode = new VisualMainFlyMode();

    public CodecListenerEvoExecutor(Set<CodecUi> uis, ApplicationState applicationState) {
        super(true);
        // SCHEDULE_TIMELAPSE is a base-class field; this executor sets it to 100 before storing
        // its own collaborators.
        this.SCHEDULE_TIMELAPSE = 100;
        mUIs = uis;
        this.applicationState = applicationState;
        // Capacity of one element.
        radarValues = new ArrayBlockingQueue<>(1);
    }

    @Override
    public void onChange(VisualWarningInfo visualWarningInfo) {
        // The warning goes to eight UI kinds, each through its own onVisualWarningUpdate; UIs of
        // any other type are skipped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Ui ui : mUIs) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof CodecPresenter.ViewpointUi) {
                        CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof CodecPresenter.AvoidanceUi) {
                        CodecPresenter.AvoidanceUi visionUi = (CodecPresenter.AvoidanceUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof CodecPresenter.GestureRecognitionUi) {
                        CodecPresenter.GestureRecognitionUi visionUi = (CodecPresenter.GestureRecognitionUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof MapPresenter.WaypointMapUi) {
                        MapPresenter.WaypointMapUi visionUi = (MapPresenter.WaypointMapUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof MapPresenter.OrbitMapUi) {
                        MapPresenter.OrbitMapUi visionUi = (MapPresenter.OrbitMapUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                        ModelCOrbitUi visionUi = (ModelCOrbitUi) ui;
                        visionUi.onVisualWarningUpdate(visualWarningInfo);
                    } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                        mUi.onVisualWarningUpdate(visualWarningInfo);
                    }
                }
            }
        });
    }

    @Override
    public void onChange(EvoBatteryInfo evoBatteryInfo) {
        // The battery snapshot reaches TimelapsePhotoUi on every callback, before and regardless
        // of the null-warning check below.
        mHandler.post(() -> {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                    mUi.onBatteryChange(evoBatteryInfo);
                }
            }
        });

        final BatteryWarning warning = evoBatteryInfo.getBatteryWarning();
        // With no warning present, only the TimelapsePhotoUi post above happens for this callback.
        if (warning == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Ui ui : mUIs) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                        visionUi.onBatteryWarning(evoBatteryInfo);
                    } else if (ui instanceof CodecPresenter.ViewpointUi) {
                        CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                        visionUi.onBatteryWarning(evoBatteryInfo);
                    } else if (ui instanceof CodecPresenter.GestureRecognitionUi) {
                        CodecPresenter.GestureRecognitionUi visionUi = (CodecPresenter.GestureRecognitionUi) ui;
                        visionUi.onBatteryWarning(evoBatteryInfo);
                    } else if (ui instanceof CodecPresenter.AvoidanceUi) {
                        // AvoidanceUi receives just the BatteryWarning taken out before posting,
                        // while the other three UI kinds receive the whole battery info.
                        CodecPresenter.AvoidanceUi visionUi = (CodecPresenter.AvoidanceUi) ui;
                        visionUi.onBatteryWarning(warning);
                    }
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        // The lock is taken inside the posted task, where the list is read and cleared, and each
        // pending pair reaches every matching UI once before the clear.
        mHandler.post(() -> {
            synchronized (areaArrayList) {
                // Nothing has arrived since the last drain, so the posted task ends at once and no
                // UI is called.
                if (areaArrayList.isEmpty()) {
                    return;
                }
                for (Pair<List<TrackingGoalArea>, Boolean> trackingGoalArea : areaArrayList) {
                    for (Ui ui : mUIs) {
                        if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                            CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                            visionUi.updateModelCTrack(trackingGoalArea);
                        } else if (ui instanceof CodecPresenter.GestureRecognitionUi) {
                            CodecPresenter.GestureRecognitionUi visionUi = (CodecPresenter.GestureRecognitionUi) ui;
                            visionUi.updateModelCTrack(trackingGoalArea);
                        } else if (ui instanceof CodecPresenter.CameraNewUi) {
                            CodecPresenter.CameraNewUi visionUi = (CodecPresenter.CameraNewUi) ui;
                            visionUi.updateTrackTargetList(trackingGoalArea);
                        } else if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                            CodecPresenter.ModelCOrbitUi visionUi = (CodecPresenter.ModelCOrbitUi) ui;
                            visionUi.updateModelCTrack(trackingGoalArea);
                        } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                            mUi.updateModelCTrack(trackingGoalArea);
                        }
                    }
                }
                // Clearing inside the same lock means a pair is delivered once; a newer pair
                // stored by onChange(Pair) while this task waited for the lock is the one
                // delivered here.
                areaArrayList.clear();
            }
        });
    }

    @Override
    public void onChange(RealTimeInfo realTimeInfo) {
        // Only two RealTimeInfo subtypes are used: tracking info feeds DynamicTrackingUi and
        // CameraNewUi, and visual-orbit info feeds ModelCOrbitUi and TimelapsePhotoUi. Any other
        // subtype reaches no UI.
        mHandler.post(() -> {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                    CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                    if (realTimeInfo instanceof EvoTrackingRealTimeInfo) {
                        EvoTrackingRealTimeInfo info = (EvoTrackingRealTimeInfo) realTimeInfo;
                        visionUi.updateTrackingGoalArea(info.getTrackingArea());
                    }
                } else if (ui instanceof CodecPresenter.CameraNewUi) {
                    CodecPresenter.CameraNewUi visionUi = (CodecPresenter.CameraNewUi) ui;
                    if (realTimeInfo instanceof EvoTrackingRealTimeInfo) {
                        EvoTrackingRealTimeInfo info = (EvoTrackingRealTimeInfo) realTimeInfo;
                        visionUi.updateTrackingGoalArea(info.getTrackingArea());
                    }
                } else if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                    CodecPresenter.ModelCOrbitUi visionUi = (CodecPresenter.ModelCOrbitUi) ui;
                    if (realTimeInfo instanceof Evo2VisualOrbitRealTimeInfo) {
                        Evo2VisualOrbitRealTimeInfo info = (Evo2VisualOrbitRealTimeInfo) realTimeInfo;
                        visionUi.onChange(info);
                    }
                } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                    if (realTimeInfo instanceof Evo2VisualOrbitRealTimeInfo) {
                        Evo2VisualOrbitRealTimeInfo info = (Evo2VisualOrbitRealTimeInfo) realTimeInfo;
                        mUi.onChange(info);
                    }
                }
            }
        });
    }

    @Override
    public void onChange(ViewPointTargetArea viewPointTargetArea) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Ui ui : mUIs) {
                    // Only the first ViewpointUi in the set gets the area, because of the break,
                    // and a null area reaches none of them.
                    if (ui instanceof CodecPresenter.ViewpointUi) {
                        CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                        if (viewPointTargetArea != null) {
                            visionUi.updateViewPointArea(viewPointTargetArea);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onChange(final EvoAngleInfo evoAngleInfo) {
        // Math.round on a float rounds half up to an int, so a pitch of -45.6 becomes -46 and
        // -45.5 becomes -45. The stored gimbal angle and the UI value are both this rounded
        // number.
        int pitch = Math.round(evoAngleInfo.getPitch());
        applicationState.setGimbalAngle(pitch);
        // Unlike most callbacks here, this loop runs on the thread that delivered the angle, not
        // through mHandler.
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.ViewpointUi) {
                CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                visionUi.notifyGimbalAngle(pitch);
            }
        }
    }

    @Override
    public void onChange(final EvoFlyControllerInfo flyControllerInfo) {
        // ApplicationState is updated on the delivering thread before the UI task is posted, so
        // code reading height or location does not wait for the handler. The location uses the
        // local-coordinate latitude, longitude and altitude, while the GPS altitude is stored
        // separately as a float.
        applicationState.setDroneHeight(flyControllerInfo.getLocalCoordinateInfo().getAltitude());
        applicationState.setDroneGpsHeight((float) flyControllerInfo.getGpsInfo().getAltitude());
        applicationState.setDroneLocation(new IxtetoLatLng(flyControllerInfo.getLocalCoordinateInfo().getLatitude(),
                flyControllerInfo.getLocalCoordinateInfo().getLongitude(),
                flyControllerInfo.getLocalCoordinateInfo().getAltitude()));

        mHandler.post(() -> {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.ViewpointUi) {
                    CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                    visionUi.onEvoFlyControllerInfoUpdate(flyControllerInfo);
                    final EvoGpsInfo gpsInfo = flyControllerInfo.getGpsInfo();
                    if (gpsInfo == null) {
                        return;
                    }
                    // Satellite count is only pushed to ViewpointUi; other UI kinds get no GPS
                    // count from this callback.
                    visionUi.onUpdateGps(gpsInfo.getSatellitesVisible());
                } else if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                    CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                    visionUi.onEvoFlyControllerInfoUpdate(flyControllerInfo);
                } else if (ui instanceof CodecPresenter.GestureRecognitionUi) {
                    CodecPresenter.GestureRecognitionUi visionUi = (CodecPresenter.GestureRecognitionUi) ui;
                    visionUi.onEvoFlyControllerInfoUpdate(flyControllerInfo);
                } else if (ui instanceof MapPresenter.WaypointMapUi) {
                    MapPresenter.WaypointMapUi visionUi = (MapPresenter.WaypointMapUi) ui;
                    visionUi.onEvoFlyControllerInfoUpdate(flyControllerInfo);
                } else if (ui instanceof MapPresenter.OrbitMapUi) {
                    MapPresenter.OrbitMapUi visionUi = (MapPresenter.OrbitMapUi) ui;
                    visionUi.onEvoFlyControllerInfoUpdate(flyControllerInfo);
                } else if (ui instanceof CodecPresenter.ShortVideoUi) {
                    CodecPresenter.ShortVideoUi shortVideoUi = (CodecPresenter.ShortVideoUi) ui;
                    // These UIs are only given the current fly mode taken from the controller
                    // status, not the full controller info.
                    shortVideoUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                } else if (ui instanceof CodecPresenter.TripodUi) {
                    CodecPresenter.TripodUi visionUi = (CodecPresenter.TripodUi) ui;
                    visionUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    CodecPresenter.TimelapsePhotoUi visionUi = (CodecPresenter.TimelapsePhotoUi) ui;
                    visionUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                } else if (ui instanceof CodecPresenter.AttitudeUi) {
                    CodecPresenter.AttitudeUi attitudeUi = (CodecPresenter.AttitudeUi) ui;
                    // Roll, pitch and yaw go to the attitude display as one call, and location as
                    // a second one.
                    attitudeUi.updateAttitude(flyControllerInfo.getAttitudeInfo().getRoll(), flyControllerInfo.getAttitudeInfo().getPitch(), flyControllerInfo.getAttitudeInfo().getYaw());
                    attitudeUi.updateLocation(flyControllerInfo.getLocalCoordinateInfo());
                    LocalCoordinateInfo localCoordinateInfo = flyControllerInfo.getLocalCoordinateInfo();
                    if (localCoordinateInfo != null) {
                        // Horizontal speed is the length of the X/Y velocity vector: X speed 3 and
                        // Y speed 4 give sqrt(9 + 16) = 5. Vertical speed is passed separately as
                        // zSpeed.
                        double speed = Math.sqrt(localCoordinateInfo.getXSpeed() * localCoordinateInfo.getXSpeed() + localCoordinateInfo.getYSpeed() * localCoordinateInfo.getYSpeed());
                        if (speed < 0) {
                            speed = Math.abs(speed);
                        }
                        int distance = localCoordinateInfo.getDistance();
                        final float zSpeed = localCoordinateInfo.getZSpeed();
                        attitudeUi.updateDistanceAndSpeed(localCoordinateInfo.getAltitude(), zSpeed, distance, (float) speed);
                    }
                } else if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                    CodecPresenter.ModelCOrbitUi visionUi = (CodecPresenter.ModelCOrbitUi) ui;
                    visionUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                } else if (ui instanceof CodecPresenter.TaskRecordUi) {
                    CodecPresenter.TaskRecordUi visionUi = (CodecPresenter.TaskRecordUi) ui;
                    visionUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                } else if (ui instanceof CodecPresenter.PanoramicPhotoUi) {
                    CodecPresenter.PanoramicPhotoUi visionUi = (CodecPresenter.PanoramicPhotoUi) ui;
                    visionUi.onFlyModeUpdate(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                }

            }
        });
    }

    @Override
    public void onChange(AvoidanceRadarInfo avoidanceRadarInfo) {
        // Null readings are ignored, so radarInfoFix keeps its last data until a non-null reading
        // arrives.
        if (avoidanceRadarInfo != null) {
            radarInfoFix.refreshData(avoidanceRadarInfo);
        }
    }

    /**
     * radarInfoFix holds the latest live radar reading read by the worker loop. resetInfoFix is
     * never refreshed here, so it is sent whenever the avoidance display should go back to its
     * constructed state.
     */
    private final AvoidanceRadarInfoFix radarInfoFix = new AvoidanceRadarInfoFix();
    private final AvoidanceRadarInfoFix resetInfoFix = new AvoidanceRadarInfoFix();

    /**
     * Picks a warning tone from the closest positive obstacle distance. Readings of zero or below
     * are ignored, and the running minimum starts at 2000.
     */
    private void checkValueToPlaySound(final AvoidanceRadarInfo info) {
        try {
            FlyMode flyMode = applicationState.getFlyMode();
            // Before the motors spin, or with no fly mode known, all tones stop whatever the
            // readings are.
            if (flyMode == null || flyMode.getValue() < FlyMode.MOTOR_SPINNING.getValue()) {
                warningPlaySoundUtil.stopAllSound();
                return;
            }

            // the nearest positive reading picks the warning tone
            float minValue = 2000;
            // Only the first rear element counts, and only when the product type equals EVO.
            if (applicationState.getProductType().equals(IxtetoProductType.EVO)) {
                float rearValue = info.getRear()[0];
                if (minValue > rearValue && rearValue > 0) {
                    minValue = rearValue;
                }
            }
            for (int i = 0; i < info.getFront().length; i++) {
                float data = info.getFront()[i];
                if (minValue > data && data > 0) {
                    minValue = data;
                }
            }
            // Worked cases: front {0, 500, 1200, 0} with rear[0] = 300 on EVO gives a minimum of
            // 300, which plays the fast tone. Without the rear value the minimum is 500, which
            // plays the slow tone. If every reading is zero or above 900, the minimum stays above
            // 900 and all tones stop.
            if (minValue > 325 && minValue <= 900) {
                warningPlaySoundUtil.playWarningSlowSound();
            } else if (minValue > 0 && minValue <= 325) {
                warningPlaySoundUtil.playWarningFastSound();
            } else {
                warningPlaySoundUtil.stopAllSound();
            }

        } catch (Exception e) {
            // Any failure while reading state or arrays stops all tones after printing the trace.
            e.printStackTrace();
            warningPlaySoundUtil.stopAllSound();
        }

    }

    /**
     * Worker loop for the "Avoidance Radar" thread. It runs until isThreadRunning is cleared and
     * owns the lifetime of warningPlaySoundUtil, creating it after the start delay and releasing
     * it on exit.
     */
    private class updateRunnable implements Runnable {
        @Override
        public void run() {
            // SystemClock.sleep does not end early on interrupt, so this start delay and each
            // later sleep always run to their full length.
            SystemClock.sleep(1500);
            if (warningPlaySoundUtil == null) {
                warningPlaySoundUtil = new WarningPlaySoundUtil();
            }
            // The flag is checked once per pass, so after it is cleared the loop ends only when
            // its current sleep has finished.
            while (isThreadRunning) {
                try {
                    // An unknown product stops tones and shows the reset data tagged UNKNOWN, then
                    // waits 2000 ms instead of the usual 200 ms.
                    if (applicationState.getProductType().equals(IxtetoProductType.UNKNOWN)) {
                        warningPlaySoundUtil.stopAllSound();
                        for (Ui ui : mUIs) {
                            if (ui instanceof CodecPresenter.AvoidanceUi) {
                                CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                                avoidanceUi.onAvoidanceFrontRadarInfoUpdate(IxtetoProductType.UNKNOWN, resetInfoFix);
                                break;
                            }
                        }
                        SystemClock.sleep(2000);
                        continue;
                    } else if (applicationState.getDroneType() == DroneType.EVO_2 && (applicationState.getFlyMode() == null || applicationState.getFlyMode().getValue() < FlyMode.TAKEOFF.getValue())) {
                        for (Ui ui : mUIs) {
                            if (ui instanceof CodecPresenter.AvoidanceUi) {
                                CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                                avoidanceUi.onAvoidanceFrontRadarInfoUpdate(applicationState.getProductType(), resetInfoFix);
                                break;
                            }
                        }
                        warningPlaySoundUtil.stopAllSound();
                        SystemClock.sleep(2000);
                        continue;
                    }
                    // With no live radar data, the display is reset and tones stop, using the same
                    // 2000 ms wait.
                    if (radarInfoFix.isEmpty()) {
                        for (Ui ui : mUIs) {
                            if (ui instanceof CodecPresenter.AvoidanceUi) {
                                CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                                avoidanceUi.onAvoidanceFrontRadarInfoUpdate(applicationState.getProductType(), resetInfoFix);
                                break;
                            }
                        }
                        warningPlaySoundUtil.stopAllSound();
                        SystemClock.sleep(2000);
                        continue;
                    }
                    // Live data reaches only the first AvoidanceUi in the set.
                    for (Ui ui : mUIs) {
                        if (ui instanceof CodecPresenter.AvoidanceUi) {
                            CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                            avoidanceUi.onAvoidanceFrontRadarInfoUpdate(applicationState.getProductType(), radarInfoFix);
                            break;
                        }
                    }
                    // Tones are only evaluated for EVO products; other product types get the
                    // display update with no sound.
                    if (applicationState.getProductType() == IxtetoProductType.EVO) {
                        checkValueToPlaySound(radarInfoFix);
                    }
                    // 200 ms sets the refresh rate while live data is flowing.
                    SystemClock.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After the loop ends, the first AvoidanceUi is cleared with reset data.
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.AvoidanceUi) {
                    CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                    avoidanceUi.onAvoidanceFrontRadarInfoUpdate(applicationState.getProductType(), resetInfoFix);
                    break;
                }
            }
            // Releasing and nulling the sound helper lets the next runnable create a fresh one
            // after its start delay.
            if (warningPlaySoundUtil != null) {
                warningPlaySoundUtil.releaseSoundPool();
                warningPlaySoundUtil = null;
            }
        }
    }


    /**
     * Stops both worker loops by clearing the flag and drops the thread pool. A later enable call
     * creates a new pool.
     */
    public void destroy() {
        isThreadRunning = false;
        radarValues.clear();
        if (threadPool != null && !threadPool.isShutdown()) {
            // shutdownNow interrupts the worker, but SystemClock.sleep ignores the interrupt, so
            // the runnable still finishes its current sleep, resets the display and releases sound
            // before the thread exits.
            threadPool.shutdownNow();
            threadPool = null;
        }
    }

    /**
     * Enabling twice while the loop runs has no effect. The pool has a single thread, so a
     * runnable submitted while an earlier one is still looping waits until that loop ends.
     */
    public void setAvoidanceRadarEnable(boolean enable) {
        if (enable) {
            if (!isThreadRunning) {
                isThreadRunning = true;
                if (threadPool == null) {
                    threadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            // The thread name is set only when this method creates the pool; if
                            // testAvoidanceRadar created it first, that name stays.
                            return new Thread(r, "Avoidance Radar");
                        }
                    });
                }
                threadPool.execute(new updateRunnable());
            }
        } else {
            // Disabling only clears the flag; the pool is kept, and the running loop winds down on
            // its own.
            isThreadRunning = false;
        }
    }

    @Override
    public void onChange(MediaStatus mediaStatus, String cause) {
        // Four statuses count as the camera ending its current capture: timelapse stop, record
        // stop, and the two record failures for a removed SD card and a write error.
        if (mediaStatus == MediaStatus.TIME_LAPSE_STOP || mediaStatus == MediaStatus.RECORD_STOP
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR) {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                    CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                    visionUi.updateDynamicStatusForCameraChange();
                }
            }
        }
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.ShortVideoUi) {
                CodecPresenter.ShortVideoUi shortVideoUi = (CodecPresenter.ShortVideoUi) ui;
                shortVideoUi.updateCameraStatus(mediaStatus);
            } else if (ui instanceof CodecPresenter.GestureRecognitionUi) {
                CodecPresenter.GestureRecognitionUi visionUi = (CodecPresenter.GestureRecognitionUi) ui;
                visionUi.updateCameraStatus(mediaStatus);
            } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                // TimelapsePhotoUi and PanoramicPhotoUi also receive the cause string; the other
                // two get only the status.
                mUi.updateCameraStatus(mediaStatus, cause);
            } else if (ui instanceof CodecPresenter.PanoramicPhotoUi) {
                CodecPresenter.PanoramicPhotoUi mUi = (CodecPresenter.PanoramicPhotoUi) ui;
                mUi.updateCameraStatus(mediaStatus, cause);
            }
        }
    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent rcControlBtnEvent) {
        // Button events go to four UI kinds through the handler, and each receives the same event
        // object.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Ui ui : mUIs) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                        visionUi.onRemoteButtonUpdate(rcControlBtnEvent);
                    } else if (ui instanceof CodecPresenter.ViewpointUi) {
                        CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                        visionUi.onRemoteButtonUpdate(rcControlBtnEvent);
                    } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        CodecPresenter.TimelapsePhotoUi visionUi = (CodecPresenter.TimelapsePhotoUi) ui;
                        visionUi.onRemoteButtonUpdate(rcControlBtnEvent);
                    } else if (ui instanceof CodecPresenter.CodecGestureUi) {
                        CodecPresenter.CodecGestureUi visionUi = (CodecPresenter.CodecGestureUi) ui;
                        visionUi.onRemoteButtonUpdate(rcControlBtnEvent);
                    }
                }
            }
        });
    }

    @Override
    public void onChange(VisualSettingInfo info) {
        // Wraps the new settings and replaces the stored snapshot only when isDataChanged reports
        // a difference, so an unchanged report keeps the earlier object.
        final VisualMainFlyMode changeData = new VisualMainFlyMode(info);
        final boolean isDataChange = visualMainFlyMode.isDataChanged(changeData);
        if (isDataChange) {
            visualMainFlyMode = changeData;
        }
        // The toast is shown on every callback where isVisualCalibrationValid returns false, so
        // repeated settings reports repeat it.
        if (!info.isVisualCalibrationValid()) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.visual_calibration_invalid), ToastBeanIcon.ICON_WARN);
        }
        // DynamicTrackingUi and ViewpointUi get the stored fly-mode snapshot, while the avoidance,
        // orbit and timelapse UIs get the raw settings info.
        mHandler.post(() -> {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                    CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                    visionUi.onVisualMainFlyMode(visualMainFlyMode);
                } else if (ui instanceof CodecPresenter.ViewpointUi) {
                    CodecPresenter.ViewpointUi visionUi = (CodecPresenter.ViewpointUi) ui;
                    visionUi.onVisualMainFlyMode(visualMainFlyMode);
                } else if (ui instanceof CodecPresenter.AvoidanceUi) {
                    CodecPresenter.AvoidanceUi visionUi = (CodecPresenter.AvoidanceUi) ui;
                    visionUi.onVisualWarningUpdate(info);
                } else if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                    CodecPresenter.ModelCOrbitUi visionUi = (ModelCOrbitUi) ui;
                    visionUi.onVisualWarningUpdate(info);
                } else if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                    mUi.onVisualWarningUpdate(info);
                }
            }
        });
    }

    @Override
    public void onChange(AppAction action, AppActionParam param) {
        // App broadcast actions reach only DynamicTrackingUi, together with their parameter.
        mHandler.post(() -> {
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                    CodecPresenter.DynamicTrackingUi visionUi = (CodecPresenter.DynamicTrackingUi) ui;
                    visionUi.onAppBroadCastEvents(action, param);
                }
            }
        });

    }

    @Override
    public void onChange(Pair<List<TrackingGoalArea>, Boolean> trackingGoalArea) {
        synchronized (areaArrayList) {
            areaArrayList.clear();
            areaArrayList.add(trackingGoalArea);
        }
    }

    @Override
    public void onChange(TrackTargetArea targetArea) {
        // Both checks are plain ifs, not else-if, so a UI implementing both interfaces gets both
        // calls. The loop runs on the delivering thread.
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                CodecPresenter.ModelCOrbitUi visionUi = (CodecPresenter.ModelCOrbitUi) ui;
                visionUi.onTargetAreaChange(targetArea);
            }
            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                mUi.onTargetAreaChange(targetArea);
            }
        }
    }

    @Override
    public void onChange(TimelapseMissionInfo info) {
        // Only the first TimelapsePhotoUi receives the status, called on the delivering thread.
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                CodecPresenter.TimelapsePhotoUi mUi = (CodecPresenter.TimelapsePhotoUi) ui;
                mUi.onTimelapseStatus(info);
                break;
            }
        }
    }

    @Override
    public void onChange(PanoramicRealInfo info) {
        // Only the first PanoramicPhotoUi receives the panorama info, called on the delivering
        // thread.
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.PanoramicPhotoUi) {
                CodecPresenter.PanoramicPhotoUi mUi = (CodecPresenter.PanoramicPhotoUi) ui;
                mUi.onPanoramicInfoChange(info);
                break;
            }
        }
    }

    /**
     * Runs testUpdateRunnable in place of the live loop, sharing isThreadRunning and the pool with
     * setAvoidanceRadarEnable. Whichever loop is running, either method's disable call ends it.
     */
    public void testAvoidanceRadar(boolean enable) {
        if (enable) {
            if (!isThreadRunning) {
                isThreadRunning = true;
                if (threadPool == null) {
                    threadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "testAvoidanceRadar");
                        }
                    });
                }
                threadPool.execute(new testUpdateRunnable());
            }
        } else {
            isThreadRunning = false;
        }

    }

    /**
     * Reusable reading filled by testUpdateRunnable with random distances.
     */
    private TestRadarObject testRadarObject = new TestRadarObject();


    /**
     * Four-element radar reading with empty top and bottom arrays and a zero timestamp. Its arrays
     * are public so the test loop can replace them directly.
     */
    private class TestRadarObject implements AvoidanceRadarInfo {
        public float[] frontArray = {0, 0, 0, 0};
        public float[] rearArray = {0, 0, 0, 0};
        public float[] leftArray = {0, 0, 0, 0};
        public float[] rightArray = {0, 0, 0, 0};

        @Override
        public float[] getFront() {
            return frontArray;
        }

        @Override
        public float[] getRear() {
            return rearArray;
        }

        @Override
        public float[] getBottom() {
            return new float[0];
        }

        @Override
        public long getTimeStamp() {
            return 0;
        }

        @Override
        public float[] getTop() {
            return new float[0];
        }

        @Override
        public float[] getLeft() {
            return leftArray;
        }

        @Override
        public float[] getRight() {
            return rightArray;
        }

        /**
         * Swaps in new zero arrays and returns this, so the reset reading can be passed straight
         * into a UI call.
         */
        public TestRadarObject reset() {
            frontArray = new float[]{0, 0, 0, 0};
            rearArray = new float[]{0, 0, 0, 0};
            leftArray = new float[]{0, 0, 0, 0};
            rightArray = new float[]{0, 0, 0, 0};
            return this;
        }

    }

    /**
     * Same lifetime as updateRunnable: it creates the sound helper after a delay, loops while the
     * flag holds and releases the helper at the end. It sends random readings tagged EVO.
     */
    private class testUpdateRunnable implements Runnable {
        @Override
        public void run() {
            // Waits 3000 ms before the first reading, longer than the live loop's 1500 ms.
            SystemClock.sleep(3000);
            if (warningPlaySoundUtil == null) {
                warningPlaySoundUtil = new WarningPlaySoundUtil();
            }
            // This one array is reused for every pass and assigned by reference to frontArray, so
            // the UI sees its values change in place.
            float[] arrays = new float[4];
            while (isThreadRunning) {
                try {
                    for (int i = 0; i < 4; i++) {
                        // nextFloat returns a value in [0, 1), so every reading falls in [10,
                        // 2000); a draw of 0.15 gives 10 + 298.5 = 308.5, which plays the fast
                        // tone if it is the minimum.
                        arrays[i] = 10 + new Random().nextFloat() * 1990;
                    }
                    float rear = 10 + new Random().nextFloat() * 1990;
                    testRadarObject.frontArray = arrays;
                    // Only rear[0] is random, matching the single rear element that
                    // checkValueToPlaySound reads.
                    testRadarObject.rearArray = new float[]{rear, 0, 0, 0};
                    for (Ui ui : mUIs) {
                        if (ui instanceof CodecPresenter.AvoidanceUi) {
                            CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                            avoidanceUi.onAvoidanceFrontRadarInfoUpdate(IxtetoProductType.EVO, testRadarObject);
                            break;
                        }
                    }
                    // Tones are evaluated on every pass, with no product-type check; the fly-mode
                    // check inside still silences them before the motors spin.
                    checkValueToPlaySound(testRadarObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // On exit, the display gets a zeroed reading through reset().
            for (Ui ui : mUIs) {
                if (ui instanceof CodecPresenter.AvoidanceUi) {
                    CodecPresenter.AvoidanceUi avoidanceUi = (CodecPresenter.AvoidanceUi) ui;
                    avoidanceUi.onAvoidanceFrontRadarInfoUpdate(IxtetoProductType.EVO, testRadarObject.reset());
                    break;
                }
            }
            if (warningPlaySoundUtil != null) {
                warningPlaySoundUtil.releaseSoundPool();
                warningPlaySoundUtil = null;
            }
        }
    }

    /**
     * Six-slot counterpart of testRadarObject.
     */
    private ModelcRadarObject radarObject = new ModelcRadarObject();

    @Override
    public void onRecord(MissionRecordWaypoint info) {
        for (Ui ui : mUIs) {
            if (ui instanceof CodecPresenter.CameraMissionRecordWayPointUi) {
                CodecPresenter.CameraMissionRecordWayPointUi mUi = (CodecPresenter.CameraMissionRecordWayPointUi) ui;
                mUi.onRecord(info);
                break;
            }
        }
    }

    /**
     * Six-element radar reading with the same shape as TestRadarObject: public replaceable arrays,
     * empty top and bottom, and a zero timestamp.
     */
    private class ModelcRadarObject implements AvoidanceRadarInfo {
        public float[] frontArray = {0, 0, 0, 0, 0, 0};
        public float[] rearArray = {0, 0, 0, 0, 0, 0};
        public float[] leftArray = {0, 0, 0, 0, 0, 0};
        public float[] rightArray = {0, 0, 0, 0, 0, 0};

        @Override
        public float[] getFront() {
            return frontArray;
        }

        @Override
        public float[] getRear() {
            return rearArray;
        }

        @Override
        public float[] getBottom() {
            return new float[0];
        }

        @Override
        public long getTimeStamp() {
            return 0;
        }

        @Override
        public float[] getTop() {
            return new float[0];
        }

        @Override
        public float[] getLeft() {
            return leftArray;
        }

        @Override
        public float[] getRight() {
            return rightArray;
        }

        /**
         * Swaps in fresh six-element zero arrays and returns this for inline use.
         */
        public ModelcRadarObject reset() {
            frontArray = new float[]{0, 0, 0, 0, 0, 0};
            rearArray = new float[]{0, 0, 0, 0, 0, 0};
            leftArray = new float[]{0, 0, 0, 0, 0, 0};
            rightArray = new float[]{0, 0, 0, 0, 0, 0};
            return this;
        }

    }
}
