/*
 * Holds one stored mission row of a task and turns it into a BaseMissionModel. Two foreign keys,
 * waypointMissionId and mappingMissionId, each back a to-one relation. Each relation is loaded
 * through the DaoSession and cached together with the key it was loaded for. The session must be
 * set through __setDaoSession before toModel, either relation getter or delete is called;
 * otherwise they throw DaoException. Setting a related entity directly updates its key and its
 * cache at once, so no reload follows.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.BaseMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;

import org.greenrobot.greendao.DaoException;

/**
 * Stored part of a task (taskId): it points to either a waypoint route or a mapping mission,
 * both loaded lazily through the attached DaoSession.
 */
public class BaseMissionEntity implements DBEntity<BaseMissionModel> {

    private Long id;

    private Long taskId;

    /**
     * Stored as a plain int, so unlike the ids it is never null and defaults to 0.
     */
    private int missionType;

    private Long waypointMissionId;

    private WaypointMissionEntity waypointMission;

    private Long mappingMissionId;

    private MappingMissionEntity mappingMission;

    /**
     * Marked transient, so Java serialization skips it; a deserialized instance is detached until
     * __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    private transient BaseMissionEntityDao myDao;

    /**
     * The key that the cached waypointMission was loaded for; a mismatch with waypointMissionId
     * triggers a reload.
     */
    private transient Long waypointMission__resolvedKey;

    private transient Long mappingMission__resolvedKey;

    public BaseMissionEntity(Long id, Long taskId, int missionType, Long waypointMissionId,
            Long mappingMissionId) {
        this.id = id;
        this.taskId = taskId;
        this.missionType = missionType;
        this.waypointMissionId = waypointMissionId;
        this.mappingMissionId = mappingMissionId;
    }

    public BaseMissionEntity() {
    }

    @Override
    public BaseMissionModel toModel() {
        // Copies only id, missionType and the converted related missions; taskId and the two
        // foreign keys are not passed to the model.
        BaseMissionModel model = new BaseMissionModel();
        model.setId(id);
        model.setMissionType(missionType);
        // The first getter call loads and caches the entity, and the second call reuses it, unless
        // the key is null, in which case it loads again.
        if (getWaypointMission() != null) {
            model.setWaypointMission(getWaypointMission().toModel());
        }
        if (getMappingMission() != null) {
            model.setMappingMission(getMappingMission().toModel());
        }
        return model;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getMissionType() {
        return this.missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public Long getWaypointMissionId() {
        return this.waypointMissionId;
    }

    public void setWaypointMissionId(Long waypointMissionId) {
        this.waypointMissionId = waypointMissionId;
    }

    public Long getMappingMissionId() {
        return this.mappingMissionId;
    }

    public void setMappingMissionId(Long mappingMissionId) {
        this.mappingMissionId = mappingMissionId;
    }

    /** To-one relationship, resolved on first access. */
    public WaypointMissionEntity getWaypointMission() {
        // Reloads when nothing is cached yet or the key has changed. With resolvedKey 3, a call
        // after setWaypointMissionId(5) loads id 5. A null key is stored as the resolved key, so
        // every later call loads again.
        Long __key = this.waypointMissionId;
        if (waypointMission__resolvedKey == null || !waypointMission__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WaypointMissionEntityDao targetDao = daoSession.getWaypointMissionEntityDao();
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // cached entity and its key always change together.
            WaypointMissionEntity waypointMissionNew = targetDao.load(__key);
            synchronized (this) {
                waypointMission = waypointMissionNew;
                waypointMission__resolvedKey = __key;
            }
        }
        return waypointMission;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setWaypointMission(WaypointMissionEntity waypointMission) {
        synchronized (this) {
            this.waypointMission = waypointMission;
            // Takes the key from the given entity and marks it resolved, so the next getter call
            // returns this object without a database load. Passing null clears both.
            waypointMissionId = waypointMission == null ? null : waypointMission.getId();
            waypointMission__resolvedKey = waypointMissionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MappingMissionEntity getMappingMission() {
        Long __key = this.mappingMissionId;
        // Same caching rule as getWaypointMission, applied to the mapping mission key.
        if (mappingMission__resolvedKey == null || !mappingMission__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MappingMissionEntityDao targetDao = daoSession.getMappingMissionEntityDao();
            MappingMissionEntity mappingMissionNew = targetDao.load(__key);
            synchronized (this) {
                mappingMission = mappingMissionNew;
                mappingMission__resolvedKey = __key;
            }
        }
        return mappingMission;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMappingMission(MappingMissionEntity mappingMission) {
        synchronized (this) {
            this.mappingMission = mappingMission;
            mappingMissionId = mappingMission == null ? null : mappingMission.getId();
            mappingMission__resolvedKey = mappingMissionId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Needs the DAO set by __setDaoSession; a detached entity throws instead of deleting.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears the DAO used by delete.
        myDao = daoSession != null ? daoSession.getBaseMissionEntityDao() : null;
    }
}
