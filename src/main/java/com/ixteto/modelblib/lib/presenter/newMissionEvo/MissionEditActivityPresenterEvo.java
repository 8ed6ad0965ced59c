/*
 * Presenter for the mission edit screen: it turns screen requests into reads and writes of the
 * shared ApplicationState, database lookups through MissionRepository, and aircraft mission
 * commands through MissionControlReducerEvo. Each attached screen gets its own data-request object
 * from createDataRequests. Methods on that object either answer at once from ApplicationState or
 * start asynchronous work whose outcome comes back through the MissionEditActivityUi callbacks.
 * Some results go only to the screen that made the request; others are broadcast to every attached
 * MissionEditActivityUi. init passes the product to both reducers, and destroy disposes the
 * database subscriptions held in mDisposable.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MissionListenerEvoExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Both reducers, the repository and the listener executor are built once per presenter and shared
 * by every data-request object it creates, so state such as the download retry counter is shared
 * across screens too.
 */
public class MissionEditActivityPresenterEvo extends BaseUiController<MissionEditActivityPresenterEvo.MissionEditActivityUi,
        MissionEditActivityPresenterEvo.MissionEditActivityDataRequest> {

    private MissionRepository mMissionRepository;
    private MissionEditReducerEvo mMissionEditReducer;
    private MissionControlReducerEvo mMissionControlReducer;
    private ApplicationState mApplicationState;
    /**
     * Holds the subscriptions started by loadTaskWithTaskId and loadTaskWithInfoId so destroy can
     * drop them together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Counts failed download attempts in a row across calls to downloadMission; it goes back to 0
     * on success and after the final failure.
     */
    private int retryDownloadMissionCount = 0;

    /**
     * All collaborators receive the same ApplicationState, so a change written by one reducer is
     * seen by the data-request methods below, which read that state directly.
     */
    public MissionEditActivityPresenterEvo(ApplicationState applicationState) {
        super();
        this.mApplicationState = applicationState;
        mMissionEditReducer = new MissionEditReducerEvo(applicationState, getUis());
        mMissionRepository = new MissionRepository();
        mMissionControlReducer = new MissionControlReducerEvo(applicationState);
        // mAbsListenerExecutor is inherited from BaseUiController and is given the same UI list
        // that the edit reducer notifies.
        this.mAbsListenerExecutor = new MissionListenerEvoExecutor(applicationState, getUis());
    }

    /**
     * Callbacks to the screen. A null IxtetoError in the mission result methods means success.
     * downloadMissionResult(null) means the download failed after all retries.
     */
    public interface MissionEditActivityUi extends Ui<MissionEditActivityDataRequest>, Ui4Notify, Ui4ProductConnect {
        void downloadMissionResult(TaskModel taskModel);

        void loadDownloadTaskSuccess(TaskModel taskModel);

        void loadTaskSuccess(TaskModel taskModel);

        /**
         * Sent only to the first attached MissionEditActivityUi when loading a task by its id
         * fails.
         */
        void loadDownloadTaskFailure();

        void notifySwitchSpeedSuccess(boolean isSucceed);

        void onUploadMissionResult(IxtetoError e);

        void onStartMissionResult(IxtetoError e);

        void onPauseMissionResult(IxtetoError e);

        void onResumeMissionResult(IxtetoError e);

        void onStopMissionResult(IxtetoError e);

        void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode);

        void onFlyModeUpdate(FlyMode curFlyMode);

        void updateDroneLocation(IxtetoCoordinate3D droneLocation);

    }

    /**
     * Requests a screen makes of the presenter; the implementation comes from createDataRequests,
     * one per screen.
     */
    public interface MissionEditActivityDataRequest {
        TaskModel getTaskModel();

        IxtetoProductType getProductType();

        ApplicationState getApplicationState();

        boolean isGoingHome();

        MissionType getMissionType();

        void setMissionType(MissionType type);

        void setModuleType(ModuleType moduleType);

        void setMapModel(int mapModel);

        boolean isNameExist(String missionName);

        String getTempMissionName();

        void getAllTaskNames();

        void setTaskModel(TaskModel taskModel);

        String getNewMissionName();

        void saveMission(String missionName);

        /**
         * Loads asynchronously; the result arrives through loadDownloadTaskSuccess or
         * loadDownloadTaskFailure, not as a return value.
         */
        void loadTaskWithTaskId(Long taskId);

        void loadTaskWithInfoId(long infoId);

        RCMatchingState getRCMatchingState();

        boolean isDroneConnected();

        boolean isMissionChanged();

        void resetTaskInfo(boolean clearId);

        boolean checkMissionSpeedValid();

        boolean checkMissionHeightValid();

        void uploadMission(boolean isChangedToStart);

        void startMission();

        void stopMission();

        void pauseMission();

        void resumeMission();

        /**
         * Returns a message explaining why the mission cannot run, or null when it may start.
         */
        String checkMissionValid();

        void switchNotificationType(NotificationType notification, long data);

        SDCardState getSDCardState();

        void switchToTimelapse();

        void stopTimelapsePhoto();

        void mapScreenshot(String name);

        void switchSpeedTo10mpers();

        float getMaxWaypointHeight();

        void cancelReturn();

        void requestLowBatteryPercent();

        int getLowBatteryPercent();

        String getSdcardCapacity();

        int getBattery();

        String getCompassStatus();

        String getImageTransmission();

        String getIMUStatus();

        String getGpsStatus();

        void fetchMaxFlyHeight();

        float getMaxFlyDistance();

        FlyMode getFlyMode();

        void downloadMission();

    }

    @Override
    public void init(BaseProduct baseProduct) {
        // The same product object goes to both reducers: the edit reducer for settings and camera
        // actions, the control reducer for upload, start, pause, resume, stop and download.
        mMissionEditReducer.init(baseProduct);
        mMissionControlReducer.setBaseProduct(baseProduct);
    }

    @Override
    public void destroy() {
        // clear disposes every pending database subscription but keeps the container usable, so
        // later loads can still be added.
        mDisposable.clear();
    }

    @Override
    protected MissionEditActivityDataRequest createDataRequests(MissionEditActivityUi ui) {
        // The anonymous class captures the ui argument. Methods that call ui directly report only
        // to this screen, while methods that loop over getUis() report to every attached
        // MissionEditActivityUi.
        MissionEditActivityDataRequest dataRequest = new MissionEditActivityDataRequest() {
            @Override
            public TaskModel getTaskModel() {
                return mApplicationState.getMissionStateEvo().getTask();
            }

            @Override
            public IxtetoProductType getProductType() {
                // If the connected product type is UNKNOWN, the configured drone type is used
                // instead. For example, with no product connected and drone type EVO_2, the method
                // returns EVO_2; any other drone type keeps UNKNOWN.
                IxtetoProductType ixtetoProductType = mApplicationState.getProductType();
                if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                    switch (mApplicationState.getDroneType()) {
                        case EVO:
                            ixtetoProductType = IxtetoProductType.EVO;
                            break;
                        case EVO_2:
                            ixtetoProductType = IxtetoProductType.EVO_2;
                            break;
                        default:
                            ixtetoProductType = IxtetoProductType.UNKNOWN;
                            break;
                    }
                }
                return ixtetoProductType;
            }

            @Override
            public ApplicationState getApplicationState() {
                return mApplicationState;
            }


            @Override
            public boolean isGoingHome() {
                // With no fly mode reported yet, the aircraft is treated as not returning home.
                if (mApplicationState.getFlyMode() == null) {
                    return false;
                }

                FlyMode currentFlyMode = mApplicationState.getFlyMode();

                // Any of these six return-to-home modes, including hovering at the home point,
                // counts as going home.
                if (currentFlyMode.equals(FlyMode.NORMAL_GO_HOME)
                        || currentFlyMode.equals(FlyMode.GO_HOME_HOVER)
                        || currentFlyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                        || currentFlyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                        || currentFlyMode.equals(FlyMode.MISSION_GO_HOME)
                        || currentFlyMode.equals(FlyMode.RC_LOST_GO_HOME)) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void cancelReturn() {
                mMissionEditReducer.cancelReturn();
            }

            @Override
            public MissionType getMissionType() {
                return mApplicationState.getMissionType();
            }

            @Override
            public void setMissionType(MissionType type) {
                mApplicationState.setMissionType(type);
            }

            @Override
            public void setModuleType(ModuleType type) {
                mApplicationState.setModuleType(type);
            }

            @Override
            public void setMapModel(int mapModel) {
                mApplicationState.setMapModel(mapModel);
            }

            @Override
            public boolean isNameExist(String missionName) {
                return mApplicationState.getMissionStateEvo().isNameExisted(missionName);
            }

            @Override
            public String getTempMissionName() {
                return mApplicationState.getMissionStateEvo().getTempMissionName();
            }

            @Override
            public void getAllTaskNames() {
                // Refreshes the cached name list that isNameExist checks against, so call this
                // before checking a new name.
                mApplicationState.getMissionStateEvo().setAllTaskNameList(mMissionRepository.getAllMissionNameList());
            }

            @Override
            public void setTaskModel(TaskModel taskModel) {
                mApplicationState.getMissionStateEvo().setTaskModel(taskModel);
            }

            @Override
            public String getNewMissionName() {
                return mApplicationState.getMissionStateEvo().getNewMissionName();
            }

            @Override
            public void saveMission(String missionName) {
            }

            @Override
            public void mapScreenshot(String missionName) {
            }

            @Override
            public void loadTaskWithTaskId(Long taskId) {
                // Repository results are moved to the main thread before any screen callback runs.
                mDisposable.add(mMissionRepository.getTaskById(taskId).observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(throwable -> {
                            // On error, only the first MissionEditActivityUi found is told of the
                            // failure, because of the break below.
                            for (Ui ui : getUis()) {
                                if (ui instanceof MissionEditActivityUi) {
                                    IxtetoLog.debug_i("loadTask", "loadTaskWithTaskGuid failure " + throwable.getMessage());
                                    ((MissionEditActivityUi) ui).loadDownloadTaskFailure();
                                    break;
                                }
                            }
                            return null;
                        })
                        .subscribe(task -> {
                            // Both indexes are reset to 0 so a loaded task always begins at its
                            // first sub-task and first waypoint.
                            task.setCurrentTaskIndex(0);
                            task.setCurrentWaypointIndex(0);
                            mApplicationState.getMissionStateEvo().setCurrentTask(task);
                            // On success every attached MissionEditActivityUi is told, not just
                            // the requesting screen.
                            for (Ui ui : getUis()) {
                                if (ui instanceof MissionEditActivityUi) {
                                    ((MissionEditActivityUi) ui).loadDownloadTaskSuccess(task);
                                }
                            }
                        }, throwable -> {
                            IxtetoLog.debug_i("loadTask", throwable.getMessage());
                        }));
            }

            @Override
            public RCMatchingState  getRCMatchingState() {
                return mApplicationState.getRCMatchingState();
            }

            @Override
            public boolean isDroneConnected() {
                // Connection is inferred only from the product type being known; no separate link
                // check is made here.
                return (mApplicationState.getProductType() != IxtetoProductType.UNKNOWN);
            }

            @Override
            public boolean isMissionChanged() {
                return mApplicationState.getMissionStateEvo().isMissionChanged();
            }

            @Override
            public void resetTaskInfo(boolean clearId) {
                // The changed flag is cleared before the task info is reset, so isMissionChanged
                // reports false afterward.
                mApplicationState.getMissionStateEvo().setMissionChanged(false);
                mApplicationState.getMissionStateEvo().resetTaskInfo(clearId);
            }

            @Override
            public boolean checkMissionSpeedValid() {
                // The waypoint check fails as soon as one waypoint is faster than the aircraft's
                // maximum horizontal speed. If the task also has a mapping mission, that result
                // alone is returned and the waypoint result is ignored.
                float maxHorSpeed = mApplicationState.getMaxHorSpeed();
                WaypointMissionModel wpModel = getTaskModel().getWaypointMission();
                boolean isWaypointValid = true;
                boolean isMappingValid = true;
                if (wpModel != null && wpModel.getWaypointList() != null) {
                    for (WaypointModel wpPoint : wpModel.getWaypointList()) {
                        if (wpPoint.getSpeed() > maxHorSpeed) {
                            isWaypointValid = false;
                            break;
                        }
                    }
                }

                MappingMissionModel mappingModel = getTaskModel().getMappingMission();
                if (mappingModel != null) {
                    //测绘任务的速度上限
                    int speedMax = (int) ((2 * mappingModel.getHeight()
                            * Math.tan(mApplicationState.getVFOV() * 0.5 * Math.PI / 180)
                            * (1 - mappingModel.getCourseRate() / 100.0F)) * 1000 / mApplicationState.getPhotoIntervalMin() + 0.5);

                    // Keeps the limit at least 1 so a very low height or large overlap does not
                    // cap the speed at 0.
                    if (speedMax < 1) {
                        speedMax = 1;
                    }
                    // A mapping speed must pass both the aircraft maximum and the photo-spacing
                    // limit; for example, with speedMax 12, a speed of 13 fails even if the
                    // aircraft allows 15.
                    if (mappingModel.getSpeed() > maxHorSpeed || mappingModel.getSpeed() > speedMax) {
                        isMappingValid = false;
                    }
                    return isMappingValid;
                }
                return isWaypointValid;
            }

            @Override
            public boolean checkMissionHeightValid() {
                // Every waypoint and every mapping vertex is compared with the maximum fly height.
                // One point above it makes the result false, and a later group cannot set it back
                // to true.
                float maxHeight = mApplicationState.getMaxFlyHeight();
                boolean isHeightValid = true;
                WaypointMissionModel wpModel = getTaskModel().getWaypointMission();
                if (wpModel != null) {
                    for (WaypointModel wpPoint : wpModel.getWaypointList()) {
                        if (wpPoint.getHeight() > maxHeight) {
                            isHeightValid = false;
                            break;
                        }
                    }
                }

                MappingMissionModel mappingModel = getTaskModel().getMappingMission();
                if (mappingModel != null) {
                    for (MappingVertexPoint wpPoint : mappingModel.getVertexList()) {
                        if (wpPoint.getHeight() > maxHeight) {
                            isHeightValid = false;
                            break;
                        }
                    }
                }

                return isHeightValid;
            }

            @Override
            public void uploadMission(boolean isChangedToStart) {
                // A null error passed to onUploadMissionResult means the upload succeeded; only
                // this screen is told.
                mMissionControlReducer.uploadMission(getTaskModel(), isChangedToStart, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        ui.onUploadMissionResult(null);
                    }

                    @Override
                    public void onFailure(IxtetoError e) {
                        ui.onUploadMissionResult(e);
                    }
                });
            }

            @Override
            public void startMission() {
                // A task that is not loaded sends a null guid to the control reducer.
                String taskGuid = getTaskModel() != null ? getTaskModel().getGuid() : null;
                mMissionControlReducer.startMission(taskGuid, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        // The real-time execution listener is registered before the screen hears
                        // of the successful start, so progress updates are wired up by the time
                        // the screen reacts.
                        mMissionEditReducer.setRealTimeExecuteListener();
                        ui.onStartMissionResult(null);
                    }

                    @Override
                    public void onFailure(IxtetoError e) {
                        ui.onStartMissionResult(e);
                    }
                });
            }

            @Override
            public void stopMission() {
                mMissionControlReducer.stopMission(new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        ui.onStopMissionResult(null);
                    }

                    @Override
                    public void onFailure(IxtetoError e) {
                        ui.onStopMissionResult(e);
                    }
                });
            }

            @Override
            public void pauseMission() {
                // Only a failed pause is reported to the screen; a successful pause makes no
                // callback here.
                mMissionControlReducer.pauseMission(new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError e) {
                        ui.onPauseMissionResult(e);
                    }
                });
            }

            @Override
            public void resumeMission() {
                String taskGuid = getTaskModel() != null ? getTaskModel().getGuid() : null;
                // As with pause, only a failure reaches onResumeMissionResult.
                mMissionControlReducer.resumeMission(taskGuid, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError e) {
                        ui.onResumeMissionResult(e);
                    }
                });
            }

            @Override
            public String checkMissionValid() {
                // Checks run in a fixed order and the first failing one decides the message.
                // Connection comes first, then the EVO speed setting, fly mode, go-home state,
                // critical battery, and finally the task content.
                if (!PresenterManager.instance().isConnected()) {
                    return ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect);
                }
                // Only on EVO, a set horizontal speed strictly between 0 and 5 blocks the start. A
                // value of 3 returns the note, while 0 or null passes this check.
                if (mApplicationState.getProductType().equals(IxtetoProductType.EVO) && mApplicationState.getAircraftSettingState().getHorizontalSpeed() != null
                        && mApplicationState.getAircraftSettingState().getHorizontalSpeed() < 5 && mApplicationState.getAircraftSettingState().getHorizontalSpeed() != 0) {
                    return ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice);
                }
                // Disarmed or motor-spinning states get the no-fly message, and landing gets its
                // own message.
                if (mApplicationState.getFlyMode() == FlyMode.DISARM || mApplicationState.getFlyMode() == FlyMode.MOTOR_SPINNING) {
                    return ResourcesUtils.getString(R.string.gs_start_notify_no_fly);
                } else if (mApplicationState.getFlyMode() == FlyMode.LANDING) {
                    return ResourcesUtils.getString(R.string.gs_start_notify_landing);
                } else if (EvoFlightData.getInstance().getEvoFlyControllerInfo() != null
                        && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus() != null
                        && MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                    return ResourcesUtils.getString(R.string.go_home_can_not_operate);
                } else if (mApplicationState.getBatteryWarning() == BatteryWarning.CRITICAL) {
                    return ResourcesUtils.getString(R.string.toast_battery_low);
                } else {
                    TaskModel taskModel = mApplicationState.getMissionStateEvo().getTask();
                    // A task with a mapping mission passes without further checks, even if it also
                    // holds a waypoint mission.
                    if (taskModel.getMappingMission() != null) {
                        return null;
                    } else if (taskModel.getWaypointMission() != null) {
                        List<WaypointModel> wpList = taskModel.getWaypointMission().getWaypointList();
                        // Waypoint count rules: 0 or a null list gives the empty-mission message,
                        // 1 asks for at least two, and more than 99 is rejected. For example, 2 to
                        // 99 points return null.
                        if (CollectionUtil.isEmpty(wpList)) {
                            return ResourcesUtils.getString(R.string.null_mission);
                        } else if (wpList.size() == 1) {
                            return ResourcesUtils.getString(R.string.at_least_two_point);
                        } else if (wpList.size() > 99) {
                            return ResourcesUtils.getString(R.string.less_than_99_point);
                        } else {
                            return null;
                        }
                    } else {
                        return ResourcesUtils.getString(R.string.null_mission);
                    }
                }
            }

            @Override
            public void switchNotificationType(NotificationType notification, long data) {
                // The long value is boxed because the notification call takes an object payload.
                PresenterManager.instance().notification(notification, Long.valueOf(data));
            }

            @Override
            public void loadTaskWithInfoId(long infoId) {
                // Unlike loadTaskWithTaskId, a null task is ignored, errors are swallowed, and
                // only the requesting screen gets loadTaskSuccess.
                mDisposable.add(mMissionRepository.getTaskByInfoId(infoId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(task -> {
                            if (task != null) {
                                task.setCurrentTaskIndex(0);
                                task.setCurrentWaypointIndex(0);
                                mApplicationState.getMissionStateEvo().setCurrentTask(task);

                                ui.loadTaskSuccess(task);
                            }
                        }, throwable -> {

                        }));
            }

            @Override
            public SDCardState getSDCardState() {
                return mApplicationState.getSDCardState();
            }

            @Override
            public void switchToTimelapse() {
                mMissionEditReducer.switchToTimelapse();
            }

            @Override
            public void stopTimelapsePhoto() {
                MediaMode mediaMode = mApplicationState.getMediaMode();
                WorkState workState = mApplicationState.getWorkState();
                MappingMissionModel mappingMission = mApplicationState.getMissionStateEvo().getTaskModel().getMappingMission();
                WaypointMissionModel waypointMission = mApplicationState.getMissionStateEvo().getTaskModel().getWaypointMission();
                // The stop notice is sent only while the camera is in timelapse mode and
                // capturing, and only if the current task's mapping or waypoint mission uses the
                // TIMELAPSE camera action. The mapping mission is checked first.
                if (mediaMode == MediaMode.TIMELAPSE && workState == WorkState.CAPTURE) {
                    if (mappingMission != null && mappingMission.getCameraActionType() == CameraActionType.TIMELAPSE) {
                        PresenterManager.instance().notification(NotificationType.FINISH_WAYPOINT_MISSION);
                    } else if (waypointMission != null && waypointMission.getCameraActionType() == CameraActionType.TIMELAPSE) {
                        PresenterManager.instance().notification(NotificationType.FINISH_WAYPOINT_MISSION);
                    }
                }
            }

            @Override
            public void switchSpeedTo10mpers() {
                mMissionEditReducer.switchSpeedTo10mpers();
            }

            @Override
            public void requestLowBatteryPercent() {
                mMissionEditReducer.requestLowBatteryPercent();
            }

            @Override
            public int getLowBatteryPercent() {
                // The stored value is cast to int, so any fractional part is dropped; for example,
                // 19.8 becomes 19.
                return (int) mApplicationState.getLowBatteryPercent();
            }

            @Override
            public int getBattery() {
                return mApplicationState.getBatteryRemainingPercent();
            }

            @Override
            public String getCompassStatus() {
                return mApplicationState.getCompassStatus();
            }

            @Override
            public String getImageTransmission() {
                return mApplicationState.getImageTransmission();
            }

            @Override
            public String getSdcardCapacity() {
                // Free SD card space is passed through TransformUtils.formatData to make a display
                // string.
                return TransformUtils.formatData(mApplicationState.getSDCardFreeSpace());
            }

            @Override
            public String getIMUStatus() {
                return mApplicationState.getIMUStatus();
            }

            @Override
            public String getGpsStatus() {
                return mApplicationState.getGpsSignalStrength();
            }

            @Override
            public void fetchMaxFlyHeight() {
                // Both limits are requested together; the results are read later through
                // ApplicationState getters such as getMaxFlyDistance.
                mMissionEditReducer.fetchMaxFlyHeight();
                mMissionEditReducer.fetchMaxFlyDistance();
            }

            @Override
            public void downloadMission() {
                mMissionControlReducer.downloadMission(new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel taskModel) {
                        IxtetoLog.debug_i("DownloadMission", "downloadMission success, id = " + taskModel.getId());
                        // A success clears the retry counter, so the next download starts with the
                        // full set of retries.
                        retryDownloadMissionCount = 0;
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).downloadMissionResult(taskModel);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        IxtetoLog.debug_i("DownloadMission", "Download Mission failure: " + error.getDescription());
                        // Up to three retries follow the first failure, so four attempts in all.
                        // With the counter at 0, 1 and 2 a new attempt starts; at 3 the counter
                        // resets and every attached screen gets downloadMissionResult(null).
                        if (retryDownloadMissionCount < 3) {
                            downloadMission();
                            retryDownloadMissionCount++;
                        } else {
                            retryDownloadMissionCount = 0;
                            for (Ui ui : getUis()) {
                                if (ui instanceof MissionEditActivityUi) {
                                    ((MissionEditActivityUi) ui).downloadMissionResult(null);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public float getMaxFlyDistance() {
                return mApplicationState.getMaxFlyDistance();
            }

            @Override
            public FlyMode getFlyMode() {
                return mApplicationState.getFlyMode();
            }

            @Override
            public float getMaxWaypointHeight() {
                // Starts at -1, so a task with no waypoints and no mapping vertices returns -1.
                // Otherwise it returns the highest point across both groups; for example, heights
                // 30, 80 and 50 give 80.
                float maxHeight = -1;
                WaypointMissionModel wpModel = getTaskModel().getWaypointMission();
                if (wpModel != null) {
                    for (WaypointModel wpPoint : wpModel.getWaypointList()) {
                        if (wpPoint.getHeight() > maxHeight) {
                            maxHeight = wpPoint.getHeight();
                        }
                    }
                }

                MappingMissionModel mappingModel = getTaskModel().getMappingMission();
                if (mappingModel != null) {
                    for (MappingVertexPoint wpPoint : mappingModel.getVertexList()) {
                        if (wpPoint.getHeight() > maxHeight) {
                            maxHeight = wpPoint.getHeight();
                        }
                    }
                }

                return maxHeight;
            }
        };

        return dataRequest;
    }


}
