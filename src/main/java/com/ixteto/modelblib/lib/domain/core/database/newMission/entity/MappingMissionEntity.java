/*
 * Stores the settings of a mapping mission as a greenDAO entity and turns them into a
 * MappingMissionModel. The DAO layer fills the fields through the long constructor or the setters.
 * __setDaoSession then attaches the entity, so that getVertexList can lazily query the mission's
 * vertex point entities and delete, refresh and update can hand the entity to its DAO. toModel
 * copies the scalar settings and, through getVertexList, converts the vertex entities with
 * ModelUtil. Calling it therefore needs either an attached session or a vertex list set
 * beforehand.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoSession;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingScale;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.util.ModelUtil;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Settings that may be absent are boxed (Float, Integer) and can be null. The rest are primitives,
 * which default to 0 or false when the no-argument constructor or a row leaves them unset.
 */
public class MappingMissionEntity implements DBEntity<MappingMissionModel> {
    /**
     * Both DAO fields are transient, so Java serialization skips them. They stay null on a
     * detached entity, and then the lazy loader and the DAO-forwarding methods throw DaoException.
     */
    private transient DaoSession daoSession;
    private transient MappingMissionEntityDao myDao;
    private Long id;
    private CameraType cameraType;
    private MissionType missionType;
    private Float groundResolution;
    private Float courseRate;
    private Float sideRate;
    private Float courseAngle;
    private Float speed;
    private Float height;
    private Float relativeHeight;
    private Float rectAngle;
    private float gimbalPitch;
    private CameraActionType cameraActionType;
    private Integer cameraInterval;
    private MappingScale mappingScale;
    private float mappingRotateAngle;
    private boolean autoDefineAngle;
    private boolean doubleGrid;
    private boolean elevationOptimization;
    private float tiltHeight;
    private double tiltGroundResolution;
    private double tiltSpeed;
    private float tiltCourseRate;
    private float tiltSideRate;
    private float tiltGimbalPitch;
    private int takePhotoAngle;
    private boolean coordinatedTurn;
    private float WidthSide;
    private float WidthHead;
    private float C2A_Extend;
    private float C2B_Extend;
    private int Gimbalmode;
    private int UserFPKIsDef;
    private int UserFlyPathA;
    private int UserEnlargeLIsDef;
    private float UserEnlargeL;
    private int Heading2Route;
    /**
     * Lazily filled cache of the vertex entities. Null means not loaded yet or reset, not an empty
     * list, and neither constructor sets it.
     */
    private List<MappingVertexPointEntity> vertexList;


    /**
     * Copies every argument into its field by position. posSide, posHead, gbmode, fpkisdef, flyA,
     * lisdef, leng and head2route fill WidthSide, WidthHead, Gimbalmode, UserFPKIsDef,
     * UserFlyPathA, UserEnlargeLIsDef, UserEnlargeL and Heading2Route in that order. Many
     * neighbouring arguments share a type, so a swapped argument still compiles. The session, DAO
     * and vertex list stay null until attached or set.
     */
    public MappingMissionEntity(Long id, CameraType cameraType, MissionType missionType, Float groundResolution, Float courseRate, Float sideRate,
                                Float courseAngle, Float speed, Float height, Float relativeHeight, Float rectAngle, float gimbalPitch, CameraActionType cameraActionType,
                                Integer cameraInterval, MappingScale mappingScale,float mappingRotateAngle, boolean autoDefineAngle, boolean doubleGrid, boolean elevationOptimization,
                                float tiltHeight, double tiltGroundResolution, double tiltSpeed, float tiltCourseRate, float tiltSideRate, float tiltGimbalPitch, int takePhotoAngle, boolean coordinatedTurn,
                                float posSide,float posHead,float C2A_Extend,float C2B_Extend,
                                int gbmode,int fpkisdef,int flyA,int lisdef,float leng,int head2route) {
        this.id = id;
        this.cameraType = cameraType;
        this.missionType = missionType;
        this.groundResolution = groundResolution;
        this.courseRate = courseRate;
        this.sideRate = sideRate;
        this.courseAngle = courseAngle;
        this.speed = speed;
        this.height = height;
        this.relativeHeight = relativeHeight;
        this.rectAngle = rectAngle;
        this.gimbalPitch=gimbalPitch;
        this.cameraActionType = cameraActionType;
        this.cameraInterval = cameraInterval;
        this.mappingScale = mappingScale;
        this.mappingRotateAngle=mappingRotateAngle;
        this.autoDefineAngle = autoDefineAngle;
        this.doubleGrid = doubleGrid;
        this.elevationOptimization = elevationOptimization;
        this.tiltHeight = tiltHeight;
        this.tiltGroundResolution = tiltGroundResolution;
        this.tiltSpeed = tiltSpeed;
        this.tiltCourseRate = tiltCourseRate;
        this.tiltSideRate = tiltSideRate;
        this.tiltGimbalPitch = tiltGimbalPitch;
        this.takePhotoAngle = takePhotoAngle;
        this.coordinatedTurn = coordinatedTurn;
        this.WidthSide=posSide;
        this.WidthHead=posHead;
        this.C2A_Extend=C2A_Extend;
        this.C2B_Extend=C2B_Extend;
        this.Gimbalmode=gbmode;
        this.UserFPKIsDef=fpkisdef;
        this.UserFlyPathA=flyA;
        this.UserEnlargeLIsDef=lisdef;
        this.UserEnlargeL=leng;
        this.Heading2Route=head2route;
    }

    public Float getRelativeHeight() {
        return relativeHeight;
    }

    public void setRelativeHeight(Float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }



    public boolean isElevationOptimization() {
        return elevationOptimization;
    }

    public void setElevationOptimization(boolean elevationOptimization) {
        this.elevationOptimization = elevationOptimization;
    }

    /**
     * Leaves boxed fields null and primitives at 0 or false. toModel replaces a null rectAngle and
     * skips a null relativeHeight, but passes the other boxed values on as they are.
     */
    public MappingMissionEntity() {
    }


    @Override
    public MappingMissionModel toModel() {
        MappingMissionModel mappingMissionModel = new MappingMissionModel();
        mappingMissionModel.setId(id);
        mappingMissionModel.setCameraType(cameraType);
        mappingMissionModel.setGroundResolution(groundResolution);
        mappingMissionModel.setCourseRate(courseRate);
        mappingMissionModel.setSideRate(sideRate);
        mappingMissionModel.setCourseAngle(courseAngle);
        mappingMissionModel.setSpeed(speed);
        mappingMissionModel.setHeight(height);
        mappingMissionModel.setMissionType(missionType);
        mappingMissionModel.setAutoDefineAngle(autoDefineAngle);
        // The conditional unboxes to float, so a null rect angle becomes 0. For example, an entity
        // from the no-argument constructor yields a model rect angle of 0 instead of failing on
        // unboxing.
        mappingMissionModel.setRectAngle(rectAngle != null ? rectAngle : 0);
        mappingMissionModel.setCameraActionType(cameraActionType);
        mappingMissionModel.setCameraInterval(cameraInterval);
        mappingMissionModel.setGimbalPitch(gimbalPitch);
        mappingMissionModel.setDoubleGrid(doubleGrid);
        mappingMissionModel.setElevationOptimization(elevationOptimization);

        mappingMissionModel.setTiltHeight(tiltHeight);
        mappingMissionModel.setTiltGroundResolution(tiltGroundResolution);
        mappingMissionModel.setTiltSpeed(tiltSpeed);
        mappingMissionModel.setTiltCourseRate(tiltCourseRate);
        mappingMissionModel.setTiltSideRate(tiltSideRate);
        mappingMissionModel.setTiltGimbalPitch(tiltGimbalPitch);
        mappingMissionModel.setTakePhotoAngle(takePhotoAngle);
        mappingMissionModel.setCoordinatedTurn(coordinatedTurn);
        // Set only when present, so a null relative height leaves whatever value the new model
        // starts with.
        if(relativeHeight!=null) {
            mappingMissionModel.setRelativeHeight(relativeHeight);
        }
        mappingMissionModel.setWidthSide(WidthSide);
        mappingMissionModel.setWidthHead(WidthHead);
        mappingMissionModel.setC2A_Extend(C2A_Extend);
        mappingMissionModel.setC2B_Extend(C2B_Extend);
        mappingMissionModel.setGimbalmode(Gimbalmode);
        mappingMissionModel.setUserFPKIsDef(UserFPKIsDef);
        mappingMissionModel.setUserFlyPathA(UserFlyPathA);
        mappingMissionModel.setUserEnlargeLIsDef(UserEnlargeLIsDef);
        mappingMissionModel.setUserEnlargeL(UserEnlargeL);
        mappingMissionModel.setHeading2Route(Heading2Route);
        // Goes through the lazy getter. On a detached entity whose list was never set this throws
        // DaoException, and on an attached one it may run a database query.
        List<MappingVertexPointEntity> vertexPointEntities = getVertexList();
        // A null list leaves the model's vertex list unset.
        if (vertexPointEntities != null) {
            List<MappingVertexPoint> points = ModelUtil.toModels(vertexPointEntities);
            if (points != null) {
                mappingMissionModel.setVertexList(ModelUtil.toModels(getVertexList()));
            }
        }
        return mappingMissionModel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public MissionType getMissionType() {
        return missionType;
    }

    public void setMissionType(MissionType missionType) {
        this.missionType = missionType;
    }

    public Float getGroundResolution() {
        return groundResolution;
    }

    public void setGroundResolution(Float groundResolution) {
        this.groundResolution = groundResolution;
    }

    public Float getCourseRate() {
        return courseRate;
    }

    public void setCourseRate(Float courseRate) {
        this.courseRate = courseRate;
    }

    public Float getSideRate() {
        return sideRate;
    }

    public void setSideRate(Float sideRate) {
        this.sideRate = sideRate;
    }

    public Float getCourseAngle() {
        return courseAngle;
    }

    public void setCourseAngle(Float courseAngle) {
        this.courseAngle = courseAngle;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getRectAngle() {
        return rectAngle;
    }

    public void setRectAngle(Float rectAngle) {
        this.rectAngle = rectAngle;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public CameraActionType getCameraActionType() {
        return cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public Integer getCameraInterval() {
        return cameraInterval;
    }

    public void setCameraInterval(Integer cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public MappingScale getMappingScale() {
        return mappingScale;
    }

    public void setMappingScale(MappingScale mappingScale) {
        this.mappingScale = mappingScale;
    }

    public float getMappingRotateAngle() {
        return mappingRotateAngle;
    }

    public void setMappingRotateAngle(float mappingRotateAngle) {
        this.mappingRotateAngle = mappingRotateAngle;
    }

    /**
     * getAutoDefineAngle and isAutoDefineAngle read the same field. The same is true of the get/is
     * pairs for doubleGrid, elevationOptimization and coordinatedTurn.
     */
    public boolean getAutoDefineAngle() {
        return autoDefineAngle;
    }

    public void setAutoDefineAngle(boolean autoDefineAngle) {
        this.autoDefineAngle = autoDefineAngle;
    }

    public boolean getDoubleGrid() {
        return doubleGrid;
    }

    public void setDoubleGrid(boolean doubleGrid) {
        this.doubleGrid = doubleGrid;
    }

    public float getTiltHeight() {
        return tiltHeight;
    }

    public void setTiltHeight(float tiltHeight) {
        this.tiltHeight = tiltHeight;
    }

    public double getTiltGroundResolution() {
        return tiltGroundResolution;
    }

    public void setTiltGroundResolution(double tiltGroundResolution) {
        this.tiltGroundResolution = tiltGroundResolution;
    }

    public double getTiltSpeed() {
        return tiltSpeed;
    }

    public void setTiltSpeed(double tiltSpeed) {
        this.tiltSpeed = tiltSpeed;
    }

    public float getTiltCourseRate() {
        return tiltCourseRate;
    }

    public void setTiltCourseRate(float tiltCourseRate) {
        this.tiltCourseRate = tiltCourseRate;
    }

    public float getTiltSideRate() {
        return tiltSideRate;
    }

    public void setTiltSideRate(float tiltSideRate) {
        this.tiltSideRate = tiltSideRate;
    }

    public float getTiltGimbalPitch() {
        return tiltGimbalPitch;
    }

    public void setTiltGimbalPitch(float tiltGimbalPitch) {
        this.tiltGimbalPitch = tiltGimbalPitch;
    }

    public int getTakePhotoAngle() {
        return takePhotoAngle;
    }

    public void setTakePhotoAngle(int takePhotoAngle) {
        this.takePhotoAngle = takePhotoAngle;
    }

    public boolean isCoordinatedTurn() {
        return coordinatedTurn;
    }

    public void setCoordinatedTurn(boolean coordinatedTurn) {
        this.coordinatedTurn = coordinatedTurn;
    }

    /**
     * A list given here fills the cache, so getVertexList returns it without querying, even on a
     * detached entity. Passing null makes the next get query again.
     */
    public void setVertexList(List<MappingVertexPointEntity> vertexList) {
        this.vertexList = vertexList;
    }
    public boolean isAutoDefineAngle() {
        return autoDefineAngle;
    }

    public boolean isDoubleGrid() {
        return doubleGrid;
    }

    public float getWidthSide() {
        return WidthSide;
    }

    public void setWidthSide(float widthSide) {
        // The parameter differs from the capitalised field only by case, so the bare name assigns
        // the field. The setters down to setHeading2Route work the same way.
        WidthSide = widthSide;
    }

    public float getWidthHead() {
        return WidthHead;
    }

    public void setWidthHead(float widthHead) {
        WidthHead = widthHead;
    }

    public float getC2A_Extend() {
        return C2A_Extend;
    }

    public void setC2A_Extend(float c2A_Extend) {
        C2A_Extend = c2A_Extend;
    }

    public float getC2B_Extend() {
        return C2B_Extend;
    }

    public void setC2B_Extend(float c2B_Extend) {
        C2B_Extend = c2B_Extend;
    }

    public int getGimbalmode() {
        return Gimbalmode;
    }

    public void setGimbalmode(int gimbalmode) {
        Gimbalmode = gimbalmode;
    }

    public int getUserFPKIsDef() {
        return UserFPKIsDef;
    }

    public void setUserFPKIsDef(int userFPKIsDef) {
        UserFPKIsDef = userFPKIsDef;
    }

    public int getUserFlyPathA() {
        return UserFlyPathA;
    }

    public void setUserFlyPathA(int userFlyPathA) {
        UserFlyPathA = userFlyPathA;
    }

    public int getUserEnlargeLIsDef() {
        return UserEnlargeLIsDef;
    }

    public void setUserEnlargeLIsDef(int userEnlargeLIsDef) {
        UserEnlargeLIsDef = userEnlargeLIsDef;
    }

    public float getUserEnlargeL() {
        return UserEnlargeL;
    }

    public void setUserEnlargeL(float userEnlargeL) {
        UserEnlargeL = userEnlargeL;
    }

    public int getHeading2Route() {
        return Heading2Route;
    }

    public void setHeading2Route(int heading2Route) {
        Heading2Route = heading2Route;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Sets only the session and leaves myDao as it was, unlike __setDaoSession, which sets both.
     * After this call alone, getVertexList can load while delete, refresh and update still throw
     * if myDao is null.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public MappingMissionEntityDao getMyDao() {
        return myDao;
    }

    public void setMyDao(MappingMissionEntityDao myDao) {
        this.myDao = myDao;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<MappingVertexPointEntity> getVertexList() {
        // Once a list is cached no further query runs, so later database changes are not seen
        // until resetVertexList or setVertexList(null).
        if (vertexList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query uses this entity's id and runs outside the lock, so two threads can both
            // query at once.
            List<MappingVertexPointEntity> vertexListNew = daoSession.getMappingVertexPointEntityDao()
                    ._queryMappingMissionEntity_VertexList(id);
            // The re-check under the lock keeps a list that another thread stored first instead of
            // replacing it. The method then returns whatever is cached.
            synchronized (this) {
                if (vertexList == null) {
                    vertexList = vertexListNew;
                }
            }
        }
        return vertexList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetVertexList() {
        // Synchronized on the same monitor as the store in getVertexList, so a reset cannot fall
        // between that block's check and its assignment.
        vertexList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by setMyDao or __setDaoSession, so calling this on an entity that was
        // built by hand but never attached fails here.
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
        // A refresh reloads this instance's fields through the DAO. The cached vertexList is a
        // separate field that only resetVertexList clears.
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
        // Same attachment precondition as delete and refresh: without myDao nothing is written.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Attaches this entity to the given session and its DAO, or detaches it when null. */
    public void __setDaoSession(DaoSession daoSession) {
        // Setting both fields together keeps getVertexList and the DAO-forwarding methods in
        // agreement about whether the entity is attached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMappingMissionEntityDao() : null;
    }

    public boolean getElevationOptimization() {
        return elevationOptimization;
    }

    public boolean getCoordinatedTurn() {
        return coordinatedTurn;
    }
}
