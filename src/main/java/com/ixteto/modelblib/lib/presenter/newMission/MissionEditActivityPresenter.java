/*
 * Backs the mission-editing screen. The anonymous MissionEditActivityDataRequest built in
 * createDataRequests is the screen's handle into the presenter. Through it the screen reads drone,
 * camera and storage values from the shared ApplicationState, checks a task before flight and
 * edits its parameters. It also drives upload, start, pause, resume and stop through
 * MissionControlReducer, while MissionEditReducer handles camera, gimbal, landing and return-home
 * commands. Results come back asynchronously by looping over getUis() and calling
 * MissionEditActivityUi callbacks, and Rx loads are delivered on the Android main thread. Upload
 * progress lives in the atomic mMissionStatus, which the constructor's status listener and
 * uploadMission's callbacks both read and write, with a 5 second main-looper timeout between them.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.flycontroller.evo.bean.G2FlyControllerInfoImpl;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MissionListenerModelCExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one MissionEditReducer, one MissionRepository and one MissionControlReducer for its whole
 * lifetime, all built around the ApplicationState passed to the constructor. init must hand the
 * connected product to both reducers before any flight command is sent. destroy releases the
 * control reducer and disposes every Rx subscription started by the two task-loading methods.
 */
public class MissionEditActivityPresenter extends BaseUiController<MissionEditActivityPresenter.MissionEditActivityUi,
        MissionEditActivityPresenter.MissionEditActivityDataRequest> {
    private final MissionEditReducer mMissionEditReducer;
    private final MissionRepository mMissionRepository;
    private final MissionControlReducer mMissionControlReducer;
    private final ApplicationState mApplicationState;
    private final String TAG = MissionEditActivityPresenter.class.getSimpleName();
    /**
     * Collects the subscriptions made by loadTaskWithTaskGuid and loadTaskWithInfoId so that
     * destroy can dispose them together in one call.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final static String TAG_MISSION = "TAG_MISSION";
    /**
     * Upload and start state shared by three parties: the status listener registered in the
     * constructor, the callbacks in uploadMission and the callbacks in startMission. An
     * AtomicInteger keeps each read and write consistent whichever thread those callbacks arrive
     * on.
     */
    private final AtomicInteger mMissionStatus = new AtomicInteger(MISSION_STATUS_IDLE);
    /**
     * Counts consecutive failed downloadMission attempts. It is reset to 0 on a successful
     * download and again after the final failed retry.
     */
    private int retryDownloadMissionCount = 0;

    /**
     * 任务上传状态未知
     */
    private static final int MISSION_STATUS_IDLE = 0;

    /**
     * 任务上传中
     */
    private static final int MISSION_STATUS_UPLOADING = 1;

    /**
     * 任务上传成功
     */
    private static final int MISSION_STATUS_UPLOAD_SUCCESS = 2;


    /**
     * STARTING is set just before the start command is sent and COMPLETED once that command
     * succeeds. FAIL is set whenever the upload or the start reports an error.
     */
    private static final int MISSION_STATUS_STARTING = 3;
    private static final int MISSION_STATUS_COMPLETED = 4;
    private static final int MISSION_STATUS_FAIL = -1;

    /**
     * Zero-based index of the waypoint being flown, derived in setRealTimeInfo as waypointSequence
     * minus 1. The value -1 means no point is in progress.
     */
    private int mCurExecutePointIndex = -1;
    /**
     * Photo count taken from the latest real-time info. savePauseIndex stores it into the task as
     * the remaining-photos value.
     */
    private int mTakenPhotos;
    /**
     * Set to true each time updateBreakPointByGuid has to repeat its query.
     */
    private boolean bShowAgain = false;
    /**
     * Main-looper handler. In this class it carries only the upload-report timeout, so the status
     * listener's removeCallbacksAndMessages(null) cancels exactly that timeout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Builds the reducers and the listener executor around the shared ApplicationState and the
     * presenter's UI list. It then registers a status listener on the MissionCommonManager2
     * singleton, which completes the upload handshake that uploadMission begins.
     */
    public MissionEditActivityPresenter(ApplicationState applicationState) {
        mApplicationState = applicationState;
        mMissionEditReducer = new MissionEditReducer(applicationState, getUis());
        mMissionRepository = new MissionRepository();
        mMissionControlReducer = new MissionControlReducer(applicationState);
        // mAbsListenerExecutor is inherited from BaseUiController. It receives the same UI list as
        // the edit reducer, so listener events and reducer results reach the same screens.
        mAbsListenerExecutor = new MissionListenerModelCExecutor(applicationState, getUis());
        MissionCommonManager2.getInstance().setMissionStatusListener(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                IxtetoLog.debug_i(TAG_MISSION, "mission status report : " + integer);
                // Only a status of 0 is acted on, and only while an upload is in flight or its
                // command has already succeeded. A 0 arriving in the IDLE, STARTING, COMPLETED or
                // FAIL state is ignored. Example: uploadMission's callback sets UPLOAD_SUCCESS and
                // arms the 5 s timeout, and then 0 arrives. The timeout is removed and each screen
                // gets onUploadMissionResult(null).
                if (integer == 0) {
                    if (mMissionStatus.get() == MISSION_STATUS_UPLOAD_SUCCESS || mMissionStatus.get() == MISSION_STATUS_UPLOADING) {
                        // Setting UPLOAD_SUCCESS here matters when the report arrives before the
                        // upload command's own success callback. That callback then sees
                        // UPLOAD_SUCCESS and does not arm the timeout.
                        mMissionStatus.set(MISSION_STATUS_UPLOAD_SUCCESS);
                        // Drops the pending timeout so the screen does not receive a
                        // COMMON_TIMEOUT after it has already received the success result.
                        mHandler.removeCallbacksAndMessages(null);
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onUploadMissionResult(null);
                            }
                        }
                    }
                }


            }

            // Listener failures are not passed on. An upload whose report never arrives is covered
            // only by the 5 s timeout.
            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }


    @Override
    protected void initCamera(IxtetoCameraProduct ixtetoCameraProduct) {
        // The base class handles the camera first, then the same camera goes to the edit reducer
        // so its camera commands act on it.
        super.initCamera(ixtetoCameraProduct);
        mMissionEditReducer.initCamera(ixtetoCameraProduct);
    }

    @Override
    protected MissionEditActivityPresenter.MissionEditActivityDataRequest createDataRequests(MissionEditActivityPresenter.MissionEditActivityUi missionEditActivityUi) {
        return new MissionEditActivityDataRequest() {
            @Override
            public boolean isDroneConnected() {
                // Connected means ApplicationState reports a known product type. getProductType
                // below, by contrast, falls back on the drone type when the product is UNKNOWN.
                return mApplicationState.getProductType() != IxtetoProductType.UNKNOWN;
            }

            @Override
            public boolean checkMissionHeightValid() {
                //仅高度时，不检查任务高度
                if (getTaskModel().getAltitudeType() == MissionAltitudeType.ALTITUDE) {
                    return true;
                }
                float maxFlightHeight = mApplicationState.getMaxFlyHeight();
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                boolean isWPTOk = true;
                // Each waypoint must be at or below the maximum height. The first waypoint above
                // it fails the waypoint part, and a missing or empty list leaves that part true.
                if (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                    List<WaypointModel> wpList = waypointMission.getWaypointList();
                    for (WaypointModel model : wpList) {
                        if (model.getHeight() > maxFlightHeight) {
                            isWPTOk = false;
                            break;
                        }
                    }
                }
                MappingMissionModel mappingMission = getTaskModel().getMappingMission();
                if (mappingMission != null) {
                    // 相对角度飞行 检查所有航点的最大高度
                    if (getMissionType() == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        float maxHeight = getMaxWaypointHeight();
                        // getMaxWaypointHeight returns -1 only when there are no waypoints and no
                        // vertices. In that case the waypoint result, which is then true, is
                        // returned.
                        if (maxHeight == -1) {
                            return isWPTOk;
                        }
                        return maxHeight <= maxFlightHeight;
                    }
                    // Other mapping missions compare their height minus their relative height.
                    // Example: height 120, relative height 30, maximum 100 gives 90 ≤ 100, which
                    // passes. This result is returned even if the waypoint check failed.
                    float realHeight = (mappingMission.getHeight() - mappingMission.getRelativeHeight());
                    return realHeight <= maxFlightHeight;
                }
                return isWPTOk;
            }

            @Override
            public boolean checkMissionHeightLawValid() {
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                MappingMissionModel mappingMission = getTaskModel().getMappingMission();
                float lawMaxHeight = LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry());
                float maxWPTHeight = 0f;
                // The waypoint list is read here without a null check, so a waypoint mission must
                // hold a non-null list, which may be empty.
                if (waypointMission != null) {
                    List<WaypointModel> wpList = waypointMission.getWaypointList();
                    for (int i = 0; i < wpList.size(); i++) {
                        WaypointModel model = wpList.get(i);
                        if (model.getHeight() > maxWPTHeight) {
                            maxWPTHeight = model.getHeight();
                        }
                    }
                }
                // A mapping mission replaces the waypoint maximum with its height minus its
                // relative height.
                if (mappingMission != null) {
                    maxWPTHeight = mappingMission.getHeight() - mappingMission.getRelativeHeight();
                }
                //相对高度不用减去home高度
                if (getTaskModel().getAltitudeType() == MissionAltitudeType.RELATIVE) {
                    return lawMaxHeight >= maxWPTHeight;
                } else {
                    return lawMaxHeight >= maxWPTHeight - (mApplicationState.getDroneGpsHeight() - mApplicationState.getDroneHeight());
                }
            }


            @Override
            public boolean checkMissionAltitudeValid() {
                //相对高度时，不检查任务高度
                if (getTaskModel().getAltitudeType() == MissionAltitudeType.RELATIVE) {
                    return true;
                }
                float curAltitude = mApplicationState.getFlyAltitude();
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                boolean isWPTOk = true;
                if (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                    List<WaypointModel> wpList = waypointMission.getWaypointList();
                    for (WaypointModel model : wpList) {
                        if (model.getHeight() < curAltitude) {
                            isWPTOk = false;
                            break;
                        }
                    }
                }
                return isWPTOk;
            }

            @Override
            public boolean checkMissionSpeedValid() {
                float maxFlightSpeed = mApplicationState.getMaxHorSpeed();
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                boolean isWPTOk = true;
                if (waypointMission != null && waypointMission.getWaypointList() != null) {
                    for (WaypointModel model : waypointMission.getWaypointList()) {
                        if (model.getSpeed() > maxFlightSpeed) {
                            isWPTOk = false;
                            break;
                        }
                    }
                }
                MappingMissionModel mappingMission = getTaskModel().getMappingMission();
                if (mappingMission != null) {
                    //根据 拍照间隔 和航点距离计算速度 cd时间(毫秒) 高度(米) 垂直视场角
                    int maxCalSpeed = (int) (mappingMission.getHeight() * 2 * Math.tan(mApplicationState.getVFOV() * Math.PI / 360.0) * (1 - mappingMission.getCourseRate() / 100.0f) * 1000 / mApplicationState.getPhotoIntervalMin() + 0.5);
                    // Floored at 1 so that a low height or a high overlap never gives a limit of
                    // 0.
                    maxCalSpeed = maxCalSpeed < 1 ? 1 : maxCalSpeed;
                    IxtetoLog.debug_i(TAG, "mission speed : " + mappingMission.getSpeed() + "    max =>" + maxFlightSpeed + "   cal : " + maxCalSpeed);
                    // The mapping speed must respect both the aircraft's maximum horizontal speed
                    // and the computed limit. The waypoint loop's result is discarded when a
                    // mapping mission exists.
                    return (mappingMission.getSpeed() <= maxFlightSpeed) && (mappingMission.getSpeed() <= maxCalSpeed);
                }
                return isWPTOk;
            }

            @Override
            public void fetchMaxFlyHeight() {
                // Requests both the maximum height and the maximum distance from the reducer. The
                // values are read later through getMaxFlyHeight and getMaxFlyDistance.
                mMissionEditReducer.fetchMaxFlyHeight();
                mMissionEditReducer.fetchMaxFlyDistance();
            }

            @Override
            public float getMaxWaypointHeight() {
                float maxHeight = -1;
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                if (waypointMission != null) {
                    // The waypoint list is iterated without a null check, so a present waypoint
                    // mission must hold a list. The same holds for the vertex list of a mapping
                    // mission.
                    for (WaypointModel waypoint : waypointMission.getWaypointList()) {
                        if (waypoint.getHeight() > maxHeight) {
                            maxHeight = waypoint.getHeight();
                        }
                    }
                }
                MappingMissionModel mappingMission = getTaskModel().getMappingMission();
                if (mappingMission != null) {
                    for (MappingVertexPoint vertexPoint : mappingMission.getVertexList()) {
                        if (vertexPoint.getHeight() > maxHeight) {
                            maxHeight = vertexPoint.getHeight();
                        }
                    }
                }
                return maxHeight;
            }

            @Override
            public FlyMode getFlyMode() {
                return mApplicationState.getFlyMode();
            }

            @Override
            public void initCurrentMission() {
                // Forwards directly to the control reducer, which works on the shared
                // ApplicationState.
                mMissionControlReducer.initCurrentMission();
            }

            @Override
            public void downloadMission() {
                mMissionControlReducer.downloadMission(new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel taskModel) {
                        // A null TaskModel delivered as success is neither reported nor retried,
                        // and the retry counter keeps its value.
                        if (taskModel != null) {
                            IxtetoLog.debug_i("MissionControlReducer", "downloadMission success"
                                    + ", id = " + taskModel.getId());
                            // Clearing the counter on success gives the next download a full set
                            // of retries.
                            retryDownloadMissionCount = 0;
                            for (Ui ui : getUis()) {
                                if (ui instanceof MissionEditActivityUi) {
                                    ((MissionEditActivityUi) ui).downloadMissionResult(taskModel);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.debug_i("MissionControlReducer", "Download Mission failure: " + ixtetoError.getDescription());
                        if (retryDownloadMissionCount < 3) {
                            // The retry call is made before the counter is incremented. The
                            // counter is read again only when that retry's callback runs.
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
            public IxtetoProductType getProductType() {
                // When the connected product type is UNKNOWN, the drone type from ApplicationState
                // selects EVO or EVO_2. Any other drone type leaves the result UNKNOWN.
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
                    }
                }
                return ixtetoProductType;
            }

            @Override
            public void loadTaskWithTaskGuid(String guid, boolean isBreakPoint, TaskModel backModel) {
                IxtetoLog.debug_i(TAG, "loadTaskWithTaskGuid guid:" + guid);
                mDisposable.add(
                        mMissionRepository.getTaskByGuid(guid)
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn((Throwable throwable) -> {
                                    // On error only the first MissionEditActivityUi found is told,
                                    // because of the break below, whereas a success notifies every
                                    // such screen.
                                    IxtetoLog.debug_i(TAG, "not find task from guid : " + guid);
                                    IxtetoLog.debug_i(TAG, "get current mission from guid error " + throwable.toString());
                                    for (Ui ui : getUis()) {
                                        if (ui instanceof MissionEditActivityUi) {
                                            IxtetoLog.debug_i(TAG, "loadTaskWithTaskGuid failure,guid:" + guid);
                                            if (isBreakPoint) {
                                                ((MissionEditActivityUi) ui).loadBreakPointTaskFailure();
                                            } else {
                                                ((MissionEditActivityUi) ui).loadDownloadTaskFailure(backModel);
                                            }
                                            break;
                                        }
                                    }
                                    return null;
                                })
                                .subscribe(taskModel -> {

                                            IxtetoLog.debug_i(TAG, isBreakPoint + " get mission from guid : " + taskModel.toString());
                                            // Both the task index and the waypoint index restart
                                            // at 0 before the task is shared through MissionState,
                                            // so the screen sees it from the beginning.
                                            taskModel.setCurrentTaskIndex(0);
                                            taskModel.setCurrentWaypointIndex(0);
                                            mApplicationState.getMissionState().setTaskModel(taskModel);
                                            for (Ui ui : getUis()) {
                                                if (ui instanceof MissionEditActivityUi) {
                                                    if (isBreakPoint) {
                                                        ((MissionEditActivityUi) ui).loadBreakPointTaskSuccess(taskModel);
                                                    } else {
                                                        ((MissionEditActivityUi) ui).loadDownloadTaskSuccess(taskModel);
                                                    }
                                                }
                                            }
                                        },
                                        throwable -> {
                                            IxtetoLog.debug_i(TAG, throwable.getMessage());
                                        })
                );
            }

            @Override
            public void setTaskModel(TaskModel taskModel) {
                // Replaces the current task held in MissionState. Every getTaskModel call
                // afterwards returns it.
                mApplicationState.getMissionState().setTaskModel(taskModel);
            }

            @Override
            public void setIsSmallMap(boolean isSmallMap) {
                // The small-map flag lives in ApplicationState, so it survives as long as that
                // state object does, not only as long as this presenter.
                mApplicationState.setIsMapSmallWindow(isSmallMap);
            }

            @Override
            public boolean isSmallMap() {
                return mApplicationState.isMapSmallWindow();
            }

            @Override
            public float getMaxFlyDistance() {
                return mApplicationState.getMaxFlyDistance();
            }

            @Override
            public SaveLocation getImageSaveLocation() {
                return mApplicationState.getSaveLocation();
            }

            @Override
            public String getFlashFreeSpace() {
                // The free flash space is formatted for display by TransformUtils.
                // getSdcardCapacity below uses the same formatting for the SD card.
                return TransformUtils.formatData(mApplicationState.getFlashFreeSpace());
            }

            @Override
            public MMCState getFlashState() {
                return mApplicationState.getFlashCardState();
            }

            @Override
            public ApplicationState getApplicationState() {
                return mApplicationState;
            }

            @Override
            public void setMissionExecuteType(MissionExecuteType type) {
                // Stored in ApplicationState for the other components that share it.
                mApplicationState.setMissionExecuteType(type);
            }

            @Override
            public boolean checkAirCraftOnPlanLine() {
                // True only after real-time info has been stored by updateMissionInfo and its
                // waypointSequence is above 0. setRealTimeInfo clears that info when a run
                // completes, after which this returns false again.
                Evo2WaypointRealTimeInfoImpl info = mApplicationState.getMissionInfoUpdate();
                if (info == null) {
                    return false;
                }
                return info.waypointSequence > 0;
            }

            @Override
            public void updateCameraStatus() {
                // Asks the edit reducer to refresh the camera state held in ApplicationState.
                mMissionEditReducer.updateCamera();
            }

            @Override
            public void createWaypointMission() {
                TaskModel mTaskModel = mApplicationState.getMissionState().getTaskModel();
                if (mTaskModel != null) {
                    WaypointMissionModel waypointMissionModel = new WaypointMissionModel();
                    BaseMissionModel baseMissionModel = new BaseMissionModel();
                    baseMissionModel.setMissionType(0);
                    baseMissionModel.setWaypointMission(waypointMissionModel);
                    mTaskModel.getTaskList().add(baseMissionModel);
                    mTaskModel.getSummaryTaskInfo().setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
                }

            }

            @Override
            public int getMaxFlyHeight() {
                int maxFlyHeight = 0;
                if (mApplicationState.getProductType() != null && mApplicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                    maxFlyHeight = (int) mApplicationState.getMaxFlyHeight();
                }
                return maxFlyHeight;
            }

            @Override
            public int getMaxFlySpeed() {
                int maxFlySpeed = 0;
                if (mApplicationState.getProductType() != null && mApplicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                    maxFlySpeed = (int) mApplicationState.getMaxHorSpeed();
                }
                return maxFlySpeed;
            }

            @Override
            public void goHome() {
                if (mMissionEditReducer != null) {
                    // Forwards the return-home command to the edit reducer. goMyLocation and land
                    // below forward in the same way.
                    mMissionEditReducer.goHome();
                }
            }

            @Override
            public void goMyLocation() {
                if (mMissionEditReducer != null) {
                    mMissionEditReducer.goMyLocation();
                }
            }

            @Override
            public void land() {
                if (mMissionEditReducer != null) {
                    mMissionEditReducer.land();
                }
            }

            @Override
            public boolean canSelectCameraAction() {
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                if (null != waypointMission && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                    List<WaypointModel> wpList = waypointMission.getWaypointList();
                    for (WaypointModel model : wpList) {
                        if (model.getMissionActions().size() > 0) { // 如果航点已设置相机动作，其他航点不能再设置相机动作
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public void setWaypointMissionParam(float height, float speed,
                                                MissionAltitudeType altitudeType,
                                                MissionFinishActionType finishActionType,
                                                RemoteControlLostSignalAction lossActionType,
                                                DroneHeadingControl droneHeadingControl,
                                                CameraActionType cameraActionType,
                                                int cameraInterval, float gimbalPitch,
                                                boolean[] updateParamFlags, ObstacleType obstacleAvoidActionType, int cameraDistance) {

                //航点任务已经被修改
                mApplicationState.getMissionState().setMissionChanged(true);
                // The task is marked changed before the null check, so even a call made without a
                // waypoint mission sets the flag.
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                if (null != waypointMission) {
                    // The flags are all read before any change, so a short array throws before
                    // anything except the changed flag and the obstacle mode below is touched.
                    boolean updateHeight = updateParamFlags[0];
                    boolean updateSpeed = updateParamFlags[1];
                    boolean updateAltitude = updateParamFlags[2];
                    boolean updateLossAction = updateParamFlags[3];
                    boolean updateFinishAction = updateParamFlags[4];
                    boolean updateDroneHeadingControl = updateParamFlags[5];
                    boolean updateCameraAction = updateParamFlags[6];
                    boolean updateGimbalPitch = updateParamFlags[7];
                    //避障模式
                    boolean updateObstacle = updateParamFlags[8];
                    //避障更新
                    getTaskModel().setObstacleMode(obstacleAvoidActionType);
                    //更新默认飞行高度
                    if (updateHeight) {
                        // The height is written both to the wayline default here and to every
                        // waypoint in the loop below. The speed is handled the same way.
                        waypointMission.setWaylineHeight(height);
                    }

                    //更新默认飞行速度
                    if (updateSpeed) {
                        waypointMission.setWaylineSpeed(speed);
                    }

                    //更新默认飞行高度参考点
                    if (updateAltitude) {
                        // Altitude type, signal-loss action and finish action belong to the whole
                        // task rather than to the waypoint mission.
                        getTaskModel().setAltitudeType(altitudeType);
                    }

                    //更新数传中断默认动作
                    if (updateLossAction) {
                        getTaskModel().setLossActionType(lossActionType);
                    }

                    //更新完成动作
                    if (updateFinishAction) {
                        getTaskModel().setFinishActionType(finishActionType);
                    }

                    //更新飞机偏航
                    if (updateDroneHeadingControl) {
                        waypointMission.setDroneHeadingControl(droneHeadingControl);
                    }

                    //更新飞机拍照动作
                    if (updateCameraAction) {
                        // Camera action type and interval change together under flag 6.
                        waypointMission.setCameraActionType(cameraActionType);
                        waypointMission.setCameraInterval(cameraInterval);
                    }

                    // 更新云台角度
                    if (updateGimbalPitch) {
                        waypointMission.setGimbalPitch(gimbalPitch);
                    }


                    List<WaypointModel> wpList = waypointMission.getWaypointList();
                    // Per-waypoint pass. Each waypoint either updates its segment action or
                    // receives a new camera action, and may then have its gimbal pitch updated.
                    if (CollectionUtil.isNotEmpty(wpList)) {
                        for (WaypointModel model : wpList) {
                            if (updateHeight) {
                                model.setHeight(height);
                            }
                            if (updateSpeed) {
                                model.setSpeed(speed);
                            }
                            // 设置航段动作
                            CameraActionItem cameraActionItem = model.getSegmentAction();
                            // An existing segment action is changed only for the flags that are
                            // set. A waypoint without one gets a new CameraActionItem appended to
                            // its mission actions on every call, carrying the given camera type
                            // and interval whatever flag 6 holds.
                            if (cameraActionItem != null) {
                                if (updateCameraAction) {
                                    cameraActionItem.setCameraActionType(cameraActionType);
                                    cameraActionItem.setCameraInterval(cameraInterval);
                                    // The interval is written as both interval and distance, so
                                    // both read the same number.
                                    cameraActionItem.setCameraDistance(cameraInterval); // 相机动作和航段动作，拍照里面的间隔是共用的
                                }
                                if (updateDroneHeadingControl) {
                                    cameraActionItem.setDroneHeadingControl(droneHeadingControl);
                                }
                            } else {
                                CameraActionItem newAction = new CameraActionItem();
                                newAction.setCameraActionType(cameraActionType);
                                newAction.setCameraInterval(cameraInterval);
                                newAction.setCameraDistance(cameraInterval);
                                if (updateDroneHeadingControl) {
                                    newAction.setDroneHeadingControl(droneHeadingControl);
                                }
                                model.getMissionActions().add(newAction);
                            }
                            // 设置航点云台动作
                            if (updateGimbalPitch) {
                                // The pitch goes to every mission action on the waypoint,
                                // including one appended just above.
                                List<CameraActionItem> pointActions = model.getMissionActions();
                                for (CameraActionItem pointAction : pointActions) {
                                    pointAction.setGimbalPitch(gimbalPitch);
                                }

                            }

                        }
                    }

                }

            }

            @Override
            public void setMissionName(String missionName) {
                // Renaming counts as a change, so isMissionChanged reports true afterwards.
                mApplicationState.getMissionState().setMissionChanged(true); // 改变任务标志位为true
                getTaskModel().getSummaryTaskInfo().setName(missionName);

            }

            @Override
            public String getMissionName() {
                // Reads the name from the current task's summary. A task must be loaded, because
                // there is no null check.
                return getTaskModel().getSummaryTaskInfo().getName();
            }

            @Override
            public void setRealTimeInfo(Evo2WaypointRealTimeInfoImpl info) {
                // Turns the one-based sequence into an index: sequence 3 gives index 2, and
                // sequence 0 gives -1.
                mCurExecutePointIndex = info.waypointSequence - 1;
                mTakenPhotos = info.photoCount;
                getTaskModel().setRemainingTime(info.remainFlyTime);
                getTaskModel().setRemainingDistance(info.remainFlyDistance);
                IxtetoLog.debug_i("onMissionInfoUpdate", "setRealTimeInfo: pauseIndex = " + getTaskModel().getPauseIndex() +
                        ", mCurExecutePointIndex = " + mCurExecutePointIndex + ", info = " + info);
                // Example: 10 points in total, saved pause index 4, and sequence 0 arrives. The
                // index becomes 4, so the saved pause point is kept. At sequence 10 or above this
                // is skipped.
                if (mCurExecutePointIndex == -1 && getTaskModel().getPauseIndex() != -1) {
                    // 未到达最后一个航点时，沿用保存的暂停点
                    if (info.waypointSequence < getTaskModel().getTotalPointSize()) {
                        mCurExecutePointIndex = getTaskModel().getPauseIndex();
                    }
                }

                IxtetoLog.debug_i("onMissionInfoUpdate",
                        "taskpointSize: " +getTaskModel().getTotalPointSize() + " now seq =" + info.waypointSequence + " remainDistance="+info.remainFlyDistance);
                // Completion, either by state or by reaching the total point count, clears the
                // progress, the saved pause index and the remaining photos, and drops the stored
                // real-time info. Example: 10 points and sequence 10 trigger a reset even when the
                // state is not COMPLETED.
                if(info.executeState==MissionExecuteState.COMPLETED||
                        info.waypointSequence >= getTaskModel().getTotalPointSize()) {
                    //reset execution progress
                    mCurExecutePointIndex = -1;
                    mTakenPhotos=0;
                    getTaskModel().setPauseIndex(-1);
                    getTaskModel().setRemainingPhotos(0);
                    mApplicationState.setMissionInfoUpdate(null);
                    IxtetoLog.debug_i("onMissionInfoUpdate","executeState = MissionExecuteState.COMPLETED, info.remainFlyDistance = " + info.remainFlyDistance);
                }
            }

            @Override
            public int getPointListSize() {
                int size = 0;
                WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
                MappingMissionModel mappingMission = getTaskModel().getMappingMission();
                if (mappingMission != null && CollectionUtil.isNotEmpty(mappingMission.getWhiteLatLngList())) {
                    size = mappingMission.getWhiteLatLngList().size();
                } else if (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                    size = waypointMission.getWaypointList().size();
                }
                return size;
            }

            @Override
            public void savePauseIndex() {
                TaskModel currentMissionState = getTaskModel();
                currentMissionState.setPauseIndex(mCurExecutePointIndex);
                currentMissionState.setRemainingPhotos(mTakenPhotos);
                LocalCoordinateInfo mLocalCoordinateInfo = G2FlyControllerInfoImpl.instance().mLocalCoordinateInfo;
                currentMissionState.setPauseLat((float) mLocalCoordinateInfo.getLatitude());
                currentMissionState.setPauseLon((float) mLocalCoordinateInfo.getLongitude());
                currentMissionState.setPauseAlt(mLocalCoordinateInfo.getAltitude());
                IxtetoLog.debug_i("onMissionInfoUpdate","savePauseIndex mTakenPhotos = " + mTakenPhotos
                        + ", mCurExecutePointIndex = " + mCurExecutePointIndex
                + ",lat:"+currentMissionState.getPauseLat()
                + ",lon:"+currentMissionState.getPauseLon()
                + ",alt:"+currentMissionState.getPauseAlt());
            }

            @Override
            public boolean needShowBreakPointDialog(int index) {
                boolean isShow = mApplicationState.hasBreakPointShown(index);
                if (!isShow) {
                    mApplicationState.setRealTimeBreakPoint(index, false);
                }
                return !isShow;
            }

            @Override
            public void notShowBreakPointDialog(int index) {
                mApplicationState.setRealTimeBreakPoint(index, true);
            }

            @Override
            public boolean needShowBreakPointDialog(String guid) {
                boolean isShow = mApplicationState.hasBreakPointShown(guid);
                if (!isShow) {
                    mApplicationState.setRealTimeBreakPoint(guid, false);
                }
                return !isShow;
            }

            @Override
            public void notShowBreakPointDialog(String guid) {
                mApplicationState.setRealTimeBreakPoint(guid, true);
            }

            @Override
            public boolean isMissionFlyMode() {
                FlyMode mode = mApplicationState.getFlyMode();
                return mode == FlyMode.WAYPOINT_MODE || mode == FlyMode.WAYPOINT_MODE_HOLD
                        || mode == FlyMode.RECTANGLE || mode == FlyMode.RECTANGLE_HOLD
                        || mode == FlyMode.POLYGON || mode == FlyMode.POLYGON_HOLD
                        || mode == FlyMode.OBLIQUE_MISSION || mode == FlyMode.OBLIQUE_MISSION_PAUSE;
            }

            @Override
            public boolean fetchGimbalLimit() {
                int[] gimbalAngleRange = mApplicationState.getGimbalAngleRange();
                if (gimbalAngleRange != null && gimbalAngleRange.length > 1) {
                    int min = Math.min(gimbalAngleRange[0], gimbalAngleRange[1]);
                    return min < 0;
                }
                return false;
            }

            @Override
            public int getGimbalAngle() {
                return mApplicationState.getGimbalAngle();
            }

            @Override
            public void setGimbalAngle(int angle) {
                if (mMissionEditReducer != null) {
                    mMissionEditReducer.setGimbalAngle(angle);
                }
            }

            @Override
            public boolean isOAOpen() {
                // Reads the avoidance flag from the visual settings. openOrCloseOA below asks the
                // reducer to switch it.
                return mApplicationState.getVisualSettingInfo().isAvoidanceSystemEnable();

            }

            @Override
            public void openOrCloseOA() {
                if (mMissionEditReducer != null) {

                    mMissionEditReducer.openOrCloseOA();
                }
            }

            @Override
            public boolean isCameraVideoMode() {
                // Only MediaMode.VIDEO counts as video mode.
                MediaMode mediaMode = getApplicationState().getMediaMode();
                boolean isVideo = mediaMode == MediaMode.VIDEO;
                return isVideo;
            }

            @Override
            public int getMinimumTimingClearance() {
                CameraProduct cameraProductType = mApplicationState.getCameraProductType();
                PhotoFormat photoFormat = mApplicationState.getPhotoFormat();
                PhotoAspectRatio photoAspectRatio = mApplicationState.getPhotoAspectRatio();
                return getMinimumTimingClearance(cameraProductType, photoFormat, photoAspectRatio);
            }

            /**
             * 按相机型号、照片格式和照片比例返回最小定时拍照间隔（秒）
             * @param cameraProduct
             * @param photoFormat
             * @param aspectRatio
             * @return
             */
            private int getMinimumTimingClearance(CameraProduct cameraProduct, PhotoFormat photoFormat, PhotoAspectRatio aspectRatio) {
                // 2 is returned when any of the three inputs is null or UNKNOWN, and also for
                // JPEG.
                int globalInterval = 2;
                if (cameraProduct == null || cameraProduct == CameraProduct.UNKNOWN
                        || photoFormat == null || photoFormat == PhotoFormat.UNKNOWN
                        || aspectRatio == null || aspectRatio == PhotoAspectRatio.UNKNOWN) {
                    return globalInterval;
                }

                if (photoFormat == PhotoFormat.JPEG) {
                    return 2;
                }
                // RAW and RAW plus JPEG raise the minimum for certain camera and ratio pairs.
                // Examples: XT706 with Aspect_4_3 gives 7, XT709 with Aspect_4_3_xt gives 3, any
                // camera with Aspect_16_9_HDR gives 2, and XT705 with Aspect_3_2 gives 5. Other
                // pairs fall through to 2.
                if (photoFormat == PhotoFormat.RawAndJPEG || photoFormat == PhotoFormat.RAW) {
                    if ((aspectRatio == PhotoAspectRatio.Aspect_4_3 || aspectRatio == PhotoAspectRatio.Aspect_16_9)
                    && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                        return 7;
                    }
                    if (aspectRatio == PhotoAspectRatio.Aspect_4_3_xt
                    && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                        return 3;
                    }
                    if (aspectRatio == PhotoAspectRatio.Aspect_16_9_HDR) {
                        return 2;
                    }
                    if ((aspectRatio == PhotoAspectRatio.Aspect_16_9 || aspectRatio == PhotoAspectRatio.Aspect_3_2) &&
                            cameraProduct == CameraProduct.XT705) {
                        return 5;
                    }

                }
                return 2;
            }

            @Override
            public void changeToGaoDeCoordinate() {
                TaskModel taskModel = getTaskModel();
                IxtetoLog.debug_i("TaskRecord", "changeToGaoDeCoordinate, isTransformToGD = " + taskModel.isTransformToGD());
                if (!taskModel.isTransformToGD()) {
                    taskModel.setTransformToGD(true);
                    mMissionRepository.saveTask(taskModel);

                    WaypointMissionModel waypointMission = taskModel.getWaypointMission();
                    if (null != waypointMission && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                        List<WaypointModel> wpList = waypointMission.getWaypointList();
                        for (WaypointModel model : wpList) {
                            // Each waypoint is overwritten in place with the converted latitude
                            // and longitude. Mapping-mission points are not touched.
                            IxtetoLatLng gdlling = MapRectifyUtil.wgs2gcj(new IxtetoLatLng(model.getLatitude(), model.getLongitude()));
                            model.setLatitude(gdlling.getLatitude());
                            model.setLongitude(gdlling.getLongitude());
                        }
                    }


                }
            }

            @Override
            public int getNormalImageMode() {
                // Returns the image mode cached in ApplicationState. getImageMode below asks the
                // reducer to fetch it from the camera instead.
                return mApplicationState.getImageMode();
            }

            @Override
            public void setImageMode(int imageMode) {
                mMissionEditReducer.setImageMode(imageMode);
            }

            @Override
            public void getImageMode() {
                mMissionEditReducer.getImageMode();
            }


            @Override
            public void setAircraftLocationAsHomePoint(double lat, double lon) {
                // The edit reducer receives the coordinates as given and carries out the
                // home-point change.
                mMissionEditReducer.setAircraftLocationAsHomePoint(lat, lon);
            }

            @Override
            public void switchNotificationType(NotificationType type, long value) {
                // Passes the notification type and value to the PresenterManager singleton.
                PresenterManager.instance().notification(type, value);
            }

            @Override
            public void setModuleType(ModuleType type) {
                mApplicationState.setModuleType(type);
            }

            @Override
            public boolean isGoingHome() {
                FlyMode flyMode = mApplicationState.getFlyMode();
                if (flyMode == null) {
                    return false;
                }
                FlyMode mode = mApplicationState.getFlyMode();
                return mode.equals(FlyMode.NORMAL_GO_HOME)
                        || mode.equals(FlyMode.GO_HOME_HOVER)
                        || mode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                        || mode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                        || mode.equals(FlyMode.MISSION_GO_HOME)
                        || mode.equals(FlyMode.RC_LOST_GO_HOME);
            }

            @Override
            public void cancelReturn() {
                // Asks the edit reducer to cancel the return home.
                mMissionEditReducer.cancelReturn();
            }

            @Override
            public RCMatchingState getRCMatchingState() {
                return mApplicationState.getRCMatchingState();
            }

            @Override
            public void setMissionType(MissionType missionType) {
                mApplicationState.setMissionType(missionType);
            }

            @Override
            public MissionType getMissionType() {
                return mApplicationState.getMissionType();
            }

            @Override
            public boolean isMissionChanged() {
                // The changed flag is set by setWaypointMissionParam and setMissionName and
                // cleared by resetTaskInfo.
                return mApplicationState.getMissionState().isMissionChanged();
            }

            @Override
            public TaskModel getTaskModel() {
                // Returns the current task from MissionState. Many methods here call it without a
                // null check and so need a task to be loaded.
                return mApplicationState.getMissionState().getTaskModel();
            }

            @Override
            public void resetTaskInfo(boolean isNew) {
                mApplicationState.setWpCount(0);
                mApplicationState.setWpPicNum(0);
                mApplicationState.setEstimateFlyTime(0);
                mApplicationState.setEstimateFlyLength(0);
                mApplicationState.setMpArea(0);

                mApplicationState.getMissionState().setMissionChanged(false);
                mApplicationState.getMissionState().resetTaskInfo(isNew);
            }

            @Override
            public void destroyTask() {
                mApplicationState.getMissionState().destroyTask();
            }

            @Override
            public boolean isNameExist(String name) {
                return mApplicationState.getMissionState().isNameExisted(name);
            }

            @Override
            public String getNewMissionName() {
                return mApplicationState.getMissionState().getNewMissionName();
            }

            @Override
            public void loadTaskWithInfoId(long infoId) {
                mDisposable.add(
                        mMissionRepository.getTaskByInfoId(infoId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(taskModel -> {
                                            if (taskModel != null) {
                                                taskModel.setCurrentTaskIndex(0);
                                                taskModel.setCurrentWaypointIndex(0);
                                                mApplicationState.getMissionState().setTaskModel(taskModel);
                                                for (Ui ui : getUis()) {
                                                    if (ui instanceof MissionEditActivityUi) {
                                                        ((MissionEditActivityUi) ui).getTaskModelSuccess(taskModel);
                                                    }
                                                }
                                            }
                                        },
                                        throwable -> IxtetoLog.debug_i("loadTaskWithInfoId", "error : " + throwable.getMessage())
                                )
                );
            }

            @Override
            public void getAllTaskNames() {
                // Reads all names from the repository synchronously, on the calling thread, and
                // stores the list in MissionState.
                mApplicationState.getMissionState().setAllTaskNameList(mMissionRepository.getAllMissionNameList());
            }

            @Override
            public String checkMissionValid() {
                if (!PresenterManager.instance().isConnected()) {
                    return ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect);
                }
                //EVO 水平速度设置过低（非 0 且小于 5）时不能执行任务
                if (mApplicationState.getProductType().equals(IxtetoProductType.EVO) && mApplicationState.getAircraftSettingState().getHorizontalSpeed() != null && (mApplicationState.getAircraftSettingState().getHorizontalSpeed() < 5.0f && mApplicationState.getAircraftSettingState().getHorizontalSpeed() != 0.0f)) {
                    return ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice);
                }

                FlyMode flyMode = mApplicationState.getFlyMode();
                if (flyMode == FlyMode.LANDING) {
                    return ResourcesUtils.getString(R.string.gs_start_notify_landing);
                }
                // Return home is detected from the flight-controller status held by EvoFlightData,
                // not from ApplicationState's fly mode.
                if (EvoFlightData.getInstance().getEvoFlyControllerInfo() != null &&
                        EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus() != null &&
                        MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                    return ResourcesUtils.getString(R.string.go_home_can_not_operate);
                }
                // The remaining checks run only outside ATTI_FLIGHT with a valid GPS fix.
                // Otherwise the GPS-mode message is returned.
                if (mApplicationState.getFlyMode() != FlyMode.ATTI_FLIGHT
                        && EvoFlightData.getInstance().getEvoFlyControllerInfo() != null
                        && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus() != null
                        && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().isGpsValid()) {
                    if (mApplicationState.getBatteryWarning() == BatteryWarning.CRITICAL) {
                        return ResourcesUtils.getString(R.string.toast_battery_low);
                    }
                    //rtk是否ready
                    if (mApplicationState.isRtkNotReady()) {
                        return ResourcesUtils.getString(R.string.warn_rtk_not_ready);
                    }

                    //自检
                    if (mApplicationState.isGimbalNotReady() && mApplicationState.getFlyMode().getValue() < FlyMode.MOTOR_SPINNING.getValue()) {
                        return ResourcesUtils.getString(R.string.take_off_warn_gimbal_is_not_ready);
                    }

                    TaskModel taskModel = mApplicationState.getMissionState().getTaskModel();
                    MappingMissionModel mappingMission = taskModel.getMappingMission();
                    // A mapping mission needs a successful path plan, a waypoint mission needs 1
                    // to 500 waypoints, and a task with neither is rejected. The current task must
                    // be non-null at this point.
                    if (mappingMission != null) {
                        if (!mApplicationState.isPlanMappingPathSuccess()) {
                            return ResourcesUtils.getString(R.string.null_mission);
                        }
                    } else {
                        if (taskModel.getWaypointMission() != null) {
                            List<WaypointModel> wplist = taskModel.getWaypointMission().getWaypointList();
                            if (CollectionUtil.isEmpty(wplist)) {
                                return ResourcesUtils.getString(R.string.null_mission);
                            } else if (wplist.size() > 500) {
                                return ResourcesUtils.getString(R.string.less_than_200_point);
                            }
                        } else {
                            return ResourcesUtils.getString(R.string.null_mission);
                        }
                    }

                } else {
                    return ResourcesUtils.getString(R.string.gs_start_only_in_gps_mode);
                }
                return null;

            }

            @Override
            public void switchToTimelapse() {
                // Asks the edit reducer to switch the camera to timelapse.
                mMissionEditReducer.switchToTimelapse();
            }

            @Override
            public void stopTimelapsePhoto() {
                MediaMode mediaMode = mApplicationState.getMediaMode();
                WorkState workState = mApplicationState.getWorkState();
                MappingMissionModel mappingMission = mApplicationState.getMissionState().getTaskModel().getMappingMission();
                WaypointMissionModel waypointMission = mApplicationState.getMissionState().getTaskModel().getWaypointMission();
                if (mediaMode == MediaMode.TIMELAPSE && workState == WorkState.CAPTURE) {
                    if (mappingMission != null && mappingMission.getCameraActionType() == CameraActionType.TIMELAPSE) {
                        PresenterManager.instance().notification(NotificationType.FINISH_WAYPOINT_MISSION);
                    } else if (waypointMission != null && waypointMission.getCameraActionType() == CameraActionType.TIMELAPSE) {
                        PresenterManager.instance().notification(NotificationType.FINISH_WAYPOINT_MISSION);
                    }

                }
            }

            @Override
            public void setMapModel(int value) {
                mApplicationState.setMapModel(value);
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
                // The stored percentage is truncated to int, so 20.7 becomes 20.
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
                // Free SD card space, formatted for display in the same way as the flash space
                // above.
                return TransformUtils.formatData((mApplicationState.getSDCardFreeSpace()));
            }

            @Override
            public SDCardState getSDCardState() {
                return mApplicationState.getSDCardState();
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
            public void uploadMission(boolean reAdjustSpeed2gd, final String name) {
                IxtetoLog.debug_i(TAG_MISSION, "start uploadMission, id = " + getTaskModel().getId());
                TaskModel taskModel = getTaskModel();
                MappingMissionModel mappingMission = taskModel.getMappingMission();
                if (mappingMission != null) {
                    //根据 拍照间隔 和航点距离计算速度 cd时间(毫秒) 高度(米) 垂直视场角
                    int maxCalSpeed = (int) (mappingMission.getHeight() * 2 * Math.tan(mApplicationState.getVFOV() * Math.PI / 360.0) * (1 - mappingMission.getCourseRate() / 100.0f) * 1000 / mApplicationState.getPhotoIntervalMin() + 0.5);
                    maxCalSpeed = maxCalSpeed < 1 ? 1 : maxCalSpeed;
                    // The stored speed becomes the smallest of the maximum horizontal speed, the
                    // computed limit and the current speed. Example: maximum 15, limit 20, current
                    // 18 gives 15.
                    mappingMission.setSpeed(Math.min(Math.min(mApplicationState.getMaxHorSpeed(), maxCalSpeed), mappingMission.getSpeed()));
                }
                IxtetoLog.debug_i(TAG_MISSION, "task name : " + name);
                mMissionEditReducer.setUserTaskName(name, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        IxtetoLog.debug_i(TAG_MISSION, "set task name success, start uploadMission");
                        // UPLOADING lets the constructor's listener accept a status report that
                        // arrives before the upload command returns.
                        mMissionStatus.set(MISSION_STATUS_UPLOADING);

                        mMissionControlReducer.uploadMission(taskModel, reAdjustSpeed2gd,
                                new CallbackWithNoParam() {
                                    @Override
                                    public void onSuccess() {
                                        // If the listener has not already marked success, a 5 s
                                        // timeout is armed. The listener removes it when the
                                        // report arrives, and otherwise each screen gets
                                        // COMMON_TIMEOUT.
                                        if (mMissionStatus.get() != MISSION_STATUS_UPLOAD_SUCCESS) {
                                            mHandler.postDelayed(() -> {
                                                IxtetoLog.debug_i(TAG_MISSION, "uploadMission success ,but report time out....");
                                                for (MissionEditActivityPresenter.Ui ui : getUis()) {
                                                    if (ui instanceof MissionEditActivityUi) {
                                                        ((MissionEditActivityUi) ui).onUploadMissionResult(IxtetoError.COMMON_TIMEOUT);
                                                    }
                                                }
                                            }, 5000);
                                        }
                                        IxtetoLog.debug_i(TAG_MISSION, "uploadMission success ");
                                        // Setting the status after the check above lets the
                                        // timeout be armed first. The listener then treats a later
                                        // report as success.
                                        mMissionStatus.set(MISSION_STATUS_UPLOAD_SUCCESS);

                                    }

                                    @Override
                                    public void onFailure(IxtetoError ixtetoError) {
                                        // FAIL makes the listener ignore any status report that
                                        // arrives afterwards.
                                        mMissionStatus.set(MISSION_STATUS_FAIL);
                                        IxtetoLog.debug_i(TAG_MISSION, "uploadMission failure: " + ixtetoError.getDescription());
                                        for (MissionEditActivityPresenter.Ui ui : getUis()) {
                                            if (ui instanceof MissionEditActivityUi) {
                                                ((MissionEditActivityUi) ui).onUploadMissionResult(ixtetoError);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.debug_i(TAG_MISSION, "set task name failure: " + ixtetoError.getDescription());
                        for (MissionEditActivityPresenter.Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onUploadMissionResult(ixtetoError);
                            }
                        }
                    }
                });

            }

            @Override
            public void startMission() {
                IxtetoLog.debug_i(TAG_MISSION, "start startMission");
                String guid = null;
                if (getTaskModel() != null) {
                    guid = getTaskModel().getGuid();
                }
                mMissionStatus.set(MISSION_STATUS_STARTING);
                mMissionControlReducer.startMission(guid, getTaskModel(), new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        mMissionStatus.set(MISSION_STATUS_COMPLETED);
                        IxtetoLog.debug_i(TAG_MISSION, "startMission success");
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onStartMissionResult(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        mMissionStatus.set(MISSION_STATUS_FAIL);
                        IxtetoLog.debug_i(TAG_MISSION, "startMission failure: " + ixtetoError.getDescription());
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onStartMissionResult(ixtetoError);
                            }
                        }

                    }
                });

            }

            @Override
            public void pauseMission() {
                mMissionControlReducer.pauseMission(new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {


                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onPauseMissionResult(ixtetoError);
                            }
                        }
                    }
                });

            }

            @Override
            public void resumeMission(String guid) {
                IxtetoLog.debug_i(TAG, "resume mission , current guid : " + guid);
                if (guid == null && getTaskModel() != null) {
                    guid = getTaskModel().getGuid();
                }
                if (getTaskModel() != null && getTaskModel().getGuid() != null && guid != null) {
                    if (!guid.equalsIgnoreCase(getTaskModel().getGuid())) {
                        guid = getTaskModel().getGuid();
                        IxtetoLog.debug_i(TAG, "resume mission , current guid != task guid ,  task guid =  " + guid);
                    }
                }


                // Only a failure reaches the screen, through onResumeMissionResult.
                mMissionControlReducer.resumeMission(guid, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onResumeMissionResult(ixtetoError);
                            }
                        }

                    }
                });

            }

            @Override
            public void stopMission(int code) {
                mMissionControlReducer.stopMission(code, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onStopMissionResult(null);
                            }
                        }

                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        for (Ui ui : getUis()) {
                            if (ui instanceof MissionEditActivityUi) {
                                ((MissionEditActivityUi) ui).onStopMissionResult(ixtetoError);
                            }
                        }

                    }
                });

            }

            @Override
            public void getCurrentMissionGUID(CallbackWithOneParam<String> listener) {
                // The listener is handed straight to the control reducer, which answers it
                // directly.
                mMissionControlReducer.getCurrentMissionGUID(listener);
            }

            @Override
            public boolean checkMissionCanRunning() {
                EvoFlyControllerInfo evoFlyControllerInfo = EvoFlightData.getInstance().getEvoFlyControllerInfo();
                if (evoFlyControllerInfo != null) {
                    FlyControllerStatus status = evoFlyControllerInfo.getFlyControllerStatus();
                    IxtetoLog.d("zfy", "status  :  "+status);
                    if (status != null) {
                        ARMWarning warning = status.getArmErrorCode();
                        IxtetoLog.d("zfy", "warning  :  "+warning);
                        if (warning == ARMWarning.ATTITUDE_INITIALIZATION || warning == ARMWarning.GIMBAL_IS_NOT_READY) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void updateBreakPointByGuid(final String guid, final CallbackWithOneParam<BreakPointGuidMissionInfo> listener) {
                mMissionControlReducer.updateBreakPointByGuid(guid, new CallbackWithOneParam<BreakPointGuidMissionInfo>() {
                    @Override
                    public void onSuccess(BreakPointGuidMissionInfo info) {
                        if (info == null || (info.bp_valid == 0 || info.bp_valid == 1)) {
                            listener.onSuccess(info);
                        } else {
                            bShowAgain = true;
                            updateBreakPointByGuid(guid, listener);
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        listener.onFailure(ixtetoError);
                    }
                });
            }

            @Override
            public void continueBreakPointMission(String guid, int index, int routeId) {
                // The result is only logged, and the screen gets no callback either way.
                mMissionControlReducer.continueBreakPointMission(guid, index, routeId, new CallbackWithOneParam<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        IxtetoLog.debug_i("BreakPointMission", "continue cmd success");
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        IxtetoLog.debug_i("BreakPointMission", "continue cmd failed");
                    }
                });

            }

            @Override
            public void updateMissionInfo(Evo2WaypointRealTimeInfoImpl info) {
                // Stores the latest real-time info, which checkAirCraftOnPlanLine reads and
                // setRealTimeInfo clears when a run completes.
                mApplicationState.setMissionInfoUpdate(info);

            }

            @Override
            public void downloadMissionFromGUID(String guid) {


            }
        };
    }


    @Override
    public void init(BaseProduct baseProduct) {
        // Both reducers need the product before they can send commands.
        mMissionEditReducer.init(baseProduct);
        mMissionControlReducer.setBaseProduct(baseProduct);
    }


    @Override
    public void destroy() {
        // CompositeDisposable.clear disposes the pending loads, so their callbacks no longer
        // update screens or state, and the container stays usable.
        mMissionControlReducer.destory();
        mDisposable.clear();

    }


    /**
     * Calls the screen makes into the presenter. The results of the asynchronous ones come back
     * through MissionEditActivityUi.
     */
    public interface MissionEditActivityDataRequest {
        void createWaypointMission();

        boolean isMissionFlyMode();

        boolean fetchGimbalLimit();

        void switchToTimelapse();

        void stopTimelapsePhoto();

        int getMaxFlyHeight();

        int getMaxFlySpeed();

        void goHome();

        void goMyLocation();

        void land();

        boolean canSelectCameraAction();

        void setGimbalAngle(int gimbalAngle);

        int getGimbalAngle();

        float getMaxWaypointHeight();

        void getImageMode();


        void setImageMode(int mode);

        int getNormalImageMode();

        void changeToGaoDeCoordinate();

        boolean isCameraVideoMode();

        int getMinimumTimingClearance();

        /**
         * updateParams holds the nine update flags in the order the implementation reads them. An
         * array with fewer than nine entries throws.
         */
        void setWaypointMissionParam(float height, float speed, MissionAltitudeType altitudeType,
                                     MissionFinishActionType finishActionType,
                                     RemoteControlLostSignalAction remoteControlLostSignalAction,
                                     DroneHeadingControl droneHeadingControl,
                                     CameraActionType cameraActionType,
                                     int cameraInterval,
                                     float gimbalPitch,
                                     boolean[] updateParams,
                                     ObstacleType obstacleAvoidActionType,
                                     int cameraDistance);

        void notShowBreakPointDialog(int index);

        void notShowBreakPointDialog(String guid);

        void savePauseIndex();

        boolean checkAirCraftOnPlanLine();

        FlyMode getFlyMode();

        boolean isOAOpen();

        void openOrCloseOA();

        boolean needShowBreakPointDialog(int index);

        boolean needShowBreakPointDialog(String guid);

        void setIsSmallMap(boolean isSmallMap);

        void setTaskModel(TaskModel taskModel);

        ApplicationState getApplicationState();

        SDCardState getSDCardState();

        SaveLocation getImageSaveLocation();

        String getFlashFreeSpace();

        void switchNotificationType(NotificationType type, long value);

        void setModuleType(ModuleType type);

        float getMaxFlyDistance();

        MMCState getFlashState();

        boolean isGoingHome();

        void cancelReturn();

        RCMatchingState getRCMatchingState();

        void setMissionType(MissionType missionType);

        MissionType getMissionType();

        boolean isMissionChanged();

        TaskModel getTaskModel();

        boolean isSmallMap();

        void resetTaskInfo(boolean isNew);

        void destroyTask();

        boolean isNameExist(String name);

        String getNewMissionName();

        /**
         * isBreakPoint selects the breakpoint callbacks or the download callbacks, and backModel
         * is returned through loadDownloadTaskFailure.
         */
        void loadTaskWithTaskGuid(String guid, boolean isBreakPoint, TaskModel backModel);

        void loadTaskWithInfoId(long infoId);

        void getAllTaskNames();

        void fetchMaxFlyHeight();

        boolean checkMissionAltitudeValid();

        boolean checkMissionHeightValid();

        boolean checkMissionHeightLawValid();

        boolean checkMissionSpeedValid();

        void updateCameraStatus();

        void setMissionExecuteType(MissionExecuteType missionExecuteType);

        boolean isDroneConnected();

        void setRealTimeInfo(Evo2WaypointRealTimeInfoImpl realTimeInfo);

        void setMissionName(String missionName);

        String getMissionName();

        void setMapModel(int value);

        void switchSpeedTo10mpers();

        void requestLowBatteryPercent();

        int getLowBatteryPercent();

        int getBattery();

        String getCompassStatus();

        String getImageTransmission();

        String getSdcardCapacity();

        String getIMUStatus();

        String getGpsStatus();

        String checkMissionValid();

        void startMission();

        void pauseMission();

        void resumeMission(String guid);

        /**
         * name is sent to the aircraft before the upload, and the upload is skipped if that step
         * fails.
         */
        void uploadMission(boolean reAdjustSpeed2gd, final String name);

        void stopMission(int code);

        void getCurrentMissionGUID(CallbackWithOneParam<String> listener);

        boolean checkMissionCanRunning();


        void updateBreakPointByGuid(String guid, CallbackWithOneParam<BreakPointGuidMissionInfo> listener);

        /**
         * The implementation receives subIndex as routeId and passes it to the control reducer.
         */
        void continueBreakPointMission(String guid, int index, int subIndex);

        void updateMissionInfo(Evo2WaypointRealTimeInfoImpl info);

        int getPointListSize();

        void downloadMission();

        IxtetoProductType getProductType();

        void downloadMissionFromGUID(String guid);

        void setAircraftLocationAsHomePoint(double lat, double lon);

        void initCurrentMission();

    }

    /**
     * Callbacks the presenter calls on each registered screen. Result methods that take an
     * IxtetoError receive null on success where success is reported.
     */
    public interface MissionEditActivityUi extends BaseUiController.Ui<MissionEditActivityDataRequest>,
            BaseUiController.Ui4Notify,
            BaseUiController.Ui4ProductConnect {
        /**
         * Receives the downloaded task, or null after the retries are used up.
         */
        void downloadMissionResult(TaskModel model);
        void loadTaskSuccess(TaskModel taskModel);
        void updateDroneLocation(IxtetoCoordinate3D droneCoordinate3D);

        void updateShowDroneLocation(IxtetoCoordinate3D droneCoordinate3D);

        void updateHomeLocation(IxtetoCoordinate3D homeCoordinate3D);

        void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info);

        void notifySwitchSpeedSuccess(boolean success);

        void onFlyModeUpdate(FlyMode flyMode);

        void loadDownloadTaskSuccess(TaskModel taskModel);

        void loadDownloadTaskFailure(TaskModel backModel);

        void loadBreakPointTaskSuccess(TaskModel taskModel);

        void loadBreakPointTaskFailure();

        void getTaskModelSuccess(TaskModel taskModel);

        void showMsgToast(String msg);

        /**
         * Receives null after the aircraft's status report, COMMON_TIMEOUT if no report arrives
         * within 5 s, or the error from the naming or upload stage.
         */
        void onUploadMissionResult(IxtetoError error);

        void onStartMissionResult(IxtetoError error);


        void onPauseMissionResult(IxtetoError error);

        void onResumeMissionResult(IxtetoError error);

        void onStopMissionResult(IxtetoError error);

        void onMissionBreakPointUpdate(BreakPointMissionInfo info);

        void calibrateCompassStatusChanged(CalibrateCompassStatus status);

        void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event);

        void showSetHomePointSuccess();

        void showSetHomePointFail(IxtetoError error);

        void updateDistanceAndSpeed(float distance, float autoSpeed, float verticalSpeed, float vertical);

        void onVisualMainFlyMode(VisualMainFlyMode mode);

    }

    /**
     * Screen variant that adds home-point and settings feedback. It declares the two home-point
     * callbacks of MissionEditActivityUi again, which adds no new contract.
     */
    public interface MissionEditActivityAddUi extends MissionEditActivityUi {

        void showSetHomePointSuccess();

        void showSetHomePointFail(IxtetoError error);

        void showSetHomePointPhoneGPSNotAccurate();

        void showSetHomePointNoPhoneGps();

        void showSettingToast(String msg);

    }

}
