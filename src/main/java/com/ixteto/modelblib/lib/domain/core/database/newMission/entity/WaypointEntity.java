/*
 * Holds one stored waypoint as a database entity and turns it into a WaypointModel through
 * toModel, which copies the position, height, speed, hover and circle fields, fills in 0 or
 * CLOCKWISE for missing POI and circle values, and converts the attached camera actions with
 * ModelUtil. The camera actions are a lazily loaded list. getMissionActions queries
 * CameraActionItemEntityDao by this entity's id on first use and caches the result until
 * resetMissionActions clears it. That lookup, and delete, refresh and update, all need a
 * DaoSession attached through __setDaoSession first; without one they throw DaoException.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.CameraActionItemEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;
import com.ixteto.sdk.mission.wp.MissionActionType;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 航点Entity实现类
 **/
public class WaypointEntity implements DBEntity<WaypointModel>{
    /**
     * The boxed fields can stay null when the row has no value. toModel passes them on unchanged,
     * except poiIndex and the circle settings.
     */
    private  Long id;

    private Long waypointMissionId;

    private MissionActionType missionActionType;

    private Integer hoverTime;          //航点滞空时间

    private Double latitude;    //航点纬度

    private Double longitude;   //航点经度

    private Float height;       //相对起飞点高度

    private Float altitude;     //绝对地面高度

    private MissionCircleDirection circleDirection;   //航点绕圈的顺逆时针方向

    private Float circleRadius; //航点绕圈半径

    private Integer circleNumbers;       //航点绕圈圈数

    private Float speed;        //速度

    private Float shootDistance;        //拍视频时到目标距离

    private Float shootHorizontalAngle; //拍视频时到目标及飞机间形成的水平夹角

    private Float enterAngle;           //航点绕圈时，飞机与目标点形成的夹角

    private MissionCircleDirection flyDirection;   //航点绕圈时，飞机飞向目标点路线的顺逆时针方向

    private Integer poiIndex;          //POI索引

    /**
     * zoom, turnRadius and heightPriority are primitives, so they are 0 rather than null when
     * never set, and toModel copies them without a null check.
     */
    private int zoom;

    private int turnRadius;

    private int heightPriority;

    /**
     * Cached camera actions for this waypoint, where null means not loaded yet. Only
     * getMissionActions fills it and only resetMissionActions clears it.
     */
    private List<CameraActionItemEntity> missionActions;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WaypointEntityDao myDao;

    /**
     * Takes every stored column but neither the camera action list nor a session. The list stays
     * unloaded and the entity stays detached until __setDaoSession is called.
     */
    public WaypointEntity(Long id, Long waypointMissionId,
                          MissionActionType missionActionType, Integer hoverTime,
                          Double latitude, Double longitude, Float height, Float altitude,
                          MissionCircleDirection circleDirection, Float circleRadius,
                          Integer circleNumbers, Float speed, Float shootDistance,
                          Float shootHorizontalAngle, Float enterAngle,
                          MissionCircleDirection flyDirection, Integer poiIndex, int zoom,
                          int turnRadius, int heightPriority) {
        this.id = id;
        this.waypointMissionId = waypointMissionId;
        this.missionActionType = missionActionType;
        this.hoverTime = hoverTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.altitude = altitude;
        this.circleDirection = circleDirection;
        this.circleRadius = circleRadius;
        this.circleNumbers = circleNumbers;
        this.speed = speed;
        this.shootDistance = shootDistance;
        this.shootHorizontalAngle = shootHorizontalAngle;
        this.enterAngle = enterAngle;
        this.flyDirection = flyDirection;
        this.poiIndex = poiIndex;
        this.zoom = zoom;
        this.turnRadius = turnRadius;
        this.heightPriority = heightPriority;
    }

    /**
     * Leaves all boxed fields null and the int fields 0. toModel still handles the nulls, mapping
     * poiIndex, circleRadius and circleNumbers to 0, but it throws until a session is attached
     * because it has to load the camera actions.
     */
    public WaypointEntity() {
    }

    /**
     * Builds a new model on each call. Example: a row with poiIndex null, circleDirection
     * ANTICLOCKWISE and circleNumbers 3 gives a model with poiIndex 0, ANTICLOCKWISE and 3.
     */
    @Override
    public WaypointModel toModel() {
        WaypointModel waypoint = new WaypointModel();
        waypoint.setId(id);
        waypoint.setAltitude(altitude);
        waypoint.setMissionActionType(missionActionType);
        waypoint.setHoverTime(hoverTime);
        waypoint.setSpeed(speed);
        waypoint.setLatitude(latitude);
        waypoint.setLongitude(longitude);
        waypoint.setHeight(height);
        waypoint.setPoiIndex(poiIndex != null ? poiIndex : 0);
        // Null circle settings, as in rows saved without them, keep the model's defaults.
        waypoint.setCircleDirection(circleDirection != null ? circleDirection : MissionCircleDirection.CLOCKWISE);
        // Example: circleRadius null becomes 0, while a stored 25 passes through as 25.
        waypoint.setCircleRadius(circleRadius != null ? circleRadius : 0);
        waypoint.setCircleNumbers(circleNumbers != null ? circleNumbers : 0);
        waypoint.setZoom(zoom);
        waypoint.setTurnRadius(turnRadius);
        waypoint.setHeightPriority(heightPriority);
        // This may run a database query. On a detached entity whose list is not yet loaded it
        // throws DaoException, which makes toModel throw too.
        List<CameraActionItemEntity> cameraActionItemEntities = getMissionActions();
        // When the list or its conversion is null, setMissionActions is not called and the model
        // keeps its own starting value. ModelUtil.toModels runs once for the check and again for
        // the value passed on.
        if(cameraActionItemEntities!=null && ModelUtil.toModels(cameraActionItemEntities)!=null){
            waypoint.setMissionActions(ModelUtil.toModels(cameraActionItemEntities));
        }
        return waypoint;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWaypointMissionId() {
        return waypointMissionId;
    }

    public void setWaypointMissionId(Long waypointMissionId) {
        this.waypointMissionId = waypointMissionId;
    }

    public MissionActionType getMissionActionType() {
        return missionActionType;
    }

    public void setMissionActionType(MissionActionType missionActionType) {
        this.missionActionType = missionActionType;
    }

    public Integer getHoverTime() {
        return hoverTime;
    }

    public void setHoverTime(Integer hoverTime) {
        this.hoverTime = hoverTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getAltitude() {
        return altitude;
    }

    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public MissionCircleDirection getCircleDirection() {
        return circleDirection;
    }

    public void setCircleDirection(MissionCircleDirection circleDirection) {
        this.circleDirection = circleDirection;
    }

    public Float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(Float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public Integer getCircleNumbers() {
        return circleNumbers;
    }

    public void setCircleNumbers(Integer circleNumbers) {
        this.circleNumbers = circleNumbers;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Float getShootDistance() {
        return shootDistance;
    }

    public void setShootDistance(Float shootDistance) {
        this.shootDistance = shootDistance;
    }

    public Float getShootHorizontalAngle() {
        return shootHorizontalAngle;
    }

    public void setShootHorizontalAngle(Float shootHorizontalAngle) {
        this.shootHorizontalAngle = shootHorizontalAngle;
    }

    public Float getEnterAngle() {
        return enterAngle;
    }

    public void setEnterAngle(Float enterAngle) {
        this.enterAngle = enterAngle;
    }

    public MissionCircleDirection getFlyDirection() {
        return flyDirection;
    }

    public void setFlyDirection(MissionCircleDirection flyDirection) {
        this.flyDirection = flyDirection;
    }

    public Integer getPoiIndex() {
        return poiIndex;
    }

    public void setPoiIndex(Integer poiIndex) {
        this.poiIndex = poiIndex;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CameraActionItemEntity> getMissionActions() {
        // Only the unloaded case touches the session. Once the list is cached it is returned even
        // if the entity has since been detached.
        if (missionActions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CameraActionItemEntityDao targetDao = daoSession.getCameraActionItemEntityDao();
            // The query runs outside the lock, so two threads may both query. The block below
            // stores only the first result, and later callers see that same list.
            List<CameraActionItemEntity> missionActionsNew = targetDao._queryWaypointEntity_MissionActions(id);
            synchronized (this) {
                // Rechecked under the same object lock that resetMissionActions uses, so a list
                // already stored by another thread is not overwritten.
                if (missionActions == null) {
                    missionActions = missionActionsNew;
                }
            }
        }
        return missionActions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMissionActions() {
        // Clearing under the object lock keeps this in step with the store in getMissionActions.
        // The next get repeats the query by id.
        missionActions = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor must be
        // attached before this works.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao becomes null too, so delete, refresh, update and
        // any unloaded getMissionActions then throw.
        myDao = daoSession != null ? daoSession.getWaypointEntityDao() : null;
    }

    public int getTurnRadius() {
        return turnRadius;
    }

    /**
     * Stored and copied to the model as a plain int. The default and limits for turn radius live
     * in MissionConstant and are not applied here.
     */
    public void setTurnRadius(int turnRadius) {
        this.turnRadius = turnRadius;
    }

    public int getHeightPriority() {
        return heightPriority;
    }

    public void setHeightPriority(int heightPriority) {
        this.heightPriority = heightPriority;
    }
}
