/*
 * Stored route settings that become a WaypointMissionModel through toModel, which also pulls the
 * waypoints in. The waypoint list comes from the DaoSession given by __setDaoSession: the first
 * getWaypointList call queries WaypointEntity rows by this id and caches them until
 * resetWaypointList. An entity with no session throws DaoException on delete and on an uncached
 * list read, so toModel needs an attached entity unless the list is already cached.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored waypoint route. Its waypoints are WaypointEntity rows whose waypointMissionId is this
 * row's id, loaded lazily through the attached DaoSession.
 */
public class WaypointMissionEntity implements DBEntity<WaypointMissionModel> {

    private Long id;

    /**
     * Boxed like waylineSpeed and cameraInterval, so null means unset and toModel then leaves the
     * model's own value in place.
     */
    private Float waylineHeight;

    private Float waylineSpeed;

    private DroneHeadingControl droneHeadingControl;

    private CameraActionType cameraActionType;

    private Integer cameraInterval;

    /**
     * Primitive, so it is never null and toModel always copies it, 0 when never set.
     */
    private float gimbalPitch;

    /**
     * Null means not loaded yet, not an empty route.
     */
    private List<WaypointEntity> waypointList;

    /**
     * Transient, so Java serialization skips it and the session must be set again through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient WaypointMissionEntityDao myDao;

    public WaypointMissionEntity(Long id, Float waylineHeight, Float waylineSpeed,
            DroneHeadingControl droneHeadingControl, CameraActionType cameraActionType, Integer cameraInterval,
            float gimbalPitch) {
        this.id = id;
        this.waylineHeight = waylineHeight;
        this.waylineSpeed = waylineSpeed;
        this.droneHeadingControl = droneHeadingControl;
        this.cameraActionType = cameraActionType;
        this.cameraInterval = cameraInterval;
        this.gimbalPitch = gimbalPitch;
    }

    public WaypointMissionEntity() {
    }

    /**
     * Builds a new model on each call; id is copied even when null, and the enums are copied as
     * they are, null included. The second getWaypointList call returns the list cached by the
     * first, and that list goes through ModelUtil.toModels.
     */
    @Override
    public WaypointMissionModel toModel() {
        WaypointMissionModel model = new WaypointMissionModel();
        model.setId(id);
        if (waylineHeight != null) {
            model.setWaylineHeight(waylineHeight);
        }
        if (waylineSpeed != null) {
            model.setWaylineSpeed(waylineSpeed);
        }
        model.setDroneHeadingControl(droneHeadingControl);
        model.setCameraActionType(cameraActionType);
        if (cameraInterval != null) {
            model.setCameraInterval(cameraInterval);
        }
        model.setGimbalPitch(gimbalPitch);
        // Throws DaoException here if the list is not cached and no session is attached.
        if (getWaypointList() != null) {
            model.setWaypointList(ModelUtil.toModels(getWaypointList()));
        }
        return model;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getWaylineHeight() {
        return this.waylineHeight;
    }

    public void setWaylineHeight(Float waylineHeight) {
        this.waylineHeight = waylineHeight;
    }

    public Float getWaylineSpeed() {
        return this.waylineSpeed;
    }

    public void setWaylineSpeed(Float waylineSpeed) {
        this.waylineSpeed = waylineSpeed;
    }

    public DroneHeadingControl getDroneHeadingControl() {
        return this.droneHeadingControl;
    }

    public void setDroneHeadingControl(DroneHeadingControl droneHeadingControl) {
        this.droneHeadingControl = droneHeadingControl;
    }

    public CameraActionType getCameraActionType() {
        return this.cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public Integer getCameraInterval() {
        return this.cameraInterval;
    }

    public void setCameraInterval(Integer cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public float getGimbalPitch() {
        return this.gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WaypointEntity> getWaypointList() {
        // Only an uncached list reaches the database; a list loaded once is returned again until
        // resetWaypointList clears it.
        if (waypointList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WaypointEntityDao targetDao = daoSession.getWaypointEntityDao();
            // Queries outside the lock, so two threads may both query; only the first result
            // stored is kept.
            List<WaypointEntity> waypointListNew = targetDao._queryWaypointMissionEntity_WaypointList(id);
            synchronized (this) {
                // Checked again under the lock so that a list another thread stored meanwhile is
                // not replaced.
                if (waypointList == null) {
                    waypointList = waypointListNew;
                }
            }
        }
        return waypointList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWaypointList() {
        // The next getWaypointList call runs the query again; until then the cached list is
        // returned as it was.
        waypointList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity never attached, or given a null
        // session, cannot delete itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields, detaching the entity.
        myDao = daoSession != null ? daoSession.getWaypointMissionEntityDao() : null;
    }
}
