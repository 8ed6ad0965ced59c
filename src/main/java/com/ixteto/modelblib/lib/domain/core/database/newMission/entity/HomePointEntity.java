package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.Coordinate3DEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.HomePointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.HomePointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored home point of a task. Its forced-landing points are Coordinate3DEntity rows whose
 * pointId is this row's id, loaded lazily through the attached DaoSession.
 */
public class HomePointEntity implements DBEntity<HomePointModel> {

    private Long id;

    private double latitude;

    private double longitude;

    private List<Coordinate3DEntity> forceLandingPoints;

    private transient DaoSession daoSession;

    private transient HomePointEntityDao myDao;

    public HomePointEntity(Long id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public HomePointEntity() {
    }

    @Override
    public HomePointModel toModel() {
        HomePointModel model = new HomePointModel();
        model.setId(id);
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        if (getForceLandingPoints() != null) {
            model.setForceLandingPoints(ModelUtil.toModels(getForceLandingPoints()));
        }
        return model;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Coordinate3DEntity> getForceLandingPoints() {
        if (forceLandingPoints == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Coordinate3DEntityDao targetDao = daoSession.getCoordinate3DEntityDao();
            List<Coordinate3DEntity> forceLandingPointsNew = targetDao._queryHomePointEntity_ForceLandingPoints(id);
            synchronized (this) {
                if (forceLandingPoints == null) {
                    forceLandingPoints = forceLandingPointsNew;
                }
            }
        }
        return forceLandingPoints;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetForceLandingPoints() {
        forceLandingPoints = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomePointEntityDao() : null;
    }
}
