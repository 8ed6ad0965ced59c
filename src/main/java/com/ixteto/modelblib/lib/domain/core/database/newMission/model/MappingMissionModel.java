/*
 * Holds the editable settings of one mapping flight mission: camera and gimbal values, overlap
 * rates, speed and height, a parallel tilt-prefixed set of similar values, the polygon vertex list
 * and several integer and float options. Callers fill it through plain getters and setters, then
 * toEntity copies the scalar settings and the id onto a new MappingMissionEntity. clone gives a
 * copy whose vertex points are cloned one by one, while equals, hashCode and toString describe the
 * model by value. No setter checks its argument; each stores it unchanged, so ranges are left to
 * callers.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.MappingMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingScale;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class MappingMissionModel implements Model<MappingMissionEntity>, Cloneable {
    /**
     * Stays null until a caller sets it; equals compares it with Objects.equals, so two models
     * with null ids can still be equal.
     */
    private Long id;
    /**
     * New models start as UNKNOWN rather than null, so the enum comparisons in equals never see a
     * null on a fresh model.
     */
    private CameraType cameraType = CameraType.UNKNOWN;
    /**
     * The defaults on these fields give a new model a usable starting configuration before any
     * setter is called.
     */
    private float groundResolution = 1.3f;
    private float courseRate = 80;

    public float getRelativeHeight() {
        return relativeHeight;
    }

    public void setRelativeHeight(float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public boolean isElevationOptimization() {
        return elevationOptimization;
    }

    public void setElevationOptimization(boolean elevationOptimization) {
        this.elevationOptimization = elevationOptimization;
    }

    //旁向重叠率
    private float sideRate = 70;
    //航线角
    private float courseAngle;
    //建模速度
    private float speed = 5;
    //真实高度
    private float height = 60;
    //相对高度
    private float relativeHeight;
    private float rectAngle;
    /**
     * The tilt counterpart defaults to 60, so a fresh model holds two different pitch values.
     */
    private float gimbalPitch = 90;
    private CameraActionType cameraActionType = CameraActionType.NONE;
    private int cameraInterval = 2;

    public int getFlag_Angexcess() {
        return flag_Angexcess;
    }

    public void setFlag_Angexcess(int flag_Angexcess) {
        this.flag_Angexcess = flag_Angexcess;
    }

    private int flag_Angexcess;
    /**
     * Starts as an empty list, while whiteLatLngList below starts as null, so callers must
     * null-check only the latter on a fresh model.
     */
    private List<MappingVertexPoint> vertexList = new ArrayList<>();
    private MissionType missionType = MissionType.UNKNOWN;
    /**
     * Defaults to the 1:500 constant of MappingScale.
     */
    private MappingScale mappingScale = MappingScale.MAPPING_SCALE_1_500;
    private boolean autoDefineAngle;
    private boolean doubleGrid;//双层航线开关
    private boolean elevationOptimization = true;//地形跟随开关
    private boolean coordinatedTurn = false;//协调转弯
    /**
     * Null until set; equals and hashCode handle a null here through Objects.equals and
     * Objects.hash.
     */
    private List<MappingVertexPoint> whiteLatLngList;
    private float tiltHeight = 60;
    /**
     * The float literal 1.3f is widened to double, so the stored value is about 1.2999999523
     * rather than exactly 1.3.
     */
    private double tiltGroundResolution = 1.3f;
    /**
     * Declared as double while speed is a float, so the two setters take different parameter
     * types.
     */
    private double tiltSpeed = 5;
    private float tiltCourseRate = 80;
    private float tiltSideRate = 70;
    private float tiltGimbalPitch = 60;
    private int takePhotoAngle = 0;//拍照角度
    private int takePhontModel = 0;//拍照模式
    /**
     * These capitalized fields are written by setters whose parameters differ only in letter case.
     */
    private float WidthSide;
    private float WidthHead;
    private float C2A_Extend;
    private float C2B_Extend;
    private int Gimbalmode;
    private int UserFPKIsDef;
    private int UserFlyPathA; //航线头部是否延展
    private int UserEnlargeLIsDef;
    private float UserEnlargeL;
    private int Heading2Route;     //手动边角修型

    public List<List<MappingVertexPoint>> getWhiteLatLngListArray() {
        return whiteLatLngListArray;
    }

    public void setWhiteLatLngListArray(List<List<MappingVertexPoint>> whiteLatLngListArray) {
        this.whiteLatLngListArray = whiteLatLngListArray;
    }

    //双复飞相关参数
    private List<List<MappingVertexPoint>> whiteLatLngListArray = new ArrayList<>();

    /**
     * Field initializers have already run when this body executes, so all defaults above are in
     * place.
     */
    public MappingMissionModel() {
        takePhotoAngle = 0;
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

    public float getGroundResolution() {
        return groundResolution;
    }

    public void setGroundResolution(float groundResolution) {
        this.groundResolution = groundResolution;
    }

    public double getTiltGroundResolution() {
        return tiltGroundResolution;
    }

    public void setTiltGroundResolution(double tiltGroundResolution) {
        this.tiltGroundResolution = tiltGroundResolution;
    }

    public float getCourseRate() {
        return courseRate;
    }

    public void setCourseRate(float courseRate) {
        this.courseRate = courseRate;
    }

    public float getTiltCourseRate() {
        return tiltCourseRate;
    }

    public void setTiltCourseRate(float tiltCourseRate) {
        this.tiltCourseRate = tiltCourseRate;
    }

    public float getSideRate() {
        return sideRate;
    }

    public void setSideRate(float sideRate) {
        this.sideRate = sideRate;
    }

    public float getTiltSideRate() {
        return tiltSideRate;
    }

    public void setTiltSideRate(float tiltSideRate) {
        this.tiltSideRate = tiltSideRate;
    }

    public float getCourseAngle() {
        return courseAngle;
    }

    public void setCourseAngle(float courseAngle) {
        this.courseAngle = courseAngle;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getTiltSpeed() {
        return tiltSpeed;
    }

    public void setTiltSpeed(double tiltSpeed) {
        this.tiltSpeed = tiltSpeed;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getTiltHeight() {
        return tiltHeight;
    }

    public void setTiltHeight(float tiltHeight) {
        this.tiltHeight = tiltHeight;
    }

    /**
     * Returns the live list, not a copy; adding or removing points through it changes this model
     * and also its equals and hashCode results.
     */
    public List<MappingVertexPoint> getVertexList() {
        return vertexList;
    }

    /**
     * Stores the caller's reference, so later edits to the passed list show up in this model;
     * passing null is accepted.
     */
    public void setVertexList(List<MappingVertexPoint> vertexList) {
        this.vertexList = vertexList;
    }

    public MissionType getMissionType() {
        return missionType;
    }

    public void setMissionType(MissionType missionType) {
        this.missionType = missionType;
    }

    public MappingScale getMappingScale() {
        return mappingScale;
    }

    public void setMappingScale(MappingScale mappingScale) {
        this.mappingScale = mappingScale;
    }

    public boolean isAutoDefineAngle() {
        return autoDefineAngle;
    }

    public void setAutoDefineAngle(boolean autoDefineAngle) {
        this.autoDefineAngle = autoDefineAngle;
    }

    public float getRectAngle() {
        return rectAngle;
    }

    public void setRectAngle(float rectAngle) {
        this.rectAngle = rectAngle;
    }

    public List<MappingVertexPoint> getWhiteLatLngList() {
        return whiteLatLngList;
    }

    public void setWhiteLatLngList(List<MappingVertexPoint> whiteLatLngList) {
        this.whiteLatLngList = whiteLatLngList;
    }

    public CameraActionType getCameraActionType() {
        return cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public int getCameraInterval() {
        return cameraInterval;
    }

    public void setCameraInterval(int cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public float getTiltGimbalPitch() {
        return tiltGimbalPitch;
    }

    public void setTiltGimbalPitch(float tiltGimbalPitch) {
        this.tiltGimbalPitch = tiltGimbalPitch;
    }

    public boolean isDoubleGrid() {
        return doubleGrid;
    }

    public void setDoubleGrid(boolean doubleGrid) {
        this.doubleGrid = doubleGrid;
    }

    public boolean isCoordinatedTurn() {
        return coordinatedTurn;
    }

    public void setCoordinatedTurn(boolean coordinatedTurn) {
        this.coordinatedTurn = coordinatedTurn;
    }

    public void setTakePhotoAngle(int takePhotoAngle) {
        this.takePhotoAngle = takePhotoAngle;
    }

    public int getTakePhontModel() {
        return takePhontModel;
    }

    public void setTakePhontModel(int takePhontModel) {
        this.takePhontModel = takePhontModel;
    }

    public int getTakePhotoAngle() {
        return takePhotoAngle;
    }

    public float getWidthSide() {
        return WidthSide;
    }

    /**
     * The field and the parameter differ only in letter case, so the bare name on the left
     * resolves to the field without this.
     */
    public void setWidthSide(float widthSide) {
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

    @Override
    public MappingMissionEntity toEntity() {
        // A new entity is built on each call and the model keeps no reference to it, so later
        // edits to the model do not reach an entity already returned.
        MappingMissionEntity entity = new MappingMissionEntity();
        // The id is passed through as-is, including null for a model that has not been assigned
        // one.
        entity.setId(id);
        entity.setCameraType(cameraType);
        entity.setGroundResolution(groundResolution);
        entity.setCourseRate(courseRate);
        entity.setSideRate(sideRate);
        entity.setCourseAngle(courseAngle);
        entity.setSpeed(speed);
        entity.setHeight(height);
        entity.setRelativeHeight(relativeHeight);
        entity.setMissionType(missionType);
        entity.setAutoDefineAngle(autoDefineAngle);
        entity.setRectAngle(rectAngle);
        entity.setCameraActionType(cameraActionType);
        entity.setCameraInterval(cameraInterval);
        entity.setGimbalPitch(gimbalPitch);
        entity.setDoubleGrid(doubleGrid);
        entity.setElevationOptimization(elevationOptimization);
        entity.setTiltHeight(tiltHeight);
        // tiltSpeed and tiltGroundResolution are passed as doubles, matching their field types.
        entity.setTiltSpeed(tiltSpeed);
        entity.setTiltCourseRate(tiltCourseRate);
        entity.setTiltSideRate(tiltSideRate);
        entity.setTiltGroundResolution(tiltGroundResolution);
        entity.setTiltGimbalPitch(tiltGimbalPitch);
        entity.setTakePhotoAngle(takePhotoAngle);
        entity.setCoordinatedTurn(coordinatedTurn);
        entity.setWidthSide(WidthSide);
        entity.setWidthHead(WidthHead);
        entity.setC2A_Extend(C2A_Extend);
        entity.setC2B_Extend(C2B_Extend);
        entity.setGimbalmode(Gimbalmode);
        entity.setUserFPKIsDef(UserFPKIsDef);
        entity.setUserFlyPathA(UserFlyPathA);
        entity.setUserEnlargeLIsDef(UserEnlargeLIsDef);
        entity.setUserEnlargeL(UserEnlargeL);
        entity.setHeading2Route(Heading2Route);
        return entity;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field by value: primitives and enums become independent, but
        // list fields still point at the original's lists until replaced below.
        MappingMissionModel model = (MappingMissionModel) super.clone();
        // A fresh list is built every time, so the copy holds an empty list even when the
        // original's vertexList is null or empty.
        List<MappingVertexPoint> vertexPoints = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(this.vertexList)) {
            for (MappingVertexPoint positionPoint : this.vertexList) {
                // Each point goes through its own clone rather than the reference being shared, so
                // replacing points in the copy's list leaves the original's list untouched.
                MappingVertexPoint point = positionPoint.clone();
                vertexPoints.add(point);
            }
        }
        // Only vertexList is replaced; whiteLatLngList and whiteLatLngListArray still refer to the
        // same objects as the original, so edits to their contents show in both models.
        model.setVertexList(vertexPoints);
        return model;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first, so comparing a model with itself skips every field comparison.
        if (this == o) return true;
        // instanceof also rejects null, and it accepts subclasses of MappingMissionModel.
        if (!(o instanceof MappingMissionModel)) return false;
        MappingMissionModel that = (MappingMissionModel) o;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart; for
        // example a height of -0.0f compares unequal to 0.0f. Lists are compared with List.equals,
        // element by element in order. Any field added to this chain must also be added to
        // hashCode, which uses the same set of fields.
        return Float.compare(that.getGroundResolution(), getGroundResolution()) == 0 &&
                Float.compare(that.getCourseRate(), getCourseRate()) == 0 &&
                Float.compare(that.getSideRate(), getSideRate()) == 0 &&
                Float.compare(that.getCourseAngle(), getCourseAngle()) == 0 &&
                Float.compare(that.getSpeed(), getSpeed()) == 0 &&
                Float.compare(that.getHeight(), getHeight()) == 0 &&
                Float.compare(that.getRelativeHeight(), getRelativeHeight()) == 0 &&
                Float.compare(that.getRectAngle(), getRectAngle()) == 0 &&
                Float.compare(that.getGimbalPitch(), getGimbalPitch()) == 0 &&
                getCameraInterval() == that.getCameraInterval() &&
                isAutoDefineAngle() == that.isAutoDefineAngle() &&
                isDoubleGrid() == that.isDoubleGrid() &&
                isElevationOptimization() == that.isElevationOptimization() &&
                Objects.equals(getId(), that.getId()) &&
                getCameraType() == that.getCameraType() &&
                getCameraActionType() == that.getCameraActionType() &&
                Objects.equals(getVertexList(), that.getVertexList()) &&
                getMissionType() == that.getMissionType() &&
                getMappingScale() == that.getMappingScale() &&
                getTakePhotoAngle() == that.getTakePhotoAngle() &&
                Objects.equals(getWhiteLatLngList(), that.getWhiteLatLngList());
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal models hash alike. Floats are boxed,
        // and Float.hashCode, like Float.compare, separates 0.0f from -0.0f and treats NaNs alike.
        // Because the hash depends on mutable fields and lists, changing a model stored in a
        // HashSet or used as a HashMap key makes it unreachable there.
        return Objects.hash(getId(), getCameraType(), getGroundResolution(), getCourseRate(), getSideRate(),
                getCourseAngle(), getSpeed(), getHeight(), getRelativeHeight(), getRectAngle(), getGimbalPitch(), getCameraActionType(),
                getCameraInterval(), getVertexList(), getMissionType(), getMappingScale(), isAutoDefineAngle(), isDoubleGrid(),
                isElevationOptimization(), getWhiteLatLngList(), getTakePhotoAngle());
    }

    @Override
    public String toString() {
        // Prints every field, including those that toEntity, equals and hashCode do not read;
        // lists appear through their own toString, and a null list prints as null.
        return "MappingMissionModel{" +
                "id=" + id +
                ", cameraType=" + cameraType +
                ", groundResolution=" + groundResolution +
                ", courseRate=" + courseRate +
                ", sideRate=" + sideRate +
                ", courseAngle=" + courseAngle +
                ", speed=" + speed +
                ", height=" + height +
                ", relativeHeight=" + relativeHeight +
                ", rectAngle=" + rectAngle +
                ", gimbalPitch=" + gimbalPitch +
                ", cameraActionType=" + cameraActionType +
                ", cameraInterval=" + cameraInterval +
                ", vertexList=" + vertexList +
                ", missionType=" + missionType +
                ", mappingScale=" + mappingScale +
                ", autoDefineAngle=" + autoDefineAngle +
                ", doubleGrid=" + doubleGrid +
                ", elevationOptimization=" + elevationOptimization +
                ", coordinatedTurn=" + coordinatedTurn +
                ", whiteLatLngList=" + whiteLatLngList +
                ", tiltHeight=" + tiltHeight +
                ", tiltGroundResolution=" + tiltGroundResolution +
                ", tiltSpeed=" + tiltSpeed +
                ", tiltCourseRate=" + tiltCourseRate +
                ", tiltSideRate=" + tiltSideRate +
                ", tiltGimbalPitch=" + tiltGimbalPitch +
                ", takePhotoAngle=" + takePhotoAngle +
                ", takePhontModel=" + takePhontModel +
                ", WidthSide=" + WidthSide +
                ", WidthHead=" + WidthHead +
                ", C2A_Extend=" + C2A_Extend +
                ", C2B_Extend=" + C2B_Extend +
                ", Gimbalmode=" + Gimbalmode +
                ", UserFPKIsDef=" + UserFPKIsDef +
                ", UserFlyPathA=" + UserFlyPathA +
                ", UserEnlargeLIsDef=" + UserEnlargeLIsDef +
                ", UserEnlargeL=" + UserEnlargeL +
                ", Heading2Route=" + Heading2Route +
                ", flag_Angexcess=" + flag_Angexcess +
                ", whiteLatLngListArray=" + whiteLatLngListArray +
                '}';
    }
}
