/*
 * Converts stored task models into drone waypoint missions and back, and sends mission commands to
 * the connected product. Upload, download, start, pause, resume and stop each check that
 * setBaseProduct has supplied a product of known type, then wrap one reactive mission-manager call
 * in an IOUiRunnable whose onNext and onError become the caller's callback. convertTaskToMission2
 * flattens waypoint, mapping and point-of-interest data into one waypoint list, optionally moving
 * coordinates to drone-side values; convertMissionToTask rebuilds a task from that same layout.
 * Breakpoint and GUID-file calls go to the shared MissionCommonManager2 singleton directly. The
 * constructor registers for packet 351 and destory removes that registration.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.aircraft.mission.message.UploadMissionAllSettingsPacket;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo.WaypointAction;
import com.ixteto.common.mission.evo.WaypointHeadingMode;
import com.ixteto.common.mission.evo.WaypointType;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.mission.evo2.Evo2Waypoint;
import com.ixteto.common.mission.evo2.Evo2WaypointFinishedAction;
import com.ixteto.common.mission.evo2.Evo2WaypointMission;
import com.ixteto.common.mission.evo2.Poi;
import com.ixteto.common.mission.evo2.Vertex;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.evo.EvoMissionManager;
import com.ixteto.internal.sdk.flycontroller.FileDataType;
import com.ixteto.internal.sdk.rx.RxLock;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingScale;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.PathPlaningUtils;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 任务指令
 */
public class MissionControlReducer implements IReceiveMessageListener {
    /**
     * Serves both as the dispatcher registration key, paired with packet id 351, and as the log
     * tag for most messages here, so destory must pass this same key to unregister.
     */
    private static final String REGISTER_MESSAGE_KEY = "MissionControlReducer";

    /**
     * Null until setBaseProduct is called; the upload, download and lifecycle commands report
     * COMMON_DISCONNECTED while it is null or of UNKNOWN type, and getCurrentMissionGUID simply
     * returns.
     */
    private BaseProduct mProduct;
    /**
     * Supplies the camera field of view and minimum photo interval written into uploaded missions,
     * holds the two flags cleared before each upload, and owns the mission state whose task
     * summary startMission and stopMission update on success.
     */
    private ApplicationState mApplicationState;
    
    /**
     * Holds only the most recent download so that a new downloadMission can dispose one that is
     * still running; the other commands build fresh runnables that are not kept anywhere.
     */
    private IOUiRunnable<IxtetoMission> downloadRunnable;

    /**
     * Kept on the instance rather than per call, so overlapping updateBreakPointByGuid requests
     * share one attempt count.
     */
    int retryBPCount = 0;

    /**
     * Registration happens here, so the instance receives packet 351 in onReceiveMessage from
     * construction until destory; the product is not known yet and must be set with setBaseProduct
     * before commands will run.
     */
    public MissionControlReducer(ApplicationState applicationState) {
        this.mApplicationState = applicationState;

        // 351: upload-mission-all-settings ack packet
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 351, this);
    }

    /**
     * Undoes the constructor's registration with the same key and packet id; it leaves
     * downloadRunnable as it is.
     */
    public void destory() {
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 351);
    }

    /**
     * Replaces the product used by the commands; passing null makes the command methods fail with
     * COMMON_DISCONNECTED or return early.
     */
    public void setBaseProduct(BaseProduct product){
        mProduct = product;
    }

    /**
     * Asks the mission manager for the breakpoint info of the mission with this guid and passes a
     * successful answer through after zeroing the shared retry count; a failure is retried by
     * calling this same method again with the same guid and listener.
     */
    void updateBreakPointByGuid(String guid,
                                final CallbackWithOneParam<BreakPointGuidMissionInfo> listener) {
        MissionCommonManager2.getInstance().operateUpdateBkInfoByCmd(guid, new CallbackWithOneParam<BreakPointGuidMissionInfo>() {
            @Override
            public void onSuccess(BreakPointGuidMissionInfo response) {
                // Zeroing here gives a later refresh its full three attempts even if earlier
                // requests had failed before succeeding.
                retryBPCount = 0;
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(IxtetoError error) {
                // retryBPCount is kept on the instance. Starting from 0, the first two failures
                // re-send the request and the third is reported, so at most three attempts are
                // made. A success or a reported failure sets it back to 0.
                if (retryBPCount++ < 2) {
                    updateBreakPointByGuid(guid, listener);
                } else {
                    retryBPCount = 0;
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * Resumes from a breakpoint by sending the continue command string with the guid, curPoint and
     * voidPhotos as given, forwarding the result and any error unchanged; unlike the lifecycle
     * commands it does not check the product first.
     */
    void continueBreakPointMission(String guid, int curPoint, int voidPhotos,
                                   final CallbackWithOneParam<Boolean> listener) {
        MissionCommonManager2.getInstance().operateBreakPointContinueMissionByCmd("MAV_CMD_MISSION_CONTINUE", guid, curPoint, voidPhotos, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                listener.onSuccess(success);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * 上传任务
     *
     * @param taskModel
     * @param callbackWithNoParam
     */
    void uploadMission(TaskModel taskModel, boolean isCopy, CallbackWithNoParam callbackWithNoParam) {
        // A missing task, no product, or a product of UNKNOWN type fails at once with
        // COMMON_DISCONNECTED, and nothing is converted or sent.
        if (taskModel == null || mProduct == null ||
                mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        // Both flags are cleared at the start of every upload that passes the checks above, before
        // conversion and sending.
        mApplicationState.setTmpReconn(false);
        mApplicationState.setMissionFovChanged(false);

        // isCopy is passed as needRectify, so only copied tasks have their coordinates moved to
        // drone-side values during conversion; a null result ends the upload here without calling
        // the callback.
        final IxtetoMission finalIxtetoMission = convertTaskToMission2(taskModel, isCopy);
        if (null == finalIxtetoMission){
            return;
        }
        IxtetoLog.d(REGISTER_MESSAGE_KEY, "upload missionId = " + finalIxtetoMission.missionId);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {

                // The first three product types send the converted mission through prepareMission;
                // the last one sends it the same way unless the task needs a file upload.
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "upload mission sendCmd");
                        return mProduct.getMissionManager().toRx().prepareMission(finalIxtetoMission);
                    case EVO_2:
                        // When needFileUpload is true the whole task is written to a file and sent
                        // through the fly controller instead of prepareMission, so the converted
                        // mission only appears in the log line above.
                        if (!taskModel.needFileUpload()) {
                            IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "upload mission sendCmd");
                            return mProduct.getMissionManager().toRx().prepareMission(finalIxtetoMission);
                        } else {
                            IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "upload mission file");
                            // RxLock turns the callback-based file upload into an Observable:
                            // setData below completes it with a value and setException fails it.
                            return new RxLock<Boolean>(180*1000) {
                                @Override
                                protected void run() {
                                    // The file is named by the task guid inside the mission
                                    // directory, so uploading the same task again targets the same
                                    // path.
                                    final String filePath = IxtetoDirPathUtils.getMissionPath() + taskModel.getGuid();
                                    IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "writeFile pointSize= " + taskModel.getTotalPointSize());
                                    // If writing the file fails, the lock fails with
                                    // FLY_UPLOAD_FILE_CREATE_FAILED and no upload is attempted;
                                    // onError below still reports COMMON_TIMEOUT to the caller.
                                    if(!PathPlaningUtils.writeMissionFile(filePath, taskModel)) {
                                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "begin to upload,but generate file failed");
                                        setException(IxtetoError.FLY_UPLOAD_FILE_CREATE_FAILED);
                                        return;
                                    }

                                    ((Evo2FlyController) (mProduct.getFlyController())).uploadFileData(filePath, FileDataType.FLY_TASK,
                                                new CallbackWithOneParamProgress<Float>() {

                                                    @Override
                                                    public void onProgress(float current) {
                                                        // Progress is only logged; callers of uploadMission
                                                        // receive no progress updates.
                                                        IxtetoLog.d("LLF", "uploadFileData onProgress p:" + current);
                                                    }

                                                    @Override
                                                    public void onSuccess(Float total) {
                                                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "uploadFileData onSuccess " + filePath);

                                                        // Any non-negative total, including 0.0, emits true;
                                                        // a negative total emits false.
                                                        Boolean result = total >= 0.0f;
                                                        setData(result);
                                                    }

                                                    @Override
                                                    public void onFailure(IxtetoError error) {
                                                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "uploadFileData " + filePath + " error " + error);
                                                        setException(error);
                                                    }
                                                });
                                }
                            }.fire();
                        }
                    // Product types not listed fall through to the null return below.
                    default:break;
                }

                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Success is reported for every emitted value, true or false; the boolean itself
                // only goes to the log.
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "upload mission onNext: aBoolean = " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // Every error, whatever its cause, reaches the caller as COMMON_TIMEOUT; the
                // original message only goes to the stack trace and the log.
                super.onError(e);
                e.printStackTrace();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "upload mission onError: " + e.getMessage());
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Only forwards to the product's mission manager; with no product set it does nothing and
     * reports nothing.
     */
    void initCurrentMission() {
        if (mProduct != null) {
            mProduct.getMissionManager().initCurrentMission();
        }
    }

    /**
     * 下载任务（TaskModel）
     *
     * @param callbackWithOneParam
     */
    public void downloadMission(final CallbackWithOneParam<TaskModel> callbackWithOneParam) {
        // Without a connected product of known type the download fails immediately with
        // COMMON_DISCONNECTED.
        if (null == mProduct || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithOneParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "download mission failure, Disconnect");
            return;
        }

        // A previous download still in progress is disposed before the field is replaced, so the
        // field always refers to the newest request.
        if(null != downloadRunnable && !downloadRunnable.isDisposed()){
            downloadRunnable.dispose();
        }

        downloadRunnable = new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                // All four listed types use the same downloadMission call; any other type returns
                // null.
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                    case EVO_2:
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "downloadMission sendCmd");
                        return mProduct.getMissionManager().toRx().downloadMission();
                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onNext(IxtetoMission mission) {
                super.onNext(mission);
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY,
                        "downloadMission onNext, missionId = " + mission.missionId);
                // A mission with fewer than two waypoints, or one that is not the expected
                // waypoint mission class with a task list, converts as described in
                // convertMissionToTask; a null result is handed to onSuccess as it is.
                TaskModel taskModel = convertMissionToTask(mission);
                callbackWithOneParam.onSuccess(taskModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "downloadMission onError: " + e.getMessage());
                // As with upload, every failure reaches the caller as COMMON_TIMEOUT.
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        };
        downloadRunnable.execute();
    }

    /**
     * 通过GUID下载任务文件
     * @param guid
     * @param callbackWithOneParam
     */
    void downloadMissionFromGUID(String guid, final CallbackWithOneParam<File> callbackWithOneParam){
        // Passes straight through to the shared mission manager with no product check, forwarding
        // the downloaded file or its error unchanged.
        MissionCommonManager2.getInstance().downloadMissionFromGUID(guid, "", new CallbackWithOneParam<File>() {
            @Override
            public void onSuccess(File file) {
                callbackWithOneParam.onSuccess(file);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callbackWithOneParam.onFailure(error);
            }
        });
    }

    /**
     * 开始任务
     */
    void startMission(final String guid, final TaskModel taskModel, final CallbackWithNoParam callbackWithNoParam) {
        // Same connection check as the other lifecycle commands, failing with COMMON_DISCONNECTED.
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "startMission start");

        // The task is converted without rectification only so that EvoMissionManager can be told
        // the mission type before starting; the start command itself sends just the guid.
        final IxtetoMission mission = convertTaskToMission2(taskModel, false);
        // Skipped when the manager instance is absent or the task is null, since conversion
        // returns null for a null task.
        if (EvoMissionManager.getInstance() != null && mission != null) {
            EvoMissionManager.getInstance().updateFlyMissionType(mission);
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                    case EVO_2: {
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "startMission sendCmd");
                        return mProduct.getMissionManager().toRx().startMission(guid);
                    }
                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Success is reported for both true and false; only true updates the summary
                // below.
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "startMission onNext aBoolean: " + aBoolean);

                if (aBoolean) {
                    // The summary changed is that of the task held in the application's mission
                    // state, not the taskModel argument; its flight count goes up by one, for
                    // example 4 becomes 5, and its update time is set to now.
                    SummaryTaskInfo summaryTaskInfo = mApplicationState.getMissionState().getTaskModel()
                            .getSummaryTaskInfo();
                    summaryTaskInfo.setFlyTimes(summaryTaskInfo.getFlyTimes() + 1);
                    summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                e.printStackTrace();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "startMission onError: " + e.getMessage());
            }
        }.execute();
    }

    /**
     * 暂停任务
     */
    void pauseMission(final CallbackWithNoParam callbackWithNoParam) {
        // Same connection check; unlike start and resume, the pause call carries no guid.
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                    case EVO_2: {
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "pauseMission sendCmd");
                        return mProduct.getMissionManager().toRx().pauseMission();
                    }
                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "pauseMission onNext, aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every failure reaches the caller as COMMON_TIMEOUT.
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "pauseMission onError: " + e.getMessage());
            }
        }.execute();
    }

    /**
     * 继续任务
     */
    void resumeMission(final String guid, final CallbackWithNoParam callbackWithNoParam) {
        // Same connection check; resume passes the guid to the mission manager, as start does.
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                    case EVO_2: {
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "resumeMission sendCmd");
                        return mProduct.getMissionManager().toRx().resumeMission(guid);
                    }
                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "resumeMission onNext aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "resumeMission onError: " + e.getMessage());
            }
        }.execute();
    }

    /**
     * 停止任务
     */
    void stopMission(final int type, final CallbackWithNoParam callbackWithNoParam) {
        // Same connection check; type is passed unchanged to cancelMission.
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                    case PREMIUM:
                    case EVO:
                    case EVO_2: {
                        IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "stopMission sendCmd");
                        return mProduct.getMissionManager().toRx().cancelMission(type);
                    }
                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Only a true result stamps the mission state's task summary with the current
                // time, before the caller hears of success; the flight count is not touched here.
                if (aBoolean) {
                    mApplicationState.getMissionState()
                            .getTaskModel()
                            .getSummaryTaskInfo()
                            .setUpdateTime(System.currentTimeMillis());
                }
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "stopMission onNext aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.
                        COMMON_TIMEOUT);
                IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "stopMission onError: " + e.getMessage());
            }
        }.execute();
    }

    void getCurrentMissionGUID(final CallbackWithOneParam<String> callback){
        // Only a null product is checked here, and the method then returns without calling the
        // callback, so a caller gets no answer while no product is set.
        if(null == mProduct){
            return;
        }

        new IOUiRunnable<String>() {
            @Override
            protected Observable<String> generateObservable() {
                return mProduct.getMissionManager().toRx().getCurrentMissionGUID();
            }

            @Override
            public void onNext(String guid) {
                callback.onSuccess(guid);
            }

            @Override
            public void onError(Throwable e) {
                // Any error reaches the caller as COMMAND_FAILED rather than the timeout code the
                // other commands use.
                callback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        }.execute();
    }

    /**
     * TaskModel --> IxtetoMission
     *
     * @param taskModel
     * @return
     */
    private IxtetoMission convertTaskToMission2(TaskModel taskModel, boolean needRectify) {
        // A null task gives null, which uploadMission treats as a stop without callback and
        // startMission as a reason to skip the mission-type update.
        if (null == taskModel) {
            return null;
        }

        List<BaseMissionModel> taskModelList = taskModel.getTaskList();

        Evo2WaypointMission mission = new Evo2WaypointMission();

        // A task without a database id is sent with missionId 1.
        if (taskModel.getId() != null) {
            mission.missionId = taskModel.getId().intValue();
        } else {
            mission.missionId = 1;
        }

        // Only the summary's mission type drives the mapping below; a task-record type is sent as
        // Waypoint, while recordMission carries the task's own record flag as 1 or 0.
        MissionType missionType = taskModel.getSummaryTaskInfo().getMissionType();
        mission.MissionName = taskModel.getSummaryTaskInfo().getName();
        mission.missionType = getMissionTypeFromTask(missionType);
        mission.totalFlyTime = taskModel.getTotalTime();
        mission.totalDistance = taskModel.getTotalDistance();
        mission.ExecutePhotos = taskModel.getRemainingPhotos();
        mission.ExecuteIndex = taskModel.getPauseIndex();
        mission.GUID = taskModel.getGuid();
        mission.recordMission = taskModel.isRecordMission() ? 1 : 0;
        // The altitude type is sent as its numeric value and read back with
        // MissionAltitudeType.find on download.
        mission.altitudeType = taskModel.getAltitudeType().getValue();
        mission.remoteControlLostSignalAction = taskModel.getMissionLossAction();
        mission.photoAspectRatio = taskModel.getPhotoAspectRatio();
        mission.photoFileFormat = taskModel.getPhotoFileFormat();

        List<Evo2Waypoint> ixtetoPointList = new ArrayList<>();

        // Field of view and minimum photo interval come from current application state, not from
        // the task, so the same task can upload different values after those state values change.
        mission.VerticalFOV = mApplicationState.getVFOV();
        mission.HorizontalFOV = mApplicationState.getHFOV();
        mission.PhotoIntervalMin = mApplicationState.getPhotoIntervalMin();
        // Double-grid and elevation flags come from the task-level mapping mission, not from the
        // per-model mapping missions walked below, and keep their defaults when it is absent.
        if (taskModel.getMappingMission() != null) {
            mission.DoubleGridEnable = taskModel.getMappingMission().isDoubleGrid() ? 1 : 0;
            mission.ElevationOptimizationEnable = taskModel.getMappingMission().isElevationOptimization() ? 1 : 0;
        }

        //创建Mission
        IxtetoLog.debug_i("UploadMission", "convertTaskToMission2, taskList: " + taskModelList);
        // Each model can add waypoints, then mapping points, to one shared list, and wpList keeps
        // exactly that order across all models.
        for (BaseMissionModel model : taskModelList) {

            MappingMissionModel mappingMissionModel = model.getMappingMission();
            WaypointMissionModel waypointMissionModel = model.getWaypointMission();

            IxtetoLog.debug_i("UploadMission", "convertTaskToMission2, waypointMissionModel: " + waypointMissionModel);

            //创建航点
            if (waypointMissionModel != null && waypointMissionModel.getWaypointList() != null && waypointMissionModel.getWaypointList().size() > 0) {
                for (WaypointModel waypoint : waypointMissionModel.getWaypointList()) {
                    IxtetoCoordinate3D coordinate = new IxtetoCoordinate3D(waypoint.getLatitude(), waypoint.getLongitude(), waypoint.getHeight());
                    IxtetoLog.debug_i("UploadMission", "convertTaskToMission2, needRectify: " + needRectify + "， missionType: " + missionType + "，isTransformToGD: " + taskModel.isTransformToGD());
                    // Rectification applies only when requested and the task is not from KML;
                    // task-record missions are then moved only when isTransformToGD is true, and
                    // every other type always.
                    if (needRectify && !taskModel.isKml()) {
                        if (missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            if (taskModel.isTransformToGD()) {
                                // createFromMap builds from the map coordinate, and its
                                // getLat4Drone and getLng4Drone values are written back; altitude
                                // is left as it was.
                                IxtetoGPSLatLng mixGPSLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                                coordinate.setLatitude(mixGPSLatLng.getLat4Drone());
                                coordinate.setLongitude(mixGPSLatLng.getLng4Drone());
                            }
                        } else {
                            IxtetoGPSLatLng mixGPSLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                            coordinate.setLatitude(mixGPSLatLng.getLat4Drone());
                            coordinate.setLongitude(mixGPSLatLng.getLng4Drone());
                        }
                    }
                    Evo2Waypoint ixtetoPoint = new Evo2Waypoint(coordinate);
                    ixtetoPoint.wSpeed = waypoint.getSpeed();
                    ixtetoPoint.poiIndex = waypoint.getPoiIndex();
                    // Fly time and length are truncated to whole numbers, for example 12.9 becomes
                    // 12.
                    ixtetoPoint.flyTime = (int) waypoint.getFlyTime();
                    ixtetoPoint.flyDistance = (int) waypoint.getFlyLength();
                    // Each waypoint resets autoAngel to 0 and a mapping model processed later sets
                    // it again, so the last model with points decides the final value.
                    mission.autoAngel = 0;
                    // The heading control is mapped per point but is the same for every point of
                    // one model; any control other than the three listed stays UNKNOWN.
                    WaypointHeadingMode headingMode = WaypointHeadingMode.UNKNOWN;
                    if (waypointMissionModel.getDroneHeadingControl()
                            == DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION) {
                        headingMode = WaypointHeadingMode.FORWARD_TO_NEXT_POINT;
                    } else if (waypointMissionModel.getDroneHeadingControl()
                            == DroneHeadingControl.MANUAL_CONTROL) {
                        headingMode = WaypointHeadingMode.CUSTOM_FREE;
                    } else if (waypointMissionModel.getDroneHeadingControl()
                            == DroneHeadingControl.CUSTOM) {
                        headingMode = WaypointHeadingMode.CUSTOM_DIRECTION;
                    }
                    ixtetoPoint.headingMode = headingMode;

                    // Hover time is only copied for hover points; fly-over points keep whatever
                    // Evo2Waypoint started with.
                    if (waypoint.getMissionActionType() == MissionActionType.HOVER) {
                        ixtetoPoint.hoverTime = waypoint.getHoverTime();
                    }
                    MissionActionType missionActionType = waypoint.getMissionActionType();
                    // Only FLY_OVER and HOVER set a waypoint type; any other action type leaves
                    // waypointType as the constructor left it.
                    switch (missionActionType) {
                        case FLY_OVER:
                            ixtetoPoint.waypointType = WaypointType.STANDARD;
                            break;
                        case HOVER:
                            ixtetoPoint.waypointType = WaypointType.HOVER;
                            break;
                    }

                    //航点动作
                    List<WaypointAction> actionList = new ArrayList<>();
                    List<CameraActionItem> actionItemList = waypoint.getMissionActions();
                    IxtetoLog.debug_i("UploadMission", "convertTaskToMission2, actionItemList: " + actionItemList);
                    // Each camera action becomes one WaypointAction whose parameter array has ten
                    // slots in every case but distance shooting at a hover point: slot 0 is the
                    // gimbal pitch negated, slot 1 the drone yaw, and the rest depend on the
                    // action and on whether the point flies over or hovers.
                    if (actionItemList != null && actionItemList.size() > 0) {
                        for (CameraActionItem item : actionItemList) {
                            WaypointAction action = new WaypointAction();
                            CameraActionType actionType = item.getCameraActionType();
                            switch (actionType) {
                                case TAKE_PHOTO:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.TAKE_PHOTO;
                                    // A photo also carries camera roll in slot 7 and zoom in slot
                                    // 8, which convertMissionToTask reads back for task-record
                                    // missions; pitch is negated, so 30 is sent as -30.
                                    action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, 0, 0, item.getCameraRoll(), item.getZoom(), 0};
                                    break;
                                case TIMELAPSE:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.START_TIME_LAPSE_SHOOT;
                                    // Time-lapse puts the interval in slot 2 and, at hover points,
                                    // the action time length in slot 3; a point that is neither
                                    // fly-over nor hover leaves parameters as WaypointAction
                                    // created them.
                                    if (missionActionType == MissionActionType.FLY_OVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), item.getCameraInterval(), 0, 0, 0, 0, 0, 0, 0};
                                    } else if (missionActionType == MissionActionType.HOVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), item.getCameraInterval(), item.getActionTimeLen(), 0, 0, 0, 0, 0, 0};
                                    }
                                    break;
                                case DISTANCE:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.START_DISTANCE_SHOOT;
                                    // Distance shooting puts the interval in slot 4 for fly-over
                                    // points and sends an empty array at hover points.
                                    if (missionActionType == MissionActionType.FLY_OVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, item.getCameraInterval(), 0, 0, 0, 0, 0};
                                    } else if (missionActionType == MissionActionType.HOVER) {
                                        action.parameters = new float[0];
                                    }
                                    break;
                                case RECORD:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.START_RECORD;
                                    // Recording sends the action time length in slot 5 only at
                                    // hover points.
                                    if (missionActionType == MissionActionType.FLY_OVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, 0, 0, 0, 0, 0};
                                    } else if (missionActionType == MissionActionType.HOVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, item.getActionTimeLen(), 0, 0, 0, 0};
                                    }
                                    break;
                                case STOP_RECORD:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.STOP_RECORD;
                                    // Stopping a recording uses the same slot layout as starting
                                    // one.
                                    if (missionActionType == MissionActionType.FLY_OVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, 0, 0, 0, 0, 0};
                                    } else if (missionActionType == MissionActionType.HOVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, item.getActionTimeLen(), 0, 0, 0, 0};
                                    }
                                    break;
                                case NONE:
                                    action.actionType = com.ixteto.common.mission.evo.MissionActionType.INVALID;
                                    // With no action, hover points carry the time length in slot 6
                                    // instead of slot 5.
                                    if (missionActionType == MissionActionType.FLY_OVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, 0, 0, 0, 0, 0};
                                    } else if (missionActionType == MissionActionType.HOVER) {
                                        action.parameters = new float[]{-item.getGimbalPitch(), item.getDroneYaw(), 0, 0, 0, 0, item.getActionTimeLen(), 0, 0, 0};
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The action is added even when the switch gave it no parameters.
                            actionList.add(action);
                        }
                    }

                    ixtetoPoint.actions = actionList;
                    ixtetoPointList.add(ixtetoPoint);
                }
            }

            //创建测绘点
            if (mappingMissionModel != null && mappingMissionModel.getWhiteLatLngList() != null && mappingMissionModel.getWhiteLatLngList().size() > 0) {
                List<MappingVertexPoint> mappingPoints = mappingMissionModel.getWhiteLatLngList();

                // Main-line and tilt settings are read once per model and cast to int, which
                // truncates; resolution is first scaled by 100, so 2.567 becomes 256, and
                // convertMissionToTask divides by 100 to get 2.56 back.
                int speed = (int) mappingMissionModel.getSpeed();
                int tiltSpeed = (int) mappingMissionModel.getTiltSpeed();
                int groundResolution = (int) (mappingMissionModel.getGroundResolution() * 100);
                int tiltGroundResolution = (int) (mappingMissionModel.getTiltGroundResolution() * 100.0);
                int courseRate = (int) mappingMissionModel.getCourseRate();
                int tiltCourseRate = (int) mappingMissionModel.getTiltCourseRate();
                int sideRate = (int) mappingMissionModel.getSideRate();
                int tiltSideRate = (int) mappingMissionModel.getTiltSideRate();
                int courseAngle = (int) mappingMissionModel.getCourseAngle();
                int cameraPitch = (int) mappingMissionModel.getGimbalPitch();
                int tiltCameraPitch = (int) mappingMissionModel.getTiltGimbalPitch();

                mission.autoAngel = mappingMissionModel.isAutoDefineAngle() ? 1 : 0;
                MappingScale mappingScale = mappingMissionModel.getMappingScale();

                //设置围栏点
                List<Vertex> vertexList = new ArrayList<>();
                for (MappingVertexPoint mappingVertexPoint : mappingMissionModel.getVertexList()) {
                    Vertex vertex = new Vertex();
                    IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude(), mappingVertexPoint.getHeight());
                    vertex.coordinate3D = coordinate3D;
                    if (needRectify) {
                        IxtetoGPSLatLng gpsLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(vertex.coordinate3D.getLatitude(), vertex.coordinate3D.getLongitude()));
                        vertex.coordinate3D.setLatitude(gpsLatLng.getLat4Drone());
                        vertex.coordinate3D.setLongitude(gpsLatLng.getLng4Drone());
                    }
                    // The id is the index that indexOf finds for the point in the same vertex list
                    // the loop walks.
                    vertex.id = mappingMissionModel.getVertexList().indexOf(mappingVertexPoint);
                    vertexList.add(vertex);
                }
                // Each mapping model with points overwrites vertexList, so with several such
                // models only the last one's vertices are sent.
                mission.vertexList = vertexList;

                for (MappingVertexPoint vertexPoint : mappingPoints) {
                    float height;
                    // Points on line index 0 use their own height and the main settings; any other
                    // index uses the model's tilt height and tilt settings. Height is cast to int,
                    // so 120.7 becomes 120.
                    if (vertexPoint.getLineIndex() == 0) {
                        height = vertexPoint.getHeight();
                    } else {
                        height = mappingMissionModel.getTiltHeight();
                    }
                    IxtetoCoordinate3D coordinate = new IxtetoCoordinate3D(vertexPoint.getLatitude(), vertexPoint.getLongitude(), (int) height);
                    // Mapping points follow the same rectification rule as the vertices.
                    if (needRectify) {
                        IxtetoGPSLatLng mixGPSLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                        coordinate.setLatitude(mixGPSLatLng.getLat4Drone());
                        coordinate.setLongitude(mixGPSLatLng.getLng4Drone());
                    }
                    Evo2Waypoint ixtetoPoint = new Evo2Waypoint(coordinate);
                    ixtetoPoint.waypointType = WaypointType.MAPPING;
                    ixtetoPoint.wSpeed = vertexPoint.getLineIndex() == 0 ? speed : tiltSpeed;
                    ixtetoPoint.flyTime = (int) vertexPoint.getFlyTime();
                    ixtetoPoint.flyDistance = (int) vertexPoint.getFlyLength();
                    ixtetoPoint.param1 = vertexPoint.getLineIndex() == 0 ? groundResolution : tiltGroundResolution;
                    ixtetoPoint.param2 = vertexPoint.getLineIndex() == 0 ? courseRate : tiltCourseRate;
                    ixtetoPoint.param3 = vertexPoint.getLineIndex() == 0 ? sideRate : tiltSideRate;
                    // param4 is -1 when the angle is automatic and the course angle otherwise;
                    // param1 to param3 carry resolution, course rate and side rate for the point's
                    // line.
                    ixtetoPoint.param4 = mappingMissionModel.isAutoDefineAngle() ? -1 : courseAngle;
                    ixtetoPoint.cameraPitch = vertexPoint.getLineIndex() == 0 ? cameraPitch : tiltCameraPitch;
                    // Mapping points never reference a point of interest.
                    ixtetoPoint.poiIndex = -1;

                    // Rectangle and polygon missions derive heading from the photo angle: 0 means
                    // face the next point, otherwise a custom heading of 90 minus the course angle
                    // plus the photo angle, so course 30 and photo angle 45 give 105.
                    if (mission.missionType == com.ixteto.common.mission.MissionType.RECTANGLE || mission.missionType == com.ixteto.common.mission.MissionType.POLYGON) {
                        if (mappingMissionModel.getTakePhotoAngle() == 0) {
                            ixtetoPoint.headingMode = WaypointHeadingMode.FORWARD_TO_NEXT_POINT;
                            ixtetoPoint.customHeadingDirection = 0;
                        } else {
                            ixtetoPoint.headingMode = WaypointHeadingMode.CUSTOM_DIRECTION;
                            ixtetoPoint.customHeadingDirection = -courseAngle + 90 + mappingMissionModel.getTakePhotoAngle();
                        }

                    } else {
                        // Oblique missions use a custom heading and other mapping types face the
                        // next point, with each point's own direction stored in both cases.
                        if (mission.missionType == com.ixteto.common.mission.MissionType.OBLIQUE_MISSION) {
                            ixtetoPoint.headingMode = WaypointHeadingMode.CUSTOM_DIRECTION;
                        } else {
                            ixtetoPoint.headingMode = WaypointHeadingMode.FORWARD_TO_NEXT_POINT;
                        }
                        ixtetoPoint.customHeadingDirection = (int) vertexPoint.getDirection();
                    }

                    // Scales other than the four listed leave param5 at 0; MAPPING_SCALE_1_1000,
                    // for example, sends 1000.
                    int scaleValue = 0;
                    switch (mappingScale) {
                        case MAPPING_SCALE_1_500:
                            scaleValue = 500;
                            break;
                        case MAPPING_SCALE_1_1000:
                            scaleValue = 1000;
                            break;
                        case MAPPING_SCALE_1_2000:
                            scaleValue = 2000;
                            break;
                        case MAPPING_SCALE_1_5000:
                            scaleValue = 5000;
                            break;
                    }
                    ixtetoPoint.param5 = scaleValue;
                    ixtetoPointList.add(ixtetoPoint);
                }
            }
        }

        // Each POI's id is its position in the task's list, starting at 0.
        List<Poi> ixtetoPoiList = new ArrayList<>();

        //创建POI
        List<Coordinate3D> poiPoints = taskModel.getPoiPoints();
        if (poiPoints != null && poiPoints.size() > 0) {
            for (int i = 0; i < poiPoints.size(); i++) {
                Coordinate3D point = poiPoints.get(i);
                Poi ixtetoPoi = new Poi();
                ixtetoPoi.id = i;
                ixtetoPoi.coordinate3D = new IxtetoCoordinate3D(point.getLatitude(), point.getLongitude(), point.getAltitude());
                // POIs are rectified whenever needRectify is set; altitude is kept as given.
                if (needRectify) {
                    IxtetoGPSLatLng gpsLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(point.getLatitude(), point.getLongitude()));
                    ixtetoPoi.coordinate3D.setLatitude(gpsLatLng.getLat4Drone());
                    ixtetoPoi.coordinate3D.setLongitude(gpsLatLng.getLng4Drone());
                }
                ixtetoPoiList.add(ixtetoPoi);
            }
        }

        // Both lists are set on every converted mission, even when empty.
        mission.wpoiList = ixtetoPoiList;
        mission.wpList = ixtetoPointList;

        // Drone location fields are only written when the task has a location.
        if (taskModel.getDroneLocation() != null) {
            mission.DroneLatitude = taskModel.getDroneLocation().getLatitude();
            mission.DroneLongitude = taskModel.getDroneLocation().getLongitude();
            mission.DroneAltitude = taskModel.getDroneLocation().getAltitude();
        }

        // Finish actions other than hover and go-home become UNKNOWN.
        mission.finishedAction = getFinishAction(taskModel.getFinishActionType());

        Log.d("UploadMission", "poiList " + ixtetoPoiList.size());

        return mission;
    }

    /**
     * Task-record missions are sent as Waypoint. On the way back, getMissionTypeFromIxtetoMission
     * uses the recordMission flag to tell them apart.
     */
    private com.ixteto.common.mission.MissionType getMissionTypeFromTask(MissionType type) {
        switch (type) {
            case MISSION_TYPE_WAYPOINT:
                return com.ixteto.common.mission.MissionType.Waypoint;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                return com.ixteto.common.mission.MissionType.RECTANGLE;
            case MISSION_TYPE_MAPPING_POLYGON:
                return com.ixteto.common.mission.MissionType.POLYGON;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                return com.ixteto.common.mission.MissionType.Waypoint;
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                return com.ixteto.common.mission.MissionType.OBLIQUE_MISSION;
        }
        // Any type not listed above maps to UNKNOWN.
        return com.ixteto.common.mission.MissionType.UNKNOWN;
    }

    /**
     * Paired with transformFinishAction: HOVER and GO_HOME round-trip, and any other value becomes
     * UNKNOWN in either direction.
     */
    private Evo2WaypointFinishedAction getFinishAction(MissionFinishActionType finishedAction) {
        switch (finishedAction) {
            case HOVER:
                return Evo2WaypointFinishedAction.STOP_ON_LAST_POINT;
            case GO_HOME:
                return Evo2WaypointFinishedAction.RETURN_HOME;
        }
        return Evo2WaypointFinishedAction.UNKNOWN;
    }

    private MissionFinishActionType transformFinishAction(Evo2WaypointFinishedAction action) {
        switch (action) {
            case STOP_ON_LAST_POINT:
                return MissionFinishActionType.HOVER;
            case RETURN_HOME:
                return MissionFinishActionType.GO_HOME;
        }
        return MissionFinishActionType.UNKNOWN;
    }

    /**
     * IxtetoMission -> TaskModel
     *
     * @param ixtetoMission
     * @return
     */
    private TaskModel convertMissionToTask(IxtetoMission ixtetoMission) {
        // A null mission gives a null task.
        if (ixtetoMission == null) {
            IxtetoLog.debug_i(REGISTER_MESSAGE_KEY, "ixtetoMission = null");
            return null;
        }

        // The map type from settings decides whether downloaded coordinates are converted for
        // display: only a stored 0 turns conversion on, and when nothing is stored the default 2
        // leaves coordinates as received.
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 2);
        boolean isNeedTransform = (mapType == 0);

        TaskModel taskModel = new TaskModel();

        List<BaseMissionModel> missionList = new ArrayList<>();
        // All downloaded content goes into one BaseMissionModel, even if the task was uploaded
        // from several models.
        BaseMissionModel mission = new BaseMissionModel();

        // Only Evo2WaypointMission is read; any other mission yields a TaskModel with none of
        // these fields set and no task list.
        if (ixtetoMission instanceof Evo2WaypointMission) {
            Evo2WaypointMission ixtetoWaypointMission = (Evo2WaypointMission) ixtetoMission;

            taskModel.setId((long) ixtetoWaypointMission.missionId);
            // recordMission lets a Waypoint mission come back as a task-record mission, undoing
            // the merge made by getMissionTypeFromTask on upload.
            MissionType missionType = getMissionTypeFromIxtetoMission(ixtetoWaypointMission.missionType, ixtetoWaypointMission.recordMission);
            taskModel.getSummaryTaskInfo().setMissionType(missionType);
            taskModel.getSummaryTaskInfo().setName(ixtetoWaypointMission.MissionName);
            taskModel.setGuid(ixtetoWaypointMission.GUID);
            taskModel.setTotalTime(ixtetoWaypointMission.totalFlyTime);
            taskModel.setTotalDistance(ixtetoWaypointMission.totalDistance);
            IxtetoLog.debug_i("DownloadMission", "ExecutePhotos = " + ixtetoWaypointMission.ExecutePhotos);
            taskModel.setRemainingPhotos(ixtetoWaypointMission.ExecutePhotos);
            taskModel.setPauseIndex(ixtetoWaypointMission.ExecuteIndex);
            taskModel.setFinishActionType(transformFinishAction(ixtetoWaypointMission.finishedAction));
            taskModel.setLossActionType(ixtetoWaypointMission.remoteControlLostSignalAction);
            taskModel.setAltitudeType(MissionAltitudeType.find(ixtetoWaypointMission.altitudeType));
            taskModel.setRecordMission(ixtetoWaypointMission.recordMission == 1);
            taskModel.setPhotoAspectRatio(ixtetoWaypointMission.photoAspectRatio);
            taskModel.setPhotoFileFormat(ixtetoWaypointMission.photoFileFormat);

            //创建航点
            List<Evo2Waypoint> ixtetoPointList = ixtetoWaypointMission.wpList;
            // No list, or fewer than two points, returns null for the whole task even though the
            // fields above were already filled in.
            if (ixtetoPointList == null || ixtetoPointList.size() < 2) {
                return null;
            }

            //Create Poi
            List<Poi> poiList = ixtetoWaypointMission.wpoiList;
            // POIs are converted with wgs2gcj whenever the map setting asks for it, without the
            // KML or task-record checks used below; ids are not stored, so list order carries the
            // index.
            if (CollectionUtil.isNotEmpty(poiList)) {
                List<Coordinate3D> coordinate3DList = new ArrayList<>();
                for (Poi poi : poiList) {
                    IxtetoCoordinate3D waypoint = poi.coordinate3D;
                    Coordinate3D coordinate = new Coordinate3D(waypoint.getLatitude(), waypoint.getLongitude(), (float) waypoint.getAltitude());
                    if (isNeedTransform) {
                        //转成gcj地图
                        IxtetoLatLng ixtetoLatLng = MapRectifyUtil.wgs2gcj(new IxtetoLatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                        coordinate.setLatitude(ixtetoLatLng.getLatitude());
                        coordinate.setLongitude(ixtetoLatLng.getLongitude());
                    }
                    coordinate3DList.add(coordinate);
                }
                taskModel.setPoiPoints(coordinate3DList);
            }

            //创建围栏点
            List<Vertex> vertexList = ixtetoWaypointMission.vertexList;
            MappingMissionModel mappingMissionModel = null;
            if (CollectionUtil.isNotEmpty(vertexList)) {
                List<MappingVertexPoint> vertexPointList = new ArrayList<>();
                for (Vertex vertex : vertexList) {
                    IxtetoCoordinate3D vertexPoint = vertex.coordinate3D;
                    MappingVertexPoint point = new MappingVertexPoint(vertexPoint.getLatitude(), vertexPoint.getLongitude(), (float) vertexPoint.getAltitude());
                    // isKml and isTransformToGD are read from the new task built in this method,
                    // not from any stored task.
                    if (isNeedTransform && !taskModel.isKml()) {
                        // Task-record missions use the createFromMap conversion and other types
                        // use wgs2gcj, the same split applied to waypoints below.
                        if (missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            if (taskModel.isTransformToGD()) {
                                IxtetoGPSLatLng mixGPSLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(point.getLatitude(), point.getLongitude()));
                                point.setLatitude(mixGPSLatLng.getLat4Drone());
                                point.setLongitude(mixGPSLatLng.getLng4Drone());
                            }
                        } else {
                            LatLng latLng = MapRectifyUtil.wgs2gcj(point.getLatitude(), point.getLongitude());
                            point.setLatitude(latLng.latitude);
                            point.setLongitude(latLng.longitude);
                        }
                    }
                    vertexPointList.add(point);
                }
                // A mapping model is created as soon as vertices exist, even if no mapping points
                // follow.
                mappingMissionModel = new MappingMissionModel();
                mappingMissionModel.setVertexList(vertexPointList);
            }

            List<WaypointModel> waypointList = new ArrayList<>();
            List<MappingVertexPoint> whiteLatLngList = new ArrayList<>();
            WaypointMissionModel waypointMissionModel = null;
            for (int i = 0; i < ixtetoPointList.size(); i++) {
                Evo2Waypoint ixtetoPoint = ixtetoPointList.get(i);
                WaypointType type = ixtetoPoint.waypointType;
                IxtetoCoordinate3D waypoint = ixtetoPoint.getIxtetoCoordinate3D();
                // Each point follows the same conversion rule as the vertices above.
                if (isNeedTransform && !taskModel.isKml()) {
                    if (missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        if (taskModel.isTransformToGD()) {
                            IxtetoGPSLatLng mixGPSLatLng = IxtetoGPSLatLng.createFromMap(new LatLng(waypoint.getLatitude(), waypoint.getLongitude()));
                            waypoint.setLatitude(mixGPSLatLng.getLat4Drone());
                            waypoint.setLongitude(mixGPSLatLng.getLng4Drone());
                        }
                    } else {
                        LatLng latLng = new LatLng(waypoint.getLatitude(), waypoint.getLongitude());
                        latLng = MapRectifyUtil.wgs2gcj(waypoint.getLatitude(), waypoint.getLongitude());
                        waypoint.setLatitude(latLng.latitude);
                        waypoint.setLongitude(latLng.longitude);
                    }
                }
                // The first point, or any point of a non-oblique mission, writes the main fields;
                // later points of an oblique mission write the tilt fields, so the last one
                // decides the tilt values. Resolution is divided by 100, so 250 gives 2.5.
                if (type == WaypointType.MAPPING) {
                    if (mappingMissionModel == null) {
                        mappingMissionModel = new MappingMissionModel();
                    }
                    //航线信息
                    boolean isSecondLine = i > 0 && (ixtetoWaypointMission.missionType == com.ixteto.common.mission.MissionType.OBLIQUE_MISSION);
                    if (isSecondLine) {
                        mappingMissionModel.setTiltHeight((float) waypoint.getAltitude());
                        mappingMissionModel.setTiltSpeed((int) ixtetoPoint.wSpeed);
                        mappingMissionModel.setTiltGroundResolution((float) ixtetoPoint.param1 / 100);
                        mappingMissionModel.setTiltCourseRate(ixtetoPoint.param2);
                        mappingMissionModel.setTiltSideRate(ixtetoPoint.param3);
                        mappingMissionModel.setTiltGimbalPitch(ixtetoPoint.cameraPitch);
                    } else {
                        mappingMissionModel.setHeight((float) waypoint.getAltitude());
                        mappingMissionModel.setSpeed((int) ixtetoPoint.wSpeed);
                        mappingMissionModel.setGroundResolution((float) ixtetoPoint.param1 / 100);
                        mappingMissionModel.setCourseRate(ixtetoPoint.param2);
                        mappingMissionModel.setSideRate(ixtetoPoint.param3);
                        mappingMissionModel.setGimbalPitch(ixtetoPoint.cameraPitch);
                    }
                    // Every mapping point overwrites the course angle, so it ends as param4 of the
                    // last one, which is -1 when the angle was automatic.
                    mappingMissionModel.setCourseAngle(ixtetoPoint.param4);

                    //All lines
                    mappingMissionModel.setAutoDefineAngle(ixtetoWaypointMission.autoAngel == 1);
                    mappingMissionModel.setDoubleGrid(ixtetoWaypointMission.DoubleGridEnable == 1);
                    mappingMissionModel.setMissionType(missionType);

                    //创建测绘点
                    MappingVertexPoint vertexPoint = new MappingVertexPoint(waypoint.getLatitude(), waypoint.getLongitude(), (float) waypoint.getAltitude());
                    // Example: a stored heading of 105 with param4 holding course angle 30 gives
                    // 105 + 30 - 90 = 45, the photo angle that was sent up.
                    if (ixtetoWaypointMission.missionType == com.ixteto.common.mission.MissionType.POLYGON
                            || ixtetoWaypointMission.missionType == com.ixteto.common.mission.MissionType.RECTANGLE) {
                        if (ixtetoPoint.headingMode == WaypointHeadingMode.FORWARD_TO_NEXT_POINT) {
                            mappingMissionModel.setTakePhotoAngle(0);
                        } else {
                            // A forward heading maps back to a photo angle of 0. Any other heading
                            // rebuilds the angle from customHeadingDirection and param4.
                            mappingMissionModel.setTakePhotoAngle(ixtetoPoint.customHeadingDirection + ixtetoPoint.param4 - 90);
                        }
                    }
                    // Other mapping types store no photo angle; every mapping point is kept, in
                    // order.
                    whiteLatLngList.add(vertexPoint);
                }
                // Standard and hover points become WaypointModels; mapping points were handled
                // above and any other type is skipped.
                if (type == WaypointType.STANDARD || type == WaypointType.HOVER) {
                    if (null == waypointMissionModel) {
                        waypointMissionModel = new WaypointMissionModel();
                    }

                    //创建航点信息
                    WaypointModel waypointModel = new WaypointModel();
                    waypointModel.setLatitude(waypoint.getLatitude());
                    waypointModel.setLongitude(waypoint.getLongitude());
                    waypointModel.setHeight((float) waypoint.getAltitude());
                    // Speed is cast to int, dropping any fraction.
                    waypointModel.setSpeed((int) ixtetoPoint.wSpeed);
                    waypointModel.setPoiIndex(ixtetoPoint.poiIndex);
                    waypointModel.setFlyTime(ixtetoPoint.flyTime);
                    waypointModel.setFlyLength(ixtetoPoint.flyDistance);
                    waypointModel.setHoverTime(ixtetoPoint.hoverTime);
                    waypointModel.setMissionActionType(transformMissionActionType(ixtetoPoint.waypointType));

                    //创建航点相关信息
                    waypointMissionModel.setDroneHeadingControl(transformHeadingMode(ixtetoPoint.headingMode));

                    //航点动作
                    List<CameraActionItem> actionItemList = new ArrayList<>();
                    List<WaypointAction> actionList = ixtetoPoint.actions;
                    // Slots 0 and 1 are read from every action, so each action needs at least two
                    // parameters; pitch is negated back, so -30 becomes 30.
                    if (CollectionUtil.isNotEmpty(actionList)) {
                        for (WaypointAction waypointAction : actionList) {
                            CameraActionItem actionItem = new CameraActionItem();
                            actionItem.setCameraActionType(transformCameraActionType(waypointAction.actionType));
                            actionItem.setGimbalPitch(-waypointAction.parameters[0]);
                            actionItem.setDroneYaw(waypointAction.parameters[1]);
                            switch (waypointAction.actionType) {
                                // Slots read here are rounded by adding 0.5 and truncating, so 2.6
                                // becomes 3 and 2.4 becomes 2.
                                case START_TIME_LAPSE_SHOOT:
                                    actionItem.setCameraInterval((int) (waypointAction.parameters[2] + 0.5f));
                                    actionItem.setActionTimeLen((int) (waypointAction.parameters[3] + 0.5f));
                                    break;
                                case START_DISTANCE_SHOOT:
                                    actionItem.setCameraInterval((int) (waypointAction.parameters[4] + 0.5f));
                                    break;
                                case START_RECORD:
                                    actionItem.setActionTimeLen((int) (waypointAction.parameters[5] + 0.5f));
                                    break;
                                case TAKE_PHOTO:
                                case STOP_RECORD:
                                case INVALID:
                                    // Zoom and roll are only read for photos in task-record
                                    // missions whose array has more than eight slots, and then the
                                    // waypoint's hover time is reset to 0.
                                    if (waypointAction.actionType == com.ixteto.common.mission.evo.MissionActionType.TAKE_PHOTO
                                            && ixtetoWaypointMission.recordMission == 1) {
                                        if (waypointAction.parameters.length > 8) {
                                            actionItem.setZoom((int) (waypointAction.parameters[8] + 0.5f));
                                            actionItem.setCameraRoll(waypointAction.parameters[7]);
                                            waypointModel.setHoverTime(0);
                                        }
                                    }
                                    break;
                            }
                            actionItemList.add(actionItem);
                        }
                    }
                    waypointModel.setMissionActions(actionItemList);
                    waypointList.add(waypointModel);
                }
            }

            // Each sub-model is attached only if some point created it; otherwise that side of the
            // single BaseMissionModel is set to null.
            if (waypointMissionModel != null) waypointMissionModel.setWaypointList(waypointList);
            if (mappingMissionModel != null) mappingMissionModel.setWhiteLatLngList(whiteLatLngList);
            mission.setWaypointMission(waypointMissionModel);
            mission.setMappingMission(mappingMissionModel);
            missionList.add(mission);

            taskModel.setTaskList(missionList);
        }

        return taskModel;
    }

    /**
     * IxtetoMissionActionType -> CameraACtionType
     *
     * @param actionType
     * @return
     */
    private CameraActionType transformCameraActionType(com.ixteto.common.mission.evo.MissionActionType actionType) {
        // Unlisted action types fall back to NONE, the same as INVALID.
        switch (actionType) {
            case INVALID:
                return CameraActionType.NONE;
            case START_RECORD:
                return CameraActionType.RECORD;
            case STOP_RECORD:
                return CameraActionType.STOP_RECORD;
            case TAKE_PHOTO:
                return CameraActionType.TAKE_PHOTO;
            case START_DISTANCE_SHOOT:
                return CameraActionType.DISTANCE;
            case START_TIME_LAPSE_SHOOT:
                return CameraActionType.TIMELAPSE;
            default:
                return CameraActionType.NONE;
        }
    }

    /**
     * Mapping points and any unlisted type read back as FLY_OVER.
     */
    private MissionActionType transformMissionActionType(WaypointType type) {
        switch (type) {
            case STANDARD:
                return MissionActionType.FLY_OVER;
            case HOVER:
                return MissionActionType.HOVER;
            case MAPPING:
                return MissionActionType.FLY_OVER;
        }
        return MissionActionType.FLY_OVER;
    }

    /**
     * UNKNOWN and any unlisted heading read back as FOLLOW_WAYLINE_DIRECTION.
     */
    private DroneHeadingControl transformHeadingMode(WaypointHeadingMode headingMode) {
        switch (headingMode) {
            case FORWARD_TO_NEXT_POINT:
                return DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
            case CUSTOM_FREE:
                return DroneHeadingControl.MANUAL_CONTROL;
            case CUSTOM_DIRECTION:
                return DroneHeadingControl.CUSTOM;
            case UNKNOWN:
                return DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
        }
        return DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
    }

    private MissionType getMissionTypeFromIxtetoMission(com.ixteto.common.mission.MissionType missionType, int recordMission) {
        switch (missionType) {
            case Waypoint:
                // A recordMission of 0 gives a plain waypoint mission; any other value, not only
                // 1, gives the task-record type.
                return (recordMission == 0) ? MissionType.MISSION_TYPE_WAYPOINT : MissionType.MISSION_TYPE_MAPPING_TASK_RECORD;
            case RECTANGLE:
                return MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
            case POLYGON:
                return MissionType.MISSION_TYPE_MAPPING_POLYGON;
            case OBLIQUE_MISSION:
                return MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
        }
        return MissionType.UNKNOWN;
    }

    @Override
    public void onReceiveMessage(BaseMsgPacket msgPacket) {
        // Only the upload-settings ack is handled, and only by logging its status, retransmission
        // index and whether a current upload mission exists; no callback or state is changed.
        if (msgPacket instanceof UploadMissionAllSettingsPacket) {
            UploadMissionAllSettingsPacket ackPacket = (UploadMissionAllSettingsPacket) msgPacket;
            int status = ackPacket.getStatus();
            IxtetoLog.debug_i("Mission", "MissionControlReducer UploadMissionAllSettingsPacket ack status:"
                    + status + " retransId:" + ackPacket.getRetransIndex()
                    + " current missionData is null:" + (ConnectionManager2.getInstance_().getCurrentUploadMission() == null));
        }
    }
}
