/*
 * Bridges the app's stored task models and the connected aircraft's mission manager. Each control
 * method (upload, download, start, pause, resume, stop) first rejects a null or UNKNOWN product
 * through its callback. It then wraps a product-type-specific Rx call in an IOUiRunnable: any
 * emission is reported as success and any error as COMMON_TIMEOUT. Uploading converts a TaskModel
 * into an Evo2WaypointMission by flattening its waypoint and mapping sub-missions into one
 * waypoint list, and downloading turns the returned mission back into a minimal TaskModel.
 * setBaseProduct must be called before any control call, and a successful start or stop updates
 * the summary info of the task held in ApplicationState.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo.WaypointType;
import com.ixteto.common.mission.evo2.Evo2Waypoint;
import com.ixteto.common.mission.evo2.Evo2WaypointFinishedAction;
import com.ixteto.common.mission.evo2.Evo2WaypointMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MissionControlReducerEvo {

    /**
     * Connected product used by every control method; it stays null until setBaseProduct runs.
     * Each method checks it before building the runnable, but generateObservable reads the field
     * again when it executes.
     */
    private BaseProduct mProduct;


    /**
     * Source of the current evo mission task whose SummaryTaskInfo is changed after a successful
     * start or stop.
     */
    private ApplicationState mApplicationState;

    /**
     * Only the state holder is injected here; the product arrives later through setBaseProduct, so
     * control calls made before that fail with COMMON_DISCONNECTED.
     */
    public MissionControlReducerEvo(ApplicationState applicationState) {
        mApplicationState = applicationState;
    }

    public void setBaseProduct(BaseProduct product) {
        this.mProduct = product;
    }

    /**
     * A null task is reported as COMMON_DISCONNECTED, the same error as a missing or UNKNOWN
     * product. Only the X_STAR and PREMIUM branches call prepareMission; every other type reaches
     * the default branch.
     */
    public void uploadMission(TaskModel task, boolean isNeedUpdateMappingMissionAltitude, CallbackWithNoParam callback) {

        if (null == task
                || mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        // Conversion runs on the calling thread before the runnable is built, so the mission is
        // fixed before any Rx work starts. The flag decides whether waypoint-mission coordinates
        // are converted from map to drone coordinates.
        final IxtetoMission ixtetoMission = convertTaskToMission(task, isNeedUpdateMappingMissionAltitude);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        return mProduct.getMissionManager().toRx().prepareMission(ixtetoMission);
                    case PREMIUM:
                        return mProduct.getMissionManager().toRx().prepareMission(ixtetoMission);
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The Boolean itself is ignored: any emitted value, true or false, is reported to
                // the caller as success.
                super.onNext(aBoolean);
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every failure, whatever its cause, is reported as COMMON_TIMEOUT.
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Fetches the mission stored on the aircraft for X_STAR, PREMIUM and EVO products. The result
     * is handed back as a TaskModel that carries only the id and mission type.
     */
    public void downloadMission(CallbackWithOneParam<TaskModel> callback) {

        if (mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN
         ) {

            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        return mProduct.getMissionManager().toRx().downloadMission();
                    case PREMIUM:
                        return mProduct.getMissionManager().toRx().downloadMission();
                    case EVO:
                        return mProduct.getMissionManager().toRx().downloadMission();
                }
                return null;
            }

            @Override
            public void onNext(IxtetoMission ixtetoMission) {
                super.onNext(ixtetoMission);
                // Waypoints from the downloaded mission are not copied into the TaskModel; see
                // convertMissionToTask.
                TaskModel taskModel = convertMissionToTask(ixtetoMission);
                callback.onSuccess(taskModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * mismID is passed straight to the mission manager. The local task statistics updated on
     * success come from ApplicationState, not from a lookup by this ID.
     */
    public void startMission(final String mismID, final CallbackWithNoParam callback) {

        if (mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN
                ) {
            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        return mProduct.getMissionManager().toRx().startMission(mismID);
                    case PREMIUM:
                        return mProduct.getMissionManager().toRx().startMission(mismID);
                    case EVO:
                        return mProduct.getMissionManager().toRx().startMission(mismID);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // The callback fires before the statistics update and regardless of the Boolean,
                // so a false result still looks like success to the caller.
                callback.onSuccess();
                if (aBoolean) {
                    //executeMissionSuccess
                    SummaryTaskInfo summaryTaskInfo = mApplicationState.getMissionStateEvo().getTask().getSummaryTaskInfo();
                    summaryTaskInfo.setFlyTimes(summaryTaskInfo.getFlyTimes() + 1);
                    summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }

        }.execute();
    }

    /**
     * Pauses the running mission; the emitted Boolean is not inspected and any emission counts as
     * success.
     */
    public void pauseMission(final CallbackWithNoParam callback) {

        if (mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN
                ) {
            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        return mProduct.getMissionManager().toRx().pauseMission();
                    case PREMIUM:
                        return mProduct.getMissionManager().toRx().pauseMission();
                    case EVO:
                        return mProduct.getMissionManager().toRx().pauseMission();
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }

        }.execute();
    }

    /**
     * taskID is forwarded to resumeMission unchanged. Each supported product type logs the same
     * debug line before sending the command.
     */
    public void resumeMission(final String taskID, final CallbackWithNoParam callback) {

        if (mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN
                ) {
            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        IxtetoLog.debug_i("MissionControlReducer EVO", "resumeMission sendCmd");
                        return mProduct.getMissionManager().toRx().resumeMission(taskID);
                    case PREMIUM:
                        IxtetoLog.debug_i("MissionControlReducer EVO", "resumeMission sendCmd");
                        return mProduct.getMissionManager().toRx().resumeMission(taskID);
                    case EVO:
                        IxtetoLog.debug_i("MissionControlReducer EVO", "resumeMission sendCmd");
                        return mProduct.getMissionManager().toRx().resumeMission(taskID);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }

        }.execute();
    }

    /**
     * Stopping is carried out with cancelMission on the mission manager. Unlike startMission, this
     * method changes local state before it notifies the caller.
     */
    public void stopMission(final CallbackWithNoParam callback) {

        if (mProduct == null
                || mProduct.getType() == IxtetoProductType.UNKNOWN
                ) {
            callback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case X_STAR:
                        return mProduct.getMissionManager().toRx().cancelMission();
                    case PREMIUM:
                        return mProduct.getMissionManager().toRx().cancelMission();
                    case EVO:
                        return mProduct.getMissionManager().toRx().cancelMission();
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // A true result only refreshes the task's update time; the fly count is left
                // unchanged, so stopping a flight does not count as another flight.
                if (aBoolean) {
                    //finishedTaskSuccess
                    mApplicationState.getMissionStateEvo().getTask().getSummaryTaskInfo().setUpdateTime(System.currentTimeMillis());
                }
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_TIMEOUT);
            }

        }.execute();
    }

    /**
     * Returns null for a null task, otherwise a mission whose waypoint list follows the order of
     * getTaskList. Within each sub-mission, its waypoints come before its mapping vertices.
     */
    public IxtetoMission convertTaskToMission(TaskModel task, boolean isNeedUpdateMappingMissionAltitude) {

        if (null == task) {
            return null;
        }

        List<BaseMissionModel> baseMissionList = task.getTaskList();
        Evo2WaypointMission ixtetoMission = new Evo2WaypointMission();
        // The Long id is narrowed to int, so large ids wrap: 4294967301 becomes 5.
        ixtetoMission.missionId = (int) task.getId().longValue();

        List<Evo2Waypoint> ixtetoWaypointList = new ArrayList<>();

        MappingMissionModel mappingMissionModel;
        WaypointMissionModel waypointMissionModel;

        // A sub-mission may carry both a waypoint mission and a mapping mission; both are appended
        // when present.
        for (BaseMissionModel missionModel : baseMissionList) {

            mappingMissionModel = missionModel.getMappingMission();
            waypointMissionModel = missionModel.getWaypointMission();

            // A null or empty waypoint list contributes nothing, so a task with no usable points
            // produces an empty wpList.
            if (null != waypointMissionModel && null != waypointMissionModel.getWaypointList() && waypointMissionModel.getWaypointList().size() > 0) {

                List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
                for (WaypointModel w : waypointList) {

                    IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(w.getLatitude(), w.getLongitude(), w.getHeight());
                    // Unlike the mapping branch below, this conversion depends on the caller's
                    // flag and not on the current map type. Height is never converted; only
                    // latitude and longitude are replaced with the drone-frame values.
                    if (isNeedUpdateMappingMissionAltitude) {
                        LatLng latLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
                        IxtetoGPSLatLng convertLatLng = IxtetoGPSLatLng.createFromMap(latLng);
                        coordinate3D.setLatitude(convertLatLng.getLat4Drone());
                        coordinate3D.setLongitude(convertLatLng.getLng4Drone());
                    }
                    Evo2Waypoint ixtetoWaypoint = new Evo2Waypoint(coordinate3D);
                    ixtetoWaypoint.wSpeed = w.getSpeed();

                    MissionActionType actionType = w.getMissionActionType();
                    // Only FLY_OVER and HOVER set a type. Any other action type leaves
                    // waypointType at whatever Evo2Waypoint assigns by default.
                    switch (actionType) {
                        case FLY_OVER:
                            ixtetoWaypoint.waypointType = WaypointType.STANDARD;
                            break;
                        case HOVER:
                            ixtetoWaypoint.waypointType = WaypointType.CIRCLE_BY_NUMBER;
                            break;
                    }

                    ixtetoWaypointList.add(ixtetoWaypoint);
                }
            }

            // Vertices come from getWhiteLatLngList. A null or empty list adds no waypoints for
            // this sub-mission.
            if (null != mappingMissionModel && null != mappingMissionModel.getWhiteLatLngList() && mappingMissionModel.getWhiteLatLngList().size() > 0) {

                List<MappingVertexPoint> mappingVertexPointList = mappingMissionModel.getWhiteLatLngList();
                // The mapping speed is cast to int once and shared by every vertex. The cast
                // truncates toward zero, so 7.9 becomes 7.
                int mappingSpeed = (int) mappingMissionModel.getSpeed();
                for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {

                    IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude(), mappingVertexPoint.getHeight());
                    // AMap coordinates must be converted to the drone's coordinate system
                    if (MapTypeUtils.getMapType() == MapType.AMAP) {
                        LatLng latLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
                        IxtetoGPSLatLng convertLatLng = IxtetoGPSLatLng.createFromMap(latLng);
                        coordinate3D.setLatitude(convertLatLng.getLat4Drone());
                        coordinate3D.setLongitude(convertLatLng.getLng4Drone());
                    }
                    Evo2Waypoint ixtetoWaypoint = new Evo2Waypoint(coordinate3D);
                    // Mapping vertices are always plain pass-through points with no hover
                    // behaviour.
                    ixtetoWaypoint.waypointType = WaypointType.STANDARD;
                    ixtetoWaypoint.wSpeed = mappingSpeed;
                    ixtetoWaypointList.add(ixtetoWaypoint);
                }
            }
        }

        ixtetoMission.wpList = ixtetoWaypointList;
        // The task-level finish action decides what the aircraft does after the last waypoint.
        ixtetoMission.finishedAction = getFinishAction(task.getFinishActionType());
        return ixtetoMission;
    }



    /**
     * HOVER keeps the aircraft at the final waypoint and GO_HOME returns it home. Every other
     * finish type maps to UNKNOWN.
     */
    private Evo2WaypointFinishedAction getFinishAction(MissionFinishActionType actionType) {
        switch (actionType) {
            case HOVER:
                return Evo2WaypointFinishedAction.STOP_ON_LAST_POINT;
            case GO_HOME:
                return Evo2WaypointFinishedAction.RETURN_HOME;
            default:
                return Evo2WaypointFinishedAction.UNKNOWN;
        }
    }


    /**
     * Rebuilds only the id (widened from int to long) and the mission type. All other TaskModel
     * fields keep the defaults of a newly created instance.
     */
    private TaskModel convertMissionToTask(IxtetoMission ixtetoMission) {
        if (null == ixtetoMission) {
            return null;
        }

        TaskModel taskModel = new TaskModel();
        taskModel.setId((long) ixtetoMission.missionId);

        SummaryTaskInfo summaryTaskInfo = taskModel.getSummaryTaskInfo();
        summaryTaskInfo.setMissionType(getMissionTypeFromIxtetoMission(ixtetoMission.missionType));
        return taskModel;
    }


    /**
     * A null mission type is treated as a waypoint mission. Types other than Waypoint, RECTANGLE
     * and POLYGON fall through to UNKNOWN.
     */
    private MissionType getMissionTypeFromIxtetoMission(com.ixteto.common.mission.MissionType missionType) {
        if (null == missionType) {
            return MissionType.MISSION_TYPE_WAYPOINT;
        }

        switch (missionType) {
            case Waypoint:
                return MissionType.MISSION_TYPE_WAYPOINT;
            case RECTANGLE:
                return MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
            case POLYGON:
                return MissionType.MISSION_TYPE_MAPPING_POLYGON;
        }
        return MissionType.UNKNOWN;
    }


}
