package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaPointEntityDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored no-fly area of a country: a circle (lat, lng, radius) or a polygon whose corners are
 * NoFlyAreaPointEntity rows with pointId equal to this row's id. level, shape, color, height,
 * ceiling and floor are the server's values; reserved is the data version the row came with.
 */
public class NoFlyAreaEntity {

    private Long id;

    private String name;

    private String country;

    private double lat;

    private double lng;

    private int radius;

    private int height;

    private int level;

    private int shape;

    private String color;

    private int ceiling;

    private int floor;

    private int reserved;

    private List<NoFlyAreaPointEntity> polygon_points;

    private transient DaoSession daoSession;

    private transient NoFlyAreaEntityDao myDao;

    public NoFlyAreaEntity(Long id, String name, String country, double lat, double lng, int radius, int height, int level, int shape, String color, int ceiling, int floor, int reserved) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
        this.height = height;
        this.level = level;
        this.shape = shape;
        this.color = color;
        this.ceiling = ceiling;
        this.floor = floor;
        this.reserved = reserved;
    }

    public NoFlyAreaEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getShape() {
        return this.shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCeiling() {
        return this.ceiling;
    }

    public void setCeiling(int ceiling) {
        this.ceiling = ceiling;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getReserved() {
        return this.reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<NoFlyAreaPointEntity> getPolygon_points() {
        if (polygon_points == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NoFlyAreaPointEntityDao targetDao = daoSession.getNoFlyAreaPointEntityDao();
            List<NoFlyAreaPointEntity> polygon_pointsNew = targetDao._queryNoFlyAreaEntity_Polygon_points(id);
            synchronized (this) {
                if (polygon_points == null) {
                    polygon_points = polygon_pointsNew;
                }
            }
        }
        return polygon_points;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolygon_points() {
        polygon_points = null;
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
        myDao = daoSession != null ? daoSession.getNoFlyAreaEntityDao() : null;
    }
}
