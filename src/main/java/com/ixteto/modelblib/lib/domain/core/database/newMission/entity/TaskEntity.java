/*
 * Holds one stored mission row for greenDAO: its settings, progress counters and pause position,
 * plus foreign keys to a home point, a summary record and a drone location, and two lists fetched
 * by this row's id. The relation getters load their target through the attached DaoSession the
 * first time and cache it against the key they used, so later reads skip the query until the key
 * changes. __setDaoSession must run before any getter that still has to load, and before delete,
 * refresh or update; otherwise a DaoException is thrown. toModel reads through those getters to
 * build a TaskModel, turning the int recording flag into a boolean and the int altitude code into
 * an enum.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Implements DBEntity so callers can turn a stored row into a TaskModel through toModel.
 */
public class TaskEntity implements DBEntity<TaskModel> {

    /**
     * Row key; getTaskList and getPoiPoints pass it to their queries, so the contents of both
     * lists follow this value.
     */
    private Long id;

    /**
     * 任务唯一标识符
     */
    private String guid;

    /**
     * 地图任务上GCS位置的ID
     */
    private Long homePointId;

    /**
     * Cached target of homePointId, filled by getHomePoint or setHomePoint; it is reused only
     * while homePoint__resolvedKey equals homePointId.
     */
    private HomePointEntity homePoint;

    private MissionFinishActionType finishActionType;

    /**
     * Boxed Boolean, so it can be null; toModel passes it on unchanged.
     */
    private Boolean enableTopographyFollow;

    /**
     * 失联动作
     */
    private RemoteControlLostSignalAction controlLostSignalAction;

    /**
     * Copied to the model through setObstacleMode, not a field of the same name.
     */
    private ObstacleType obstacleAvoidanceMode;

    /**
     * 任务侧面躲避障碍物, 0x00-不勾选, 0x01-勾选, 0x02-勾选但不起效
     */
    private int sideObstacleMode;

    // ==============================  id to object============================

    private Long taskInfoId;

    /**
     * Cached target of taskInfoId, kept under the same resolved-key rule as homePoint.
     */
    private TaskInfoEntity taskInfo;

    /**
     * 任务的总时间，单位秒
     */
    private int totalTime;

    /**
     * 任务的总距离，单位米
     */
    private int totalDistance;

    /**
     * 任务的总拍照数，单位张
     */
    private int totalPhotos;

    // 剩余的总时间，单位秒
    private int remainingTime;

    // 剩余的总距离，单位米
    private int remainingDistance;

    // 剩余的总拍照数，单位张
    private int remainingPhotos;

    // 暂停时，飞机飞到的航点序列（航点序列编号从1开始）
    private int pauseIndex;

    // 未飞行前，无人机挂载的相机支持的设置, 0x00-4:3, 0x01-16:9, 0x02-不支持
    private int photoAspectRatio;

    // 拍照的文件格式, 0x00-JPEG, 0x01-RAW, 0x02-JPEG+RAW, 0x08-不支持.
    private int photoFileFormat;

    // 是否要记录航点
    private int recordMission;

    // 航点的高度参考类型, 0x01-相对高度, 0x02-绝对高度
    private int altitudeType;

    // 是否属于从KML文件导入的
    private boolean isKml;

    /**
     * Reads the flag set by setIsTransformToGD; it starts false and toModel copies it through
     * setTransformToGD.
     */
    public boolean getIsTransformToGD() {
        return isTransformToGD;
    }

    /**
     * 是否已经转换成GD84
     */
    private boolean isTransformToGD = false;

    /**
     * 关联的多个MISSION ID
     */
    private List<BaseMissionEntity> taskList;

    public void setIsTransformToGD(boolean is) {
        isTransformToGD = is;
    }

    /**
     * Starts with recordMission at 0, which toModel reports as recording off, and isKml false.
     */
    public TaskEntity() {
        recordMission = 0;
        isKml = false;

    }

    /**
     * 失联时，飞机飞到的位置
     */
    private Coordinate3DEntity droneLocation;

    /**
     * Foreign key read by getDroneLocation; setDroneLocation rewrites it from the given entity's
     * id.
     */
    private Long droneLocationId;

    /**
     * 暂停时，无人机的纬度(GPS-WGS84坐标系)
     */
    private float pauseLat;

    /**
     * 暂停时，无人机的经度(GPS-WGS84坐标系)
     */
    private float pauseLon;

    /**
     * 暂停时，无人机的高度(单位米)
     */
    private float pauseAlt;


    /**
     * Null means not yet loaded; getPoiPoints fills it by querying with this task's id, and
     * resetPoiPoints sets it back to null.
     */
    private List<Coordinate3DEntity> poiPoints;

    // 用于懒加载关联实体的会话和已解析的外键
    private transient DaoSession daoSession;

    /**
     * DAO for this entity type, taken from daoSession in __setDaoSession; delete, refresh and
     * update fail while it is null.
     */
    private transient TaskEntityDao myDao;

    /**
     * The homePointId value last loaded or set. If it differs from homePointId, getHomePoint loads
     * again: after setHomePointId(7) replaces 5, the next getHomePoint queries key 7 instead of
     * returning the object cached for 5.
     */
    private transient Long homePoint__resolvedKey;

    private transient Long taskInfo__resolvedKey;

    private transient Long droneLocation__resolvedKey;

    /**
     * Copies columns one by one and converts related rows through their own toModel. Each relation
     * getter it calls may need to query, so a detached entity with nothing cached throws
     * DaoException here. A null related row leaves that model field unset.
     */
    @Override
    public TaskModel toModel() {

        TaskModel taskModel = new TaskModel();

        taskModel.setId(id);
        // The first getTaskList call may query and caches the list, so the later getTaskList calls
        // on this line and the next reuse the same list.
        if (getTaskList() != null && ModelUtil.toModels(getTaskList()) != null) {
            taskModel.setTaskList(ModelUtil.toModels(getTaskList()));
        }

        if (getHomePoint() != null) {
            taskModel.setHomePoint(getHomePoint().toModel());
        }

        taskModel.setFinishActionType(finishActionType);
        taskModel.setEnableTopographyFollow(enableTopographyFollow);
        taskModel.setTotalTime(totalTime);
        taskModel.setLossActionType(controlLostSignalAction);
        taskModel.setTotalDistance(totalDistance);
        taskModel.setTotalPhotos(totalPhotos);
        taskModel.setRemainingTime(remainingTime);
        taskModel.setRemainingDistance(remainingDistance);
        taskModel.setRemainingPhotos(remainingPhotos);
        taskModel.setPauseIndex(pauseIndex);
        taskModel.setPauseLat(pauseLat);
        taskModel.setPauseLon(pauseLon);
        taskModel.setPauseAlt(pauseAlt);
        taskModel.setGuid(guid);
        taskModel.setPhotoAspectRatio(photoAspectRatio);
        taskModel.setPhotoFileFormat(photoFileFormat);
        // Only 1 counts as true; 0, 2 or any other stored value all map to false.
        taskModel.setRecordMission(recordMission == 1 ? true : false);
        // The stored int becomes an enum through MissionAltitudeType.find; what it returns for an
        // undocumented code is up to that enum.
        taskModel.setAltitudeType(MissionAltitudeType.find(altitudeType));
        taskModel.setTransformToGD(isTransformToGD);
        taskModel.setKml(isKml);
        taskModel.setObstacleMode(obstacleAvoidanceMode);
        taskModel.setSideObstacleMode(sideObstacleMode);

        // Loads the summary row through taskInfoId on first use.
        if (getTaskInfo() != null) {
            taskModel.setSummaryTaskInfo(getTaskInfo().toModel());
        }

        if (getDroneLocation() != null) {
            taskModel.setDroneLocation(getDroneLocation().toModel());
        }

        // Same pattern as the task list: getPoiPoints may query once, and the later calls reuse
        // the cached list.
        if (getPoiPoints() != null && ModelUtil.toModels(getPoiPoints()) != null) {
            taskModel.setPoiPoints(ModelUtil.toModels(getPoiPoints()));
        }

        return taskModel;
    }

    /**
     * Takes every stored column in order. It sets no relation object, list or resolved key, so
     * each relation getter queries on its first call once a session is attached.
     */
    public TaskEntity(Long id, String guid, Long homePointId, MissionFinishActionType finishActionType,
            RemoteControlLostSignalAction controlLostSignalAction, ObstacleType obstacleAvoidanceMode, int sideObstacleMode,
            Boolean enableTopographyFollow, Long taskInfoId, int totalTime, int totalDistance, int totalPhotos, int remainingTime,
            int remainingDistance, int remainingPhotos, int pauseIndex, boolean isTransformToGD, int photoAspectRatio, int photoFileFormat,
            int recordMission, int altitudeType, boolean isKml, Long droneLocationId, float pauseLat, float pauseLon, float pauseAlt) {
        this.id = id;
        this.guid = guid;
        this.homePointId = homePointId;
        this.finishActionType = finishActionType;
        this.controlLostSignalAction = controlLostSignalAction;
        this.obstacleAvoidanceMode = obstacleAvoidanceMode;
        this.sideObstacleMode = sideObstacleMode;
        this.enableTopographyFollow = enableTopographyFollow;
        this.taskInfoId = taskInfoId;
        this.totalTime = totalTime;
        this.totalDistance = totalDistance;
        this.totalPhotos = totalPhotos;
        this.remainingTime = remainingTime;
        this.remainingDistance = remainingDistance;
        this.remainingPhotos = remainingPhotos;
        this.pauseIndex = pauseIndex;
        this.isTransformToGD = isTransformToGD;
        this.photoAspectRatio = photoAspectRatio;
        this.photoFileFormat = photoFileFormat;
        this.recordMission = recordMission;
        this.altitudeType = altitudeType;
        this.isKml = isKml;
        this.droneLocationId = droneLocationId;
        this.pauseLat = pauseLat;
        this.pauseLon = pauseLon;
        this.pauseAlt = pauseAlt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getHomePointId() {
        return this.homePointId;
    }

    /**
     * Changing the key does not clear homePoint; getHomePoint sees the mismatch with
     * homePoint__resolvedKey and reloads.
     */
    public void setHomePointId(Long homePointId) {
        this.homePointId = homePointId;
    }

    public MissionFinishActionType getFinishActionType() {
        return this.finishActionType;
    }

    public void setFinishActionType(MissionFinishActionType finishActionType) {
        this.finishActionType = finishActionType;
    }

    public Boolean getEnableTopographyFollow() {
        return this.enableTopographyFollow;
    }

    public void setEnableTopographyFollow(Boolean enableTopographyFollow) {
        this.enableTopographyFollow = enableTopographyFollow;
    }

    public Long getTaskInfoId() {
        return this.taskInfoId;
    }

    /**
     * As with setHomePointId, the cached taskInfo is replaced only on the next getTaskInfo.
     */
    public void setTaskInfoId(Long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalPhotos() {
        return this.totalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public int getRemainingTime() {
        return this.remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRemainingDistance() {
        return this.remainingDistance;
    }

    public void setRemainingDistance(int remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    public ObstacleType getObstacleAvoidanceMode() {
        return this.obstacleAvoidanceMode;
    }

    public void setObstacleAvoidanceMode(ObstacleType obstacleAvoidanceMode) {
        this.obstacleAvoidanceMode = obstacleAvoidanceMode;
    }

    public int getSideObstacleMode() {
        return this.sideObstacleMode;
    }

    public void setSideObstacleMode(int sideObstacleMode) {
        this.sideObstacleMode = sideObstacleMode;
    }

    public int getRemainingPhotos() {
        return this.remainingPhotos;
    }

    public void setRemainingPhotos(int remainingPhotos) {
        this.remainingPhotos = remainingPhotos;
    }

    public int getPauseIndex() {
        return this.pauseIndex;
    }

    public void setPauseIndex(int pauseIndex) {
        this.pauseIndex = pauseIndex;
    }

    public float getPauseLat() {
        return this.pauseLat;
    }

    public void setPauseLat(float pauseLat) {
        this.pauseLat = pauseLat;
    }

    public float getPauseLon() {
        return this.pauseLon;
    }

    public void setPauseLon(float pauseLon) {
        this.pauseLon = pauseLon;
    }

    public float getPauseAlt() {
        return this.pauseAlt;
    }

    public void setPauseAlt(float pauseAlt) {
        this.pauseAlt = pauseAlt;
    }

    public Long getDroneLocationId() {
        return this.droneLocationId;
    }

    /**
     * As with setHomePointId, the cached droneLocation is replaced only on the next
     * getDroneLocation.
     */
    public void setDroneLocationId(Long droneLocationId) {
        this.droneLocationId = droneLocationId;
    }

    public int getPhotoAspectRatio() {
        return this.photoAspectRatio;
    }

    public void setPhotoAspectRatio(int photoAspectRatio) {
        this.photoAspectRatio = photoAspectRatio;
    }

    public int getPhotoFileFormat() {
        return this.photoFileFormat;
    }

    public void setPhotoFileFormat(int photoFileFormat) {
        this.photoFileFormat = photoFileFormat;
    }

    public int getRecordMission() {
        return this.recordMission;
    }

    public void setRecordMission(int recordMission) {
        this.recordMission = recordMission;
    }

    public int getAltitudeType() {
        return this.altitudeType;
    }

    public void setAltitudeType(int altitudeType) {
        this.altitudeType = altitudeType;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public HomePointEntity getHomePoint() {
        Long __key = this.homePointId;
        // Loads when nothing has been resolved yet or the key has changed. A null key stores a
        // null resolved key, so every call queries again while homePointId stays null.
        if (homePoint__resolvedKey == null || !homePoint__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Only reached when a load is needed; a cached, matching object is returned even
            // without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, and only the two field writes are synchronized, so
            // the cached object and its key always change together.
            HomePointEntity homePointNew = daoSession.getHomePointEntityDao().load(__key);
            synchronized (this) {
                homePoint = homePointNew;
                homePoint__resolvedKey = __key;
            }
        }
        return homePoint;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setHomePoint(HomePointEntity homePoint) {
        synchronized (this) {
            this.homePoint = homePoint;
            // Keeps the foreign key and resolved key in step with the given object, so the next
            // getHomePoint returns it with no query; null clears both.
            homePointId = homePoint == null ? null : homePoint.getId();
            homePoint__resolvedKey = homePointId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TaskInfoEntity getTaskInfo() {
        Long __key = this.taskInfoId;
        // Same load-and-cache rule as getHomePoint, keyed by taskInfoId.
        if (taskInfo__resolvedKey == null || !taskInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaskInfoEntity taskInfoNew = daoSession.getTaskInfoEntityDao().load(__key);
            synchronized (this) {
                taskInfo = taskInfoNew;
                taskInfo__resolvedKey = __key;
            }
        }
        return taskInfo;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setTaskInfo(TaskInfoEntity taskInfo) {
        synchronized (this) {
            this.taskInfo = taskInfo;
            // Same bookkeeping as setHomePoint, so getTaskInfo returns this object without
            // querying.
            taskInfoId = taskInfo == null ? null : taskInfo.getId();
            taskInfo__resolvedKey = taskInfoId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Coordinate3DEntity getDroneLocation() {
        Long __key = this.droneLocationId;
        // Same load-and-cache rule as getHomePoint, keyed by droneLocationId.
        if (droneLocation__resolvedKey == null || !droneLocation__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Coordinate3DEntity droneLocationNew = daoSession.getCoordinate3DEntityDao().load(__key);
            synchronized (this) {
                droneLocation = droneLocationNew;
                droneLocation__resolvedKey = __key;
            }
        }
        return droneLocation;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDroneLocation(Coordinate3DEntity droneLocation) {
        synchronized (this) {
            this.droneLocation = droneLocation;
            // Same bookkeeping as setHomePoint for the drone location.
            droneLocationId = droneLocation == null ? null : droneLocation.getId();
            droneLocation__resolvedKey = droneLocationId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BaseMissionEntity> getTaskList() {
        // Null means not loaded. Any non-null result stays cached until resetTaskList, so edits
        // made elsewhere are not seen before a reset.
        if (taskList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BaseMissionEntity> taskListNew = daoSession.getBaseMissionEntityDao()._queryTaskEntity_TaskList(id);
            synchronized (this) {
                // Checked again under the lock so that if another thread filled the list first,
                // its list is kept and this thread's result is dropped.
                if (taskList == null) {
                    taskList = taskListNew;
                }
            }
        }
        return taskList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTaskList() {
        taskList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Coordinate3DEntity> getPoiPoints() {
        if (poiPoints == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy, double-checked load as getTaskList, keyed by this task's id.
            List<Coordinate3DEntity> poiPointsNew = daoSession.getCoordinate3DEntityDao()._queryTaskEntity_PoiPoints(id);
            synchronized (this) {
                if (poiPoints == null) {
                    poiPoints = poiPointsNew;
                }
            }
        }
        return poiPoints;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPoiPoints() {
        poiPoints = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that never got a session fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's columns through the DAO and needs the same attached session as
        // delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null, and delete, refresh, update
        // and any getter that still has to load will then throw. Relations already cached stay
        // readable.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaskEntityDao() : null;
    }

    public RemoteControlLostSignalAction getControlLostSignalAction() {
        return controlLostSignalAction;
    }

    public void setControlLostSignalAction(RemoteControlLostSignalAction controlLostSignalAction) {
        this.controlLostSignalAction = controlLostSignalAction;
    }

    public boolean getIsKml() {
        return isKml;
    }

    public void setIsKml(boolean is) {
        isKml = is;
    }
}
