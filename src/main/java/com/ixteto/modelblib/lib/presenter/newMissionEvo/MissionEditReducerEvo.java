/*
 * Binds to a connected aircraft and copies its limits and settings into the shared
 * ApplicationState, and also raises presenter notifications that drive the camera during a
 * mission. init must run first, because most methods read the fly controller, the reactive fly
 * controller or the battery that it stores, and those that check for null do nothing until then.
 * The real-time listener keeps the previous waypoint sequence between callbacks so it can spot the
 * step from waypoint 1 to 2. switchToTimelapse chooses one of three camera notifications from the
 * current work state and media mode. The fetch methods retry failed reads, using counters kept in
 * fields.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.Evo2WaypointRealTimeInfo;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.battery.rx.RxEvoBattery;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvoFlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class MissionEditReducerEvo implements RecyclableReducer<BaseProduct> {

    /**
     * Shared store: it supplies the mission task model, media mode and work state, and it receives
     * the limits read from the aircraft.
     */
    private ApplicationState applicationState;


    /**
     * Set by init for X_STAR, PREMIUM and EVO products only; for any other type it stays null and
     * the methods that check it return at once.
     */
    private IxtetoFlyController flyController;
    private BaseProduct product;
    private RxEvoBattery mRxEvoBattery;

    /**
     * Set only for EVO products, so switchSpeedTo10mpers does nothing for the other types.
     */
    private RxEvoFlyController rxEvoFlyController;

    /**
     * Sequence from the previous real-time update; starting at 0 means the first update alone can
     * never look like the step from 1 to 2.
     */
    private int preWaypointSeq = 0;
    /**
     * Retry counters are reset to 0 on success and allow at most three extra attempts in a row.
     */
    private int retryGetMaxDistanceCount = 0;
    private int retryGetMaxHeightCount = 0;
    /**
     * Registered edit screens; switchSpeedTo10mpers sends one speed request for each entry and
     * reports back to that entry.
     */
    private Set<MissionEditActivityPresenterEvo.MissionEditActivityUi> mEditUis;

    public MissionEditReducerEvo(ApplicationState applicationState, Set<MissionEditActivityPresenterEvo.MissionEditActivityUi> mEditUis) {
        this.applicationState = applicationState;
        this.mEditUis = mEditUis;
    }

    @Override
    public void init(BaseProduct product) {
        this.product = product;

        // The battery's reactive form is cast and kept for every product type, not only EVO.
        mRxEvoBattery = (RxEvoBattery) this.product.getBattery().toRx();
        switch (product.getType()) {
            case X_STAR:
                this.flyController = ((XStarAircraft) product).getFlyController();
                break;
            case PREMIUM:
                this.flyController = ((XStarPremiumAircraft) product).getFlyController();
                break;
            case EVO:
                EvoAircraft aircraft = (EvoAircraft) product;
                this.flyController = aircraft.getFlyController();
                rxEvoFlyController = aircraft.getFlyController().toRx();
                break;
            default:
                break;
        }
    }

    /**
     * 取消返航
     */
    public void cancelReturn() {
        // Without a fly controller, no request is sent.
        if (this.flyController == null) {
            return;
        }
        IxtetoLog.debug_i("Mission", "cancelReturn evo 5---");
        this.flyController.cancelReturn(null);
        this.flyController.cancelReturn(null);
        this.flyController.cancelReturn(null);
        this.flyController.cancelReturn(null);
        this.flyController.cancelReturn(null);
    }

    private void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> callbackWithOneParam) {
        if (product == null) {
            return;
        }
        // Only these three types register a listener; for any other type the callback is never
        // attached.
        switch (product.getType()) {
            case X_STAR:
            case PREMIUM:
            case EVO:
                product.getMissionManager().toRx().setRealTimeInfoListener(callbackWithOneParam);
                break;
        }
    }

    //实时执行信息listener
    public void setRealTimeExecuteListener() {
        setRealTimeInfoListener(new CallbackWithOneParam<RealTimeInfo>() {
            @Override
            public void onSuccess(RealTimeInfo info) {
                // Only Evo2 waypoint updates are handled; other info types and failures are
                // ignored.
                if (info instanceof Evo2WaypointRealTimeInfo) {
                    checkExceedCameraAction((Evo2WaypointRealTimeInfo) info);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * 从航点1飞到航点2时，如果任务使用间隔拍照且相机空闲，则通知开始间隔拍照
     */
    private void checkExceedCameraAction(Evo2WaypointRealTimeInfo evo2WaypointRealTimeInfo) {
        int currentSeq = evo2WaypointRealTimeInfo.getWaypointSequence();
        TaskModel taskModel = applicationState.getMissionStateEvo().getTaskModel();
        WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
        MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
        // A waypoint mission takes priority over a mapping mission; with neither, the type stays
        // UNKNOWN and cannot match TIMELAPSE.
        CameraActionType cameraActionType = CameraActionType.UNKNOWN;
        if (waypointMissionModel != null) {
            cameraActionType = waypointMissionModel.getCameraActionType();
        } else if (mappingMissionModel != null) {
            cameraActionType = mappingMissionModel.getCameraActionType();
        }


        // Example: an update with sequence 1 and then one with 2 fires the notification once; a
        // later repeat of 2 does not, because preWaypointSeq is 2 by then.
        if (cameraActionType == CameraActionType.TIMELAPSE &&
                preWaypointSeq == 1 && currentSeq == 2
                && applicationState.getMediaMode() == MediaMode.TIMELAPSE
                && applicationState.getWorkState() == WorkState.IDLE
        ) {
            PresenterManager.instance().notification(NotificationType.START_TIMELAPSE_TAKING_PHOTO_FROM_WAYPOINT);
        }
        // Updated after every update, whether or not a notification was sent, so each transition
        // is judged from the update just before it.
        preWaypointSeq = currentSeq;
    }

    /**
     * 进入mission的时候如果使用间隔拍照，则切换到间隔拍照，并根据接口值修改enum
     */
    public void switchToTimelapse() {
        TaskModel taskModel = applicationState.getMissionStateEvo().getTaskModel();
        MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
        if (mappingMissionModel == null || mappingMissionModel.getCameraActionType() != CameraActionType.TIMELAPSE) {
            return;
        }
        // Joining with an empty string gives the interval's text form, which
        // PhotoTimelapseInterval.find is given to look up.
        String interval = mappingMissionModel.getCameraInterval() + "";
        WorkState workState = applicationState.getWorkState();
        MediaMode mediaMode = applicationState.getMediaMode();
        // If the camera is busy it is told to stop first; if it is idle in another mode it
        // switches to timelapse; if it is idle in timelapse only the interval is set. All three
        // cases carry the same interval.
        if (workState != WorkState.IDLE) {
            PresenterManager.instance().notification(NotificationType.STOP_PHOTO_OR_VIDEO, PhotoTimelapseInterval.find(interval));
        } else if (mediaMode != MediaMode.TIMELAPSE) {
            PresenterManager.instance().notification(NotificationType.SWITCH_TO_TIMELAPSE_MODE, PhotoTimelapseInterval.find(interval));
        }else{
            PresenterManager.instance().notification(NotificationType.SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT,PhotoTimelapseInterval.find(interval));
        }
    }

    public void switchSpeedTo10mpers() {

        if (product == null || rxEvoFlyController == null) {
            return;
        }

        // With two registered UIs the same speed is set twice, once for each; an empty set sends
        // nothing.
        for (MissionEditActivityPresenterEvo.MissionEditActivityUi ui : mEditUis) {
            IOUiRunnable<Boolean> runnable = new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvoFlyController.setMaxHorizontalSpeed(10.0);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // A false result leaves both the stored speed and the UI untouched; only true
                    // updates state and reports success.
                    if (aBoolean) {
                        applicationState.getAircraftSettingState().setHorizontalSpeed(10.0F);
                        if (ui != null) {
                            ui.notifySwitchSpeedSuccess(true);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request reports false to this UI only.
                    super.onError(e);
                    if (ui != null) {
                        ui.notifySwitchSpeedSuccess(false);
                    }

                }
            };
            runnable.execute();
        }

    }

    /**
     * 剩余多少电量的时候要准备行驶归航,
     */
    public void requestLowBatteryPercent() {
        if (mRxEvoBattery != null) {
            IOUiRunnable<Float> runnable = new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return mRxEvoBattery.getLowBatteryNotifyThreshold();
                }

                @Override
                public void onNext(Float aFloat) {
                    super.onNext(aFloat);
                    // The battery's low-battery notify threshold is stored as the app's
                    // low-battery percent.
                    applicationState.setLowBatteryPercent(aFloat);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            runnable.execute();
        }
    }

    public void fetchMaxFlyHeight() {
        if (this.flyController == null)
            return;
        // A failed height read is ignored and does not start a retry.
        this.flyController.getMaxHeight(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float maxHeight) {
                applicationState.setMaxFlyHeight(maxHeight);
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        // The same call also reads the max horizontal speed; on success it stores the speed and
        // broadcasts DRONE_MAX_SPEED_CHANGE.
        this.flyController.getMaxHorizontalSpeed(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                retryGetMaxHeightCount = 0;
                applicationState.setMaxHorSpeed(aFloat);
                PresenterManager.instance().notification(NotificationType.DRONE_MAX_SPEED_CHANGE);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // A failed speed read re-runs the whole method, so both height and speed are
                // requested again, up to three times before it stops.
                if (retryGetMaxHeightCount < 3) {
                    retryGetMaxHeightCount++;
                    fetchMaxFlyHeight();
                }
            }
        });
    }

    void fetchMaxFlyDistance() {
        if (this.flyController == null)
            return;
        this.flyController.getMaxRange(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float maxRange) {
                applicationState.setMaxFlyDistance(maxRange);
                retryGetMaxDistanceCount = 0;
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Example: the counter goes 0 → 1 → 2 → 3 over three failures; a fourth failure
                // then stops, and a success sets the counter back to 0.
                if (retryGetMaxDistanceCount < 3) {
                    retryGetMaxDistanceCount++;
                    fetchMaxFlyDistance();
                }
            }
        });
    }


    /**
     * Nothing is released here; the stored product and controllers stay in their fields.
     */
    @Override
    public void destroy() {

    }
}
