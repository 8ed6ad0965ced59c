/*
 * Loads, saves and deletes drone flight tasks through the DAOs of one database session, and wraps
 * most operations in RxJava Single or Completable values that run on the io scheduler when
 * subscribed. A task is a tree: a summary info row, a home point with forced-landing coordinates,
 * a drone location, POI coordinates, and base missions that each hold either a waypoint mission
 * (waypoints with camera actions) or a mapping mission (vertex points). Saving writes parents
 * before children so that each generated id is set on the model before the child rows that refer
 * to it are written. Before children are written, stored rows that the model no longer holds are
 * deleted. Removal walks a loaded model and deletes its rows. Tasks loaded by id, guid or info id
 * have their coordinates converted in place when the map type stored with the task differs from
 * the current one.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.text.TextUtils;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.BaseMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.CameraActionItemEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.Coordinate3DEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.HomePointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingVertexPointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskInfoEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.BaseMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.CameraActionItemEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.Coordinate3DEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.MappingVertexPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskInfoEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.WaypointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.HomePointModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The DAOs are fetched once, in the constructor. Write sequences in saveTask are serialized on the
 * instance monitor; the other methods take no lock.
 */
public class MissionRepository {

    /**
     * Error message for primary-key and info-id lookups that find no row (getTaskById,
     * getTaskByInfoId, getSimpleTaskInfoById). The guid lookup builds its own message.
     */
    private final static String ERROR_MSG_NOT_FOUND_DATA = "Not found";
    private Coordinate3DEntityDao mCoordinate3DEntityDao;
    private HomePointEntityDao mHomePointEntityDao;
    private WaypointEntityDao mWaypointEntityDao;
    private WaypointMissionEntityDao mWaypointMissionEntityDao;
    private MappingMissionEntityDao mMappingMissionEntityDao;
    private BaseMissionEntityDao mBaseMissionEntityDao;
    private TaskInfoEntityDao mTaskInfoEntityDao;
    private TaskEntityDao mTaskEntityDao;
    private MappingVertexPointEntityDao mMappingVertexPointEntityDao;
    private CameraActionItemEntityDao mCameraActionItemEntityDao;

    public MissionRepository() {
        // Every DAO below comes from the session that DataBaseManager.getInstance() returns, so
        // all of them work on the same database.
        DaoSession session = DataBaseManager.getInstance().getDaoSession();
        mCoordinate3DEntityDao = session.getCoordinate3DEntityDao();
        mHomePointEntityDao = session.getHomePointEntityDao();
        mWaypointEntityDao = session.getWaypointEntityDao();
        mWaypointMissionEntityDao = session.getWaypointMissionEntityDao();
        mMappingMissionEntityDao = session.getMappingMissionEntityDao();
        mBaseMissionEntityDao = session.getBaseMissionEntityDao();
        mTaskInfoEntityDao = session.getTaskInfoEntityDao();
        mTaskEntityDao = session.getTaskEntityDao();
        mMappingVertexPointEntityDao = session.getMappingVertexPointEntityDao();
        mCameraActionItemEntityDao = session.getCameraActionItemEntityDao();

    }

    /**
     * 获取任务简要信息列表
     */
    public Single<List<SummaryTaskInfo>> getSimpleTaskInfoList() {
        // Single.create defers the query until subscription, and subscribeOn(Schedulers.io())
        // moves it off the caller's thread. Nothing touches the database until something
        // subscribes.
        return Single.create(new SingleOnSubscribe<List<SummaryTaskInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<SummaryTaskInfo>> emitter) throws Exception {
                // Rows are ordered by UpdateTime descending, so the most recently updated task
                // comes first in the emitted list.
                List<SummaryTaskInfo> summaryTaskInfoList = ModelUtil.toModels(mTaskInfoEntityDao
                        .queryBuilder()
                        .orderDesc(TaskInfoEntityDao.Properties.UpdateTime)
                        .list());
                List<SummaryTaskInfo> result = new ArrayList<>();

                for (SummaryTaskInfo simpleTaskInfoModel : summaryTaskInfoList) {
                    if (simpleTaskInfoModel.getDroneType() == null) { // 未记录机型的任务按 EVO 处理
                        simpleTaskInfoModel.setDroneType(DroneType.EVO);
                    }

                    // Only tasks whose drone type equals the type derived from the current product
                    // are kept. For example, a row with no type becomes EVO on the line above, so
                    // it is listed only while the product maps to EVO. The default is set on the
                    // model and is not written back to the database.
                    if (simpleTaskInfoModel.getDroneType() == DroneType.getDroneType(PresenterManager.instance().getProductType())) {
                        result.add(simpleTaskInfoModel);
                    }
                }

                // Emitting after disposal would deliver to a subscriber that has already gone
                // away, so the result is dropped instead.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(result);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取任务列表
     */
    public Single<List<TaskModel>> getTaskList() {
        return Single.create(new SingleOnSubscribe<List<TaskModel>>() {
            @Override
            public void subscribe(SingleEmitter<List<TaskModel>> emitter) throws Exception {
                // Every task row is returned, unordered and unfiltered by drone type. Unlike the
                // single-task getters, no coordinate conversion is applied.
                List<TaskModel> taskModelList = ModelUtil.toModels(mTaskEntityDao.queryBuilder().list());
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(taskModelList);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 根据id获取任务信息
     */
    public Single<TaskModel> getTaskById(final long id) {
        return Single.create(new SingleOnSubscribe<TaskModel>() {
            @Override
            public void subscribe(SingleEmitter<TaskModel> emitter) throws Exception {
                // load() looks up by primary key and returns null when no row has this id. That
                // null case leads to the error branch below.
                TaskEntity taskEntity = mTaskEntityDao.load(id);
                TaskModel taskModel = null;
                if (taskEntity != null) {
                    taskModel = taskEntity.toModel();
                }
                if (!emitter.isDisposed()) {
                    if (taskModel != null) {
                        // Conversion changes the model's coordinates in place before it is
                        // emitted. The subscriber therefore receives coordinates in the current
                        // map type's system, not the stored ones.
                        rectifyTaskModel(taskModel);
                        taskModel = correctTaskModel(taskModel);
                        emitter.onSuccess(taskModel);
                    } else {
                        emitter.onError(new Exception(ERROR_MSG_NOT_FOUND_DATA));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 根据任务guid获取任务信息
     */
    public Single<TaskModel> getTaskByGuid(final String guid) {
        return Single.create(new SingleOnSubscribe<TaskModel>() {
            @Override
            public void subscribe(SingleEmitter<TaskModel> emitter) throws Exception {
                // Several rows could share a guid. The first one in the query's unspecified order
                // is used.
                List<TaskEntity> taskEntityList = mTaskEntityDao.queryBuilder().where(TaskEntityDao.Properties.Guid.eq(guid)).list();
                TaskEntity taskEntity = null;
                TaskModel taskModel = null;
                if (taskEntityList != null && taskEntityList.size() != 0) {
                    taskEntity = taskEntityList.get(0);
                }
                if (taskEntity != null) {
                    taskModel = taskEntity.toModel();
                }
                if (!emitter.isDisposed()) {
                    if (taskModel != null) {
                        rectifyTaskModel(taskModel);
                        taskModel = correctTaskModel(taskModel);
                        emitter.onSuccess(taskModel);
                    } else {
                        // The message carries the guid, so a failed lookup names the value that
                        // was searched.
                        emitter.onError(new Exception("not find task by guid ! " + guid));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Single<TaskModel> getTaskByInfoId(final long infoId) {
        return Single.create(new SingleOnSubscribe<TaskModel>() {
            @Override
            public void subscribe(SingleEmitter<TaskModel> emitter) {
                try {
                    // unique() returns null for no match and throws if more than one task row has
                    // this info id. The catch below turns that exception into an onError.
                    TaskEntity taskEntity = mTaskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskInfoId.eq(infoId)).unique();
                    TaskModel taskModel = null;
                    if (taskEntity != null) {
                        taskModel = taskEntity.toModel();
                    }
                    if (!emitter.isDisposed()) {
                        if (taskModel != null) {
                            rectifyTaskModel(taskModel);
                            taskModel = correctTaskModel(taskModel);
                            emitter.onSuccess(taskModel);
                        } else {
                            emitter.onError(new Exception(ERROR_MSG_NOT_FOUND_DATA));
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the query, the entity-to-model conversion or the
                    // rectification reaches the subscriber as an error instead of escaping
                    // subscribe().
                    e.printStackTrace();
                    emitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Picks the conversion from getRectifyType, then converts in place the home point, every POI,
     * every waypoint and every mapping vertex. Drone location and forced-landing points are left
     * untouched. When the type is non-zero, the task must have a summary info and a home point,
     * because both are dereferenced without a null check.
     */
    public void rectifyTaskModel(TaskModel taskModel) {
        int type = getRectifyType(taskModel);
        if (type == 0) {
            return;
        }


        HomePointModel homePoint = taskModel.getHomePoint();
        IxtetoLatLng beforeHomeLatLng;
        // When the type is 1 the home point goes from GCJ to WGS; when it is 2 it goes from WGS to
        // GCJ. Any other non-zero value writes the same coordinates back unchanged.
        beforeHomeLatLng = new IxtetoLatLng(homePoint.getLatitude(), homePoint.getLongitude());
        if (type == 1) {
            beforeHomeLatLng = MapRectifyUtil.forceGcj2wgs(beforeHomeLatLng);
        } else if (type == 2) {
            beforeHomeLatLng = MapRectifyUtil.forceWgs2gcj(beforeHomeLatLng);
        }

        homePoint.setLatitude(beforeHomeLatLng.getLatitude());
        homePoint.setLongitude(beforeHomeLatLng.getLongitude());


        // POIs are converted one by one. A null or empty list is skipped.
        List<Coordinate3D> poiPoints = taskModel.getPoiPoints();

        if (CollectionUtil.isNotEmpty(poiPoints)) {
            for (int i = 0; i < poiPoints.size(); i++) {
                Coordinate3D coordinate3D = poiPoints.get(i);
                IxtetoLatLng latLng = new IxtetoLatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
                if (type == 1) {
                    latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                } else if (type == 2) {
                    latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                }
                coordinate3D.setLatitude(latLng.getLatitude());
                coordinate3D.setLongitude(latLng.getLongitude());
            }
        }
        WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
        MappingMissionModel mappingMission = taskModel.getMappingMission();
        // Both child missions are checked independently. A task whose base missions are
        // waypoint-only simply skips the mapping branch when getMappingMission() returns null.
        if (waypointMissionModel != null) {
            if (CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                for (int i = 0; i < waypointModels.size(); i++) {
                    WaypointModel waypointModel = waypointModels.get(i);
                    IxtetoLatLng latLng = new IxtetoLatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
                    if (type == 1) {
                        latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                    } else if (type == 2) {
                        latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                    }
                    waypointModel.setLatitude(latLng.getLatitude());
                    waypointModel.setLongitude(latLng.getLongitude());
                }
            }

        }
        if (mappingMission != null) {
            if (CollectionUtil.isNotEmpty(mappingMission.getVertexList())) {
                List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
                for (int i = 0; i < vertexList.size(); i++) {
                    MappingVertexPoint vertexPoint = vertexList.get(i);
                    IxtetoLatLng latLng = new IxtetoLatLng(vertexPoint.getLatitude(), vertexPoint.getLongitude());
                    if (type == 1) {
                        latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                    } else if (type == 2) {
                        latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                    }
                    vertexPoint.setLatitude(latLng.getLatitude());
                    vertexPoint.setLongitude(latLng.getLongitude());
                }
            }

        }
    }

    /**
     * Same walk as the one-argument overload, except that the caller supplies the conversion
     * instead of having it derived from the stored and current map types. Use 0 for none, 1 for
     * GCJ to WGS and 2 for WGS to GCJ.
     */
    public void rectifyTaskModel(TaskModel taskModel, int type) {
        if (type == 0) {
            return;
        }


        HomePointModel homePoint = taskModel.getHomePoint();
        IxtetoLatLng beforeHomeLatLng;
        beforeHomeLatLng = new IxtetoLatLng(homePoint.getLatitude(), homePoint.getLongitude());
        if (type == 1) {
            beforeHomeLatLng = MapRectifyUtil.forceGcj2wgs(beforeHomeLatLng);
        } else if (type == 2) {
            beforeHomeLatLng = MapRectifyUtil.forceWgs2gcj(beforeHomeLatLng);
        }

        homePoint.setLatitude(beforeHomeLatLng.getLatitude());
        homePoint.setLongitude(beforeHomeLatLng.getLongitude());


        List<Coordinate3D> poiPoints = taskModel.getPoiPoints();

        if (CollectionUtil.isNotEmpty(poiPoints)) {
            for (int i = 0; i < poiPoints.size(); i++) {
                Coordinate3D coordinate3D = poiPoints.get(i);
                IxtetoLatLng latLng = new IxtetoLatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
                if (type == 1) {
                    latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                } else if (type == 2) {
                    latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                }
                coordinate3D.setLatitude(latLng.getLatitude());
                coordinate3D.setLongitude(latLng.getLongitude());
            }
        }
        WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
        MappingMissionModel mappingMission = taskModel.getMappingMission();
        if (waypointMissionModel != null) {
            if (CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                for (int i = 0; i < waypointModels.size(); i++) {
                    WaypointModel waypointModel = waypointModels.get(i);
                    IxtetoLatLng latLng = new IxtetoLatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
                    if (type == 1) {
                        latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                    } else if (type == 2) {
                        latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                    }
                    waypointModel.setLatitude(latLng.getLatitude());
                    waypointModel.setLongitude(latLng.getLongitude());
                }
            }

        }
        if (mappingMission != null) {
            if (CollectionUtil.isNotEmpty(mappingMission.getVertexList())) {
                List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
                for (int i = 0; i < vertexList.size(); i++) {
                    MappingVertexPoint vertexPoint = vertexList.get(i);
                    IxtetoLatLng latLng = new IxtetoLatLng(vertexPoint.getLatitude(), vertexPoint.getLongitude());
                    if (type == 1) {
                        latLng = MapRectifyUtil.forceGcj2wgs(latLng);
                    } else if (type == 2) {
                        latLng = MapRectifyUtil.forceWgs2gcj(latLng);
                    }
                    vertexPoint.setLatitude(latLng.getLatitude());
                    vertexPoint.setLongitude(latLng.getLongitude());
                }
            }

        }
    }

    /**
     * Returns the info row by primary key, without the drone-type filter used by the list queries.
     * A missing row becomes an error carrying ERROR_MSG_NOT_FOUND_DATA.
     */
    public Single<SummaryTaskInfo> getSimpleTaskInfoById(final long infoId) {
        return Single.create(new SingleOnSubscribe<SummaryTaskInfo>() {
            @Override
            public void subscribe(SingleEmitter<SummaryTaskInfo> emitter) throws Exception {
                TaskInfoEntity taskInfoEntity = mTaskInfoEntityDao.load(infoId);
                SummaryTaskInfo simpleTaskInfoModel = null;
                if (taskInfoEntity != null) {
                    simpleTaskInfoModel = taskInfoEntity.toModel();
                }
                if (!emitter.isDisposed()) {
                    if (simpleTaskInfoModel != null) {
                        emitter.onSuccess(simpleTaskInfoModel);
                    } else {
                        emitter.onError(new Exception(ERROR_MSG_NOT_FOUND_DATA));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 根据任务信息ID列表，获取任务信息
     */
    private List<SummaryTaskInfo> getSummaryTaskInfoListByTaskInfoIdList(List<Long> taskInfoIdList) {
        // A null or empty id list returns an empty list without querying. Otherwise the ids are
        // joined into an SQL IN list; for example [3, 7] yields the clause WHERE T."_id" IN
        // ("3","7").
        List<SummaryTaskInfo> summaryTaskInfoList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(taskInfoIdList)) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (int i = 0; i < taskInfoIdList.size(); i++) {
                Long id = taskInfoIdList.get(i);
                sb.append("\"").append(id).append("\"");
                if (i != taskInfoIdList.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            // T is the alias that queryRawCreate gives the entity's table, so the column must be
            // qualified with it.
            String where = "WHERE T.\"_id\" IN " + sb.toString();
            summaryTaskInfoList = ModelUtil.toModels(mTaskInfoEntityDao.queryRawCreate(where).list());
        }
        return summaryTaskInfoList;

    }

    /**
     * 根据任务信息ID列表， 获取任务信息
     */
    private List<TaskModel> getTaskModelListByTaskInfoIdList(List<Long> taskInfoIdList) {
        // Same construction as the info query, but matched on the task table's TASK_INFO_ID
        // column. This finds the task rows that belong to the given info rows; for example [3, 7]
        // selects tasks whose info id is 3 or 7.
        List<TaskModel> taskModelList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(taskInfoIdList)) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (int i = 0; i < taskInfoIdList.size(); i++) {
                Long id = taskInfoIdList.get(i);
                sb.append("\"").append(id).append("\"");
                if (i != taskInfoIdList.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            String where = "WHERE T.\"TASK_INFO_ID\" IN " + sb.toString();
            taskModelList = ModelUtil.toModels(mTaskEntityDao.queryRawCreate(where).list());
        }
        return taskModelList;
    }

    /**
     * 根据任务名称搜索相关的任务名称
     */
    public Single<List<String>> getMissionNameList(String missionName) {
        return Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(SingleEmitter<List<String>> emitter) throws Exception {
                // Wrapping the text in % makes this a substring match. Any % or _ inside
                // missionName also acts as a LIKE wildcard.
                List<String> missionNameList = CollectionUtil.transform(mTaskInfoEntityDao
                        .queryBuilder()
                        .where(TaskInfoEntityDao.Properties.Name.like("%" + missionName + "%"))
                        .list(), TaskInfoEntity::getName);
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(missionNameList);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取全部航线名称
     */
    public List<String> getAllMissionNameList() {
        // Runs on the caller's thread. The pattern "%%" matches any non-null name, so rows whose
        // name is NULL are left out.
        return CollectionUtil.transform(mTaskInfoEntityDao
                .queryBuilder()
                .where(TaskInfoEntityDao.Properties.Name.like("%%"))
                .list(), TaskInfoEntity::getName);
    }

    /**
     * 保存当前任务
     */
    public synchronized Completable saveTask(final TaskModel taskModel) {
        // The method-level lock only guards building the Completable. The writes happen later, at
        // subscription on an io thread, which is why they take the same monitor again inside.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Holding the instance monitor for the whole tree write stops two subscribed saves
                // from interleaving their deletes and inserts.
                synchronized (MissionRepository.this) {
                    // Must run before anything is written. For a new model whose name already
                    // exists, it takes over the stored ids so the insertOrReplace calls below
                    // overwrite that task instead of adding a second one.
                    adjustTaskId(taskModel);
                    // Records the map type in use when the task was saved. getRectifyType compares
                    // this value with the current type when the task is loaded.
                    taskModel.getSummaryTaskInfo().setMapType(MapTypeUtils.getRectifyMapType());

                    // The home point, drone location and summary info are saved first. Each save
                    // writes its generated id back to the model before the task entity is built
                    // from it on the next lines.
                    saveHomePoint(taskModel.getHomePoint());
                    saveCoordinate3D(taskModel.getDroneLocation());
                    saveSimpleTaskInfoModel(taskModel.getSummaryTaskInfo());
                    long taskId = mTaskEntityDao.insertOrReplace(taskModel.toEntity());
                    // Writing the id back means a later save of this same model replaces the row
                    // instead of inserting another.
                    taskModel.setId(taskId);
                    List<BaseMissionModel> baseMissionModelList = taskModel.getTaskList();
                    // Deletes stored base missions of this task whose ids are absent from the
                    // model, together with their waypoint or mapping subtree. Missions still in
                    // the list are rewritten by the loop below.
                    removeUnusedTaskList(taskId, baseMissionModelList);
                    if (CollectionUtil.isNotEmpty(baseMissionModelList)) {
                        for (BaseMissionModel baseMissionModel : baseMissionModelList) {
                            saveBaseMission(baseMissionModel, taskId);
                        }
                    }

                    List<Coordinate3D> poiPoints = taskModel.getPoiPoints();
                    // POI rows are matched to this task through PointId equal to the task id. Stored
                    // rows whose id is neither in the current list nor a forced-landing point of this
                    // task's home point are deleted before the rest are saved.
                    List<Coordinate3D> keptPoints = new ArrayList<>();
                    if (poiPoints != null) {
                        keptPoints.addAll(poiPoints);
                    }
                    HomePointModel homePoint = taskModel.getHomePoint();
                    if (homePoint != null && homePoint.getForceLandingPoints() != null) {
                        keptPoints.addAll(homePoint.getForceLandingPoints());
                    }
                    removeUnusedPoiPoints(taskId, keptPoints);
                    // Each POI is stored with PointId set to the task id. POIs with a null id
                    // receive new row ids here.
                    if (CollectionUtil.isNotEmpty(poiPoints)) {
                        for (Coordinate3D coordinate3D : poiPoints) {
                            saveCoordinate3D(coordinate3D, taskId);
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only applies to a model with no id and a non-empty name. It finds an info row with exactly
     * that name and copies its id to the summary info, then finds the task row with that info id
     * and copies that id to the task. Example: stored info 12 named "A" and task 5 with info id
     * 12; a new model named "A" ends with info id 12 and task id 5. If no task row matches, only
     * the info id is set.
     */
    private void adjustTaskId(TaskModel taskModel) {
        if (taskModel == null || taskModel.getId() != null) {
            return;
        }
        SummaryTaskInfo summaryTaskInfoModel = taskModel.getSummaryTaskInfo();
        if (summaryTaskInfoModel == null || TextUtils.isEmpty(summaryTaskInfoModel.getName())) {
            return;
        }

        // Every candidate has the same name, so the ordering does not decide between duplicates;
        // one matching row is taken.
        List<TaskInfoEntity> taskEntityList = mTaskInfoEntityDao.queryBuilder()
                .limit(1)
                .orderDesc(TaskInfoEntityDao.Properties.Name)
                .where(TaskInfoEntityDao.Properties.Name.eq(summaryTaskInfoModel.getName()))
                .build()
                .list();
        if (CollectionUtil.isEmpty(taskEntityList)) {
            return;
        }
        TaskInfoEntity taskInfoEntity = taskEntityList.get(0);
        if (taskInfoEntity == null) {
            return;
        }
        Long id = taskInfoEntity.getId();
        if (id == null) {
            return;
        }
        summaryTaskInfoModel.setId(id);

        // Again, all candidates share the filtered value. If several task rows point at this info
        // row, one of them supplies the id.
        List<TaskEntity> taskList = mTaskEntityDao.queryBuilder()
                .orderDesc(TaskEntityDao.Properties.TaskInfoId)
                .where(TaskEntityDao.Properties.TaskInfoId.eq(id))
                .limit(1)
                .build()
                .list();
        if (CollectionUtil.isEmpty(taskList)) {
            return;
        }
        TaskEntity taskEntity = taskList.get(0);
        if (taskEntity == null) {
            return;
        }
        taskModel.setId(taskEntity.getId());
    }

    /**
     * 移除无用的兴趣点
     */
    private void removeUnusedPoiPoints(long taskId, List<Coordinate3D> poiPoints) {
        // Points not yet saved contribute null ids. Stored rows always have ids, so no stored row
        // ever matches a null.
        List<Long> idList = CollectionUtil.transform(poiPoints, Coordinate3D::getId);
        // Candidates are all coordinate rows whose PointId equals the task id. Forced-landing
        // points share this table but use the home point id as PointId, so a home point id equal
        // to the task id would pull them in. The kept list passed by saveTask includes them so
        // they survive that case.
        List<Coordinate3DEntity> deleteList = mCoordinate3DEntityDao.queryBuilder().where(Coordinate3DEntityDao.Properties.PointId.eq(taskId)).list();
        for (int i = 0; i < deleteList.size(); i++) {
            Coordinate3DEntity coordinate3DEntity = deleteList.get(i);

            if (!idList.contains(coordinate3DEntity.getId())) {
                mCoordinate3DEntityDao.delete(coordinate3DEntity);
            }
        }
    }

    /**
     * All rows are written in one transaction. Generated ids are not copied back to the models
     * here, unlike saveSimpleTaskInfo.
     */
    public Completable saveSimpleTaskInfoList(final List<SummaryTaskInfo> summaryTaskInfoList) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                mTaskInfoEntityDao.insertOrReplaceInTx(ModelUtil.toEntities(summaryTaskInfoList));
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable saveSimpleTaskInfo(final SummaryTaskInfo summaryTaskInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // insertOrReplace updates the row when the entity carries an existing id and
                // inserts otherwise. The returned row id is then stored on the model.
                long id = mTaskInfoEntityDao.insertOrReplace(summaryTaskInfo.toEntity());
                summaryTaskInfo.setId(id);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 保存坐标
     */
    private void saveCoordinate3D(Coordinate3D coordinate3D, Long pointId) {
        // A null coordinate is skipped. pointId links the row to its owner: the task id for POIs,
        // the home point id for forced-landing points.
        if (coordinate3D != null) {
            Coordinate3DEntity coordinate3DEntity = coordinate3D.toEntity();
            coordinate3DEntity.setPointId(pointId);
            long coordinateId = mCoordinate3DEntityDao.insertOrReplace(coordinate3DEntity);
            coordinate3D.setId(coordinateId);
        }
    }

    /**
     * Used for the drone location. PointId is left as toEntity() produced it.
     */
    private void saveCoordinate3D(Coordinate3D coordinate3D) {
        if (coordinate3D != null) {
            long coordinateId = mCoordinate3DEntityDao.insertOrReplace(coordinate3D.toEntity());
            coordinate3D.setId(coordinateId);
        }
    }

    /**
     * The home point row is written first so its id can serve as the owner id of each
     * forced-landing coordinate. The model receives its id only after the children are saved.
     */
    private void saveHomePoint(HomePointModel homePointModel) {
        if (homePointModel != null) {
            long homePointId = mHomePointEntityDao.insertOrReplace(homePointModel.toEntity());
            List<Coordinate3D> coordinate3DList = homePointModel.getForceLandingPoints();
            if (CollectionUtil.isNotEmpty(coordinate3DList)) {
                for (Coordinate3D coordinate3D : coordinate3DList) {
                    saveCoordinate3D(coordinate3D, homePointId);
                }
            }
            homePointModel.setId(homePointId);
        }
    }

    /**
     * The waypoint row is written first so its id can own the camera actions. All stored actions
     * of that waypoint are then deleted and the current ones re-inserted.
     */
    private void saveWaypoint(WaypointModel waypointModel, Long waypointMissionId) {
        if (waypointModel != null) {
            WaypointEntity waypointEntity = waypointModel.toEntity();
            waypointEntity.setWaypointMissionId(waypointMissionId);
            long waypointId = mWaypointEntityDao.insertOrReplace(waypointEntity);
            List<CameraActionItem> cameraActionArray = waypointModel.getMissionActions();
            // Deletes every stored action of this waypoint and clears the ids on the given list,
            // so each action saved below becomes a fresh row.
            removeUnusedCameraActionItemList(waypointId, cameraActionArray);
            if (CollectionUtil.isNotEmpty(cameraActionArray)) {
                for (CameraActionItem cameraActionItem : cameraActionArray) {
                    saveCameraActionItem(waypointId, cameraActionItem);
                }
            }
            waypointModel.setId(waypointId);
        }
    }

    private void saveWaypointMission(WaypointMissionModel waypointMissionModel) {
        if (waypointMissionModel != null) {
            // The mission row is saved first because its id is the WaypointMissionId of every
            // waypoint written below.
            long missionId = mWaypointMissionEntityDao.insertOrReplace(waypointMissionModel.toEntity());
            List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
            // Deletes every stored waypoint of this mission, with their camera actions, and clears
            // the model ids. Waypoints therefore get new row ids on each save, in list order.
            removeUnusedWaypointList(missionId, waypointList);
            if (CollectionUtil.isNotEmpty(waypointList)) {
                for (WaypointModel waypointModel : waypointList) {
                    saveWaypoint(waypointModel, missionId);
                }
            }
            waypointMissionModel.setId(missionId);
        }
    }

    /**
     * Links the vertex to its mapping mission through MappingMissionId and writes the generated
     * row id back to the model.
     */
    private void saveMappingVertexPoint(MappingVertexPoint mappingVertexPoint, long mappingMissionId) {
        if (mappingVertexPoint != null) {
            MappingVertexPointEntity mappingVertexPointEntity = mappingVertexPoint.toEntity();
            mappingVertexPointEntity.setMappingMissionId(mappingMissionId);
            mappingVertexPoint.setId(mMappingVertexPointEntityDao.insertOrReplace(mappingVertexPointEntity));
        }
    }

    private void saveMappingMission(MappingMissionModel mappingMissionModel) {
        if (mappingMissionModel != null) {
            long missionId = mMappingMissionEntityDao.insertOrReplace(mappingMissionModel.toEntity());
            List<MappingVertexPoint> mappingVertexPointList = mappingMissionModel.getVertexList();
            // As with waypoints, all stored vertices of this mission are deleted and the current
            // ones are re-inserted with new ids.
            removeUnusedVertexList(missionId, mappingVertexPointList);
            if (CollectionUtil.isNotEmpty(mappingVertexPointList)) {
                for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {
                    // For every mission type except angled flight, each vertex takes the mission
                    // height before being saved. Example: mission height 80 gives every stored
                    // vertex height 80, while angled-flight vertices keep their own heights.
                    if (mappingMissionModel.getMissionType() != MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        mappingVertexPoint.setHeight(mappingMissionModel.getHeight());
                    }
                    saveMappingVertexPoint(mappingVertexPoint, missionId);
                }
            }
            mappingMissionModel.setId(missionId);
        }
    }

    /**
     * Camera actions are tied to their waypoint through PointId. This is a different table from
     * the coordinates, which also use a PointId column.
     */
    private void saveCameraActionItem(Long waypointId, CameraActionItem cameraActionItem) {
        if (cameraActionItem != null) {
            CameraActionItemEntity cameraActionItemEntity = cameraActionItem.toEntity();
            cameraActionItemEntity.setPointId(waypointId);
            cameraActionItem.setId(mCameraActionItemEntityDao.insertOrReplace(cameraActionItemEntity));
        }
    }

    /**
     * The child mission is saved before the base mission entity is built, so its new id is already
     * on the model. When both children are set, only the waypoint mission is saved.
     */
    private void saveBaseMission(BaseMissionModel baseMissionModel, Long taskId) {
        if (baseMissionModel != null) {
            if (baseMissionModel.getWaypointMission() != null) {
                saveWaypointMission(baseMissionModel.getWaypointMission());
            } else if (baseMissionModel.getMappingMission() != null) {
                saveMappingMission(baseMissionModel.getMappingMission());
            }
            BaseMissionEntity baseMissionEntity = baseMissionModel.toEntity();
            // TaskId ties the base mission to its task. removeUnusedTaskList relies on it to find
            // this row on a later save.
            baseMissionEntity.setTaskId(taskId);

            long baseMissionId = mBaseMissionEntityDao.insertOrReplace(baseMissionEntity);
            baseMissionModel.setId(baseMissionId);
        }
    }

    /**
     * Null-safe variant used inside saveTask. It writes the generated id back so the task entity
     * built afterwards sees it.
     */
    private void saveSimpleTaskInfoModel(SummaryTaskInfo summaryTaskInfo) {
        if (summaryTaskInfo != null) {
            long id = mTaskInfoEntityDao.insertOrReplace(summaryTaskInfo.toEntity());
            summaryTaskInfo.setId(id);
        }
    }

    /**
     * 移除未被使用的被任务列表
     */
    private void removeUnusedTaskList(Long taskId, List<BaseMissionModel> currentBaseMissionList) {
        // Example: stored base missions 4, 5 and 6 for this task, and a model holding 4 and 6. Row
        // 5 is deleted with its child mission, and 4 and 6 remain for the save loop.
        List<Long> idList = CollectionUtil.transform(currentBaseMissionList, BaseMissionModel::getId);

        List<BaseMissionEntity> baseMissionEntityList = mBaseMissionEntityDao
                .queryBuilder()
                .where(BaseMissionEntityDao.Properties.TaskId.eq(taskId))
                .list();
        for (int i = 0; i < baseMissionEntityList.size(); i++) {
            BaseMissionEntity baseMissionEntity = baseMissionEntityList.get(i);
            if (!idList.contains(baseMissionEntity.getId())) {
                // 移除航点任务
                if (baseMissionEntity.getWaypointMission() != null) {
                    // The stored child mission is turned into a model so the same recursive remove
                    // helpers delete its waypoints and camera actions, or its vertices.
                    removeWaypointMissionModel(baseMissionEntity.getWaypointMission().toModel());
                }
                // 移除测绘任务
                else if (baseMissionEntity.getMappingMission() != null) {
                    removeMappingMissionModel(baseMissionEntity.getMappingMission().toModel());
                }

                // 删除基础任务
                mBaseMissionEntityDao.delete(baseMissionEntity);
            }
        }
    }

    /**
     * Deletes every waypoint stored under this mission id, regardless of the given list, then
     * clears the list's ids so each waypoint is re-inserted. Expects a non-null list, which the
     * final loop iterates.
     */
    private void removeUnusedWaypointList(Long waypointMissionId, List<WaypointModel> waypointList) {
        CollectionUtil.transform(waypointList, WaypointModel::getId);
        List<WaypointEntity> waypointEntityList = mWaypointEntityDao.queryBuilder()
                .where(WaypointEntityDao.Properties.WaypointMissionId.eq(waypointMissionId)).list();
        for (int i = 0; i < waypointEntityList.size(); i++) {
            WaypointEntity waypointEntity = waypointEntityList.get(i);
            // An empty keep list deletes every camera action of this waypoint before the waypoint
            // row itself is removed.
            removeUnusedCameraActionItemList(waypointEntity.getId(), new ArrayList<>());
            mWaypointEntityDao.delete(waypointEntity);
        }

        // 重新设置ID
        for (WaypointModel waypointModel : waypointList) {
            waypointModel.setId(null);
        }

    }

    /**
     * Deletes every vertex stored under this mapping mission and then clears the ids of the given
     * vertices. Expects a non-null list.
     */
    private void removeUnusedVertexList(Long mappingMissionId, List<MappingVertexPoint> mappingVertexPointList) {
        CollectionUtil.transform(mappingVertexPointList, MappingVertexPoint::getId);

        List<MappingVertexPointEntity> mappingVertexPointEntityList = mMappingVertexPointEntityDao
                .queryBuilder()
                .where(MappingVertexPointEntityDao.Properties.MappingMissionId.eq(mappingMissionId)).list();
        for (int i = 0; i < mappingVertexPointEntityList.size(); i++) {
            MappingVertexPointEntity mappingVertexPointEntity = mappingVertexPointEntityList.get(i);
             mMappingVertexPointEntityDao.delete(mappingVertexPointEntity);
        }

        // 重新设置ID
        for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {
            mappingVertexPoint.setId(null);
        }
    }

    /**
     * Deletes every action stored for this waypoint id and clears the ids on the given list, which
     * must be non-null.
     */
    private void removeUnusedCameraActionItemList(Long waypointId, List<CameraActionItem> cameraActionItemList) {
        CollectionUtil.transform(cameraActionItemList, CameraActionItem::getId);
        List<CameraActionItemEntity> cameraActionItemEntityList = mCameraActionItemEntityDao.queryBuilder()
                .where(CameraActionItemEntityDao.Properties.PointId.eq(waypointId)).list();
        for (int i = 0; i < cameraActionItemEntityList.size(); i++) {
            CameraActionItemEntity cameraActionItemEntity = cameraActionItemEntityList.get(i);
                mCameraActionItemEntityDao.delete(cameraActionItemEntity);
        }

        // 重新设置ID
        for (CameraActionItem cameraActionItem : cameraActionItemList) {
            cameraActionItem.setId(null);
        }
    }

    /**
     * 移除任务
     */
    public Completable removeTask(final Long taskId) {
        // The lookup runs on the caller's thread when removeTask is called, not at subscription.
        // An unknown id yields an already completed Completable that deletes nothing.
        TaskEntity taskEntity = mTaskEntityDao.queryBuilder().where(TaskEntityDao.Properties.Id.eq(taskId)).unique();
        if (taskEntity == null) {
            return Completable.complete();
        } else {
            return Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter emitter) throws Exception {
                    // Removes the task's rows only. Unlike removeTaskByInfoId, no snapshot or
                    // mission file is deleted here.
                    removeTaskModel(taskEntity.toModel());
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io());
        }
    }

    /**
     * 根据任务信息ID移除任务
     */
    public Completable removeTaskByInfoId(final Long taskInfoId) {
        // Both lookups in this method run on the caller's thread. When no task row exists but the
        // info row does, that info row is deleted right here, before any subscription.
        TaskEntity taskEntity = mTaskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskInfoId.eq(taskInfoId)).unique();
        IxtetoLog.debug_i("tag_c", "removeTaskByInfoId taskEntity=" + taskEntity);
        if (taskEntity == null) {
            TaskInfoEntity taskInfoEntity = mTaskInfoEntityDao.queryBuilder().where(TaskInfoEntityDao.Properties.Id.eq(taskInfoId)).unique();
            IxtetoLog.debug_i("tag_c", "removeTaskByInfoId taskInfoEntity=" + taskInfoEntity);
            if (taskInfoEntity != null) {
                mTaskInfoEntityDao.delete(taskInfoEntity.toModel().toEntity());
            }
            return Completable.complete();
        } else {
            return Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter emitter) throws Exception {
                    removeTaskModel(taskEntity.toModel());
                    // The snapshot path is read from the stored info row before the mission file,
                    // which is named after the task, is deleted.
                    MapSnapshotUtil.deleteSnapShotFile(taskEntity.getTaskInfo().getMapScreenshotPath());
                    // 文件删除
                    FileUtils.deleteMissionFile(taskEntity.toModel().getSummaryTaskInfo().getName());
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io());
        }
    }

    public Completable removeTaskListByInfoIdList(List<Long> taskInfoIdList) {
        // An empty or null id list completes at once. Like removeTaskByInfoId, the queries below
        // run on the caller's thread.
        if (CollectionUtil.isEmpty(taskInfoIdList)) {
            return Completable.complete();
        }
        List<TaskModel> taskModelList = getTaskModelListByTaskInfoIdList(taskInfoIdList);
        IxtetoLog.debug_i("tag_c", "removeTaskListByInfoIdList taskModelList.size=" + taskModelList.size());
        if (CollectionUtil.isEmpty(taskModelList)) {
            // No task rows matched, so any info rows with these ids are deleted immediately on the
            // caller's thread.
            List<SummaryTaskInfo> summaryTaskInfoList = getSummaryTaskInfoListByTaskInfoIdList(taskInfoIdList);
            IxtetoLog.debug_i("tag_c", "removeTaskListByInfoIdList summaryTaskInfoList.size=" + summaryTaskInfoList.size());
            if (!CollectionUtil.isEmpty(summaryTaskInfoList)) {
                for (SummaryTaskInfo summaryTaskInfo : summaryTaskInfoList) {
                    mTaskInfoEntityDao.delete(summaryTaskInfo.toEntity());
                }
            }

            return Completable.complete();
        } else {
            return Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter emitter) throws Exception {
                    for (TaskModel taskModel : taskModelList) {
                        // Each task's rows are removed before its snapshot and mission files are
                        // deleted.
                        removeTaskModel(taskModel);
                        MapSnapshotUtil.deleteSnapShotFile(taskModel.getSummaryTaskInfo().getMapScreenshotPath());
                        // 文件删除
                        FileUtils.deleteMissionFile(taskModel.getSummaryTaskInfo().getName());
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io());
        }

    }

    public Completable removeSimpleTaskInfo(final Long taskInfoId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Deletes only the info row, by primary key. Task rows that point to it are not
                // touched.
                mTaskInfoEntityDao.deleteByKey(taskInfoId);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable removeSimpleTaskInfoList(final List<Long> simpleTaskInfoIdList) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // All keys are deleted in one transaction.
                mTaskInfoEntityDao.deleteByKeyInTx(simpleTaskInfoIdList);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    private void removeMappingVertexModel(MappingVertexPoint mappingVertexPoint) {
        if (mappingVertexPoint != null) {
            mMappingVertexPointEntityDao.delete(mappingVertexPoint.toEntity());
        }
    }

    private void removeCoordinate3DModel(Coordinate3D coordinate3D) {
        if (coordinate3D != null) {
           mCoordinate3DEntityDao.delete(coordinate3D.toEntity());
        }
    }

    private void removeHomePointModel(HomePointModel homePointModel) {
        if (homePointModel != null) {
            mHomePointEntityDao.delete(homePointModel.toEntity());
        }
    }

    /**
     * Camera actions are deleted before the waypoint row that owns them.
     */
    private void removeWaypointModel(WaypointModel waypointModel) {
        if (waypointModel != null) {
            List<CameraActionItem> cameraActionItemList = waypointModel.getMissionActions();
            if (CollectionUtil.isNotEmpty(cameraActionItemList)) {
                for (CameraActionItem cameraActionItem : cameraActionItemList) {
                    removeCameraActionItem(cameraActionItem);
                }

            }
            mWaypointEntityDao.delete(waypointModel.toEntity());
        }
    }

    private void removeCameraActionItem(CameraActionItem cameraActionItem) {
        if (cameraActionItem != null) {
            mCameraActionItemEntityDao.delete(cameraActionItem.toEntity());
        }
    }

    /**
     * Each waypoint and its actions are deleted before the mission row.
     */
    private void removeWaypointMissionModel(WaypointMissionModel waypointMissionModel) {
        if (waypointMissionModel != null) {
            List<WaypointModel> waypointModelList = waypointMissionModel.getWaypointList();
            if (CollectionUtil.isNotEmpty(waypointModelList)) {
                for (WaypointModel waypointModel : waypointModelList) {
                    removeWaypointModel(waypointModel);
                }
            }
            mWaypointMissionEntityDao.delete(waypointMissionModel.toEntity());
        }
    }

    private void removeMappingMissionModel(MappingMissionModel mappingMissionModel) {
        if (mappingMissionModel != null) {
            List<MappingVertexPoint> mappingVertexPointList = mappingMissionModel.getVertexList();
            if (CollectionUtil.isNotEmpty(mappingVertexPointList)) {
                for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {
                    removeMappingVertexModel(mappingVertexPoint);
                }
            }
            mMappingMissionEntityDao.delete(mappingMissionModel.toEntity());
        }
    }

    /**
     * Both children are passed on; each helper ignores a null argument, so a base mission with
     * only one kind of child still works.
     */
    private void removeBaseMissionModel(BaseMissionModel baseMissionModel) {
        if (baseMissionModel != null) {
            removeWaypointMissionModel(baseMissionModel.getWaypointMission());
            removeMappingMissionModel(baseMissionModel.getMappingMission());
            mBaseMissionEntityDao.delete(baseMissionModel.toEntity());
        }
    }

    private void removeSimpleTaskInfoModel(SummaryTaskInfo summaryTaskInfo) {
        if (summaryTaskInfo != null) {
            mTaskInfoEntityDao.delete(summaryTaskInfo.toEntity());
        }
    }

    /**
     * Deletes each base mission subtree, then the home point, the summary info and finally the
     * task row.
     */
    private void removeTaskModel(TaskModel taskModel) {
        if (taskModel != null) {
            List<BaseMissionModel> baseMissionModelList = taskModel.getTaskList();
            if (CollectionUtil.isNotEmpty(baseMissionModelList)) {
                for (BaseMissionModel baseMissionModel : baseMissionModelList) {
                    removeBaseMissionModel(baseMissionModel);
                }
            }
            removeHomePointModel(taskModel.getHomePoint());
            removeSimpleTaskInfoModel(taskModel.getSummaryTaskInfo());
            mTaskEntityDao.delete(taskModel.toEntity());
        }
    }

    public Single<List<SummaryTaskInfo>> searchTaskInfo(final String name) {
        return Single.create(new SingleOnSubscribe<List<SummaryTaskInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<SummaryTaskInfo>> emitter) throws Exception {
                // Substring match on the name, newest update first, then filtered by drone type
                // like getSimpleTaskInfoList.
                List<SummaryTaskInfo> summaryTaskInfoList = ModelUtil.toModels(mTaskInfoEntityDao.queryBuilder()
                        .where(TaskInfoEntityDao.Properties.Name.like("%" + name + "%"))
                        .orderDesc(TaskInfoEntityDao.Properties.UpdateTime)
                        .list());

                List<SummaryTaskInfo> result = new ArrayList<>();
                for (SummaryTaskInfo s:summaryTaskInfoList) {
                    // As in getSimpleTaskInfoList, rows with no drone type are defaulted to EVO
                    // before this comparison.
                    if (s.getDroneType() == null) {
                        s.setDroneType(DroneType.EVO);
                    }
                    if (s.getDroneType() == DroneType.getDroneType(PresenterManager.instance().getProductType())) {
                        result.add(s);
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(result);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 拷贝数据
     */
    public TaskModel copyTask(final TaskModel src, String newName) throws CloneNotSupportedException {
        // Runs synchronously, including the file copy below. The clone's home point, summary info
        // and task list are dereferenced without null checks. Every id in the clone is cleared so
        // that saveTask inserts new rows instead of overwriting the source task.
        TaskModel taskModel = src.clone();
        // 重置 GuId
        taskModel.setGuid(String.valueOf(Math.abs(new Random().nextInt())));
        taskModel.setId(null);
        taskModel.getHomePoint().setId(null);
        if (taskModel.getHomePoint().getForceLandingPoints() != null) {
            for (Coordinate3D point : taskModel.getHomePoint().getForceLandingPoints()) {
                point.setId(null);
            }
        }
        if (taskModel.getDroneLocation() != null) {
            taskModel.getDroneLocation().setId(null);
        }
        SummaryTaskInfo simpleTaskInfoModel = taskModel.getSummaryTaskInfo();
        simpleTaskInfoModel.setId(null);
        simpleTaskInfoModel.setName(newName);
        simpleTaskInfoModel.setCreateTime(System.currentTimeMillis());
        simpleTaskInfoModel.setUpdateTime(System.currentTimeMillis());
        // The path depends on the new name and the update time just set, so it must be computed
        // after both.
        String snapshotPath = MapSnapshotUtil.getSnapshotPath(newName, simpleTaskInfoModel.getUpdateTime());
        // The snapshot file is copied from the source task's stored path to the new one.
        MapSnapshotUtil.copySnapShotFile(src.getSummaryTaskInfo().getMapScreenshotPath(), snapshotPath);
        simpleTaskInfoModel.setMapScreenshotPath(snapshotPath);

        // Base mission, child mission, waypoint, camera action and vertex ids are cleared level by
        // level.
        for (BaseMissionModel baseMissionModel : taskModel.getTaskList()) {
            baseMissionModel.setId(null);
            WaypointMissionModel waypointMissionModel = baseMissionModel.getWaypointMission();
            if (waypointMissionModel != null) {
                waypointMissionModel.setId(null);
                List<WaypointModel> waypointModelList = waypointMissionModel.getWaypointList();
                if (CollectionUtil.isNotEmpty(waypointModelList)) {
                    for (WaypointModel waypointModel : waypointModelList) {
                        waypointModel.setId(null);

                        List<CameraActionItem> cameraActionItemList = waypointModel.getMissionActions();
                        if (CollectionUtil.isNotEmpty(cameraActionItemList)) {
                            for (CameraActionItem cameraActionItem : cameraActionItemList) {
                                cameraActionItem.setId(null);
                            }
                        }
                    }
                }
            }

            MappingMissionModel mappingMissionModel = baseMissionModel.getMappingMission();
            if (mappingMissionModel != null) {
                mappingMissionModel.setId(null);

                List<MappingVertexPoint> mappingVertexPointList = mappingMissionModel.getVertexList();
                if (CollectionUtil.isNotEmpty(mappingVertexPointList)) {
                    for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {
                        mappingVertexPoint.setId(null);
                    }
                }
            }
        }

        if (taskModel.getPoiPoints() != null) {
            for (Coordinate3D point : taskModel.getPoiPoints()) {
                point.setId(null);
            }
        }

        return taskModel;
    }

    /**
     * @return 0不用转换  1转wgs  2转gcj
     */
    private int getRectifyType(TaskModel src) {
        // Returns 0 when the stored map type equals the current one. The pairs (0,2) and (2,0)
        // always give 1 and 2. The pairs (0,1) and (1,0) give 1 and 2 only when the first point
        // lies inside the areas tested by isInsideHK or isInsideAomen, and 0 otherwise. The pairs
        // (1,2) and (2,1) give 1 and 2 only outside those areas. Any other pair gives 0. Example:
        // stored 1, current 2, first point outside gives 1, so forceGcj2wgs is applied.
        int mapType = src.getSummaryTaskInfo().getMapType();
        IxtetoLatLng firstPoint = src.getFirstPoint();
        boolean isGcj02Back = false;
        // saveTask stores this same value, so a task saved and later loaded under an unchanged
        // setting gets 0 and is not converted.
        int surrentType = MapTypeUtils.getRectifyMapType();
        if (firstPoint != null && (MapRectifyUtil.isInsideHK(firstPoint) || MapRectifyUtil.isInsideAomen(firstPoint))) {
            // With no first point, the area test is skipped and the task is treated as outside
            // those areas.
            isGcj02Back = true;
        }

        if (mapType == surrentType) {
            return 0;
        }

        if (mapType == 0 && surrentType == 2) {
            return 1;
        }
        if (mapType == 2 && surrentType == 0) {
            return 2;
        }

        if (mapType == 0 && surrentType == 1) {
            if (isGcj02Back) {
                return 1;
            } else {
                return 0;
            }
        }
        if (mapType == 1 && surrentType == 0) {
            if (isGcj02Back) {
                return 2;
            } else {
                return 0;
            }
        }

        if (mapType == 1 && surrentType == 2) {
            if (isGcj02Back) {
                return 0;
            } else {
                return 1;
            }
        }

        if (mapType == 2 && surrentType == 1) {
            if (isGcj02Back) {
                return 0;
            } else {
                return 2;
            }
        }
        return 0;
    }


    /**
     * 创建任务记录类型的任务，包含一个空的航点任务
     */
    public Single<TaskModel> createTaskRecordModel(ArrayList<TaskRecordInfoBean> lineList, PhotoAspectRatio photoAspectRatio , PhotoFormat photoFormat , CameraProduct product) {
        return Single.create(new SingleOnSubscribe<TaskModel>() {
            @Override
            public void subscribe(SingleEmitter<TaskModel> emitter) {
                // The model is built in memory only and nothing is written. All its ids stay null
                // until it is passed to saveTask.
                TaskModel taskModel = new TaskModel();
                taskModel.getSummaryTaskInfo().setMissionType(MissionType.MISSION_TYPE_MAPPING_TASK_RECORD);

                List<BaseMissionModel> baseMissionModelList = new ArrayList<>();
                BaseMissionModel baseMissionModel = new BaseMissionModel();
                // The single base mission holds a new waypoint mission, so saveBaseMission would
                // store it through the waypoint branch.
                baseMissionModel.setMissionType(0);
                baseMissionModel.setWaypointMission(new WaypointMissionModel());
                baseMissionModelList.add(baseMissionModel);

                for(TaskRecordInfoBean bean : lineList) {

                }

                taskModel.setTaskList(baseMissionModelList);
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(taskModel);
                }
            }
        }).subscribeOn(Schedulers.io());
    }




    /**
     * Returns the model it receives. The getTask methods assign the result back and emit it, so
     * any instance returned here is what subscribers get.
     */
    private TaskModel correctTaskModel(TaskModel taskModel) {
        return taskModel;
    }


}
