/*
 * Holds one flight mission plan in memory: its ordered sub-mission list, home point, finish and
 * signal-loss actions, obstacle settings, progress counters and a pause position. toEntity
 * flattens it into a TaskEntity, storing nested objects only by their ids. The mission type held
 * in summaryTaskInfo decides whether getWaypointMission or getMappingMission returns anything, and
 * getTotalPointSize, emptyTask, getFirstPoint and the avoid-point getters all build on that
 * choice. The generated route results prm and obliqueRM are transient; updateMission keeps at most
 * one of them set, and needFileUpload reports whether either is present. clone copies the nested
 * models so a copy can be edited without changing the source.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskEntity;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.ObliqueResultMission;
import com.ixteto.sdk.mission.wp.PathResultMission;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements Model so it can be turned into a TaskEntity, and Cloneable so clone can start from
 * Object's field copy.
 */
public class TaskModel implements Model<TaskEntity>, Cloneable {

    private Long id;
    private String guid;
    /**
     * Starts at -1 from the constructor; it takes part in equals, hashCode and toString but is not
     * written by toEntity.
     */
    private int currentTaskIndex;
    private int currentWaypointIndex;
    /**
     * Ordered sub-missions; the mission-type getters return the first element that has the wanted
     * kind of mission, so list order decides which one is used.
     */
    private List<BaseMissionModel> taskList;

    private HomePointModel homePoint;
    private MissionFinishActionType finishActionType;
    /**
     * Read through getMissionLossAction and written through setLossActionType; the getter and
     * setter names do not match.
     */
    private RemoteControlLostSignalAction mLossAction;

    private boolean enableTopographyFollow;
    private ObstacleType mObstacleMode;
    private int sideObstacleMode;

    private SummaryTaskInfo summaryTaskInfo;
    private List<Coordinate3D> poiPoints;

    private int totalTime;
    private int totalDistance;
    private int totalPhotos;
    private int remainingTime;
    private int remainingDistance;
    private int remainingPhotos;
    /**
     * Starts at -1; hasPause treats any value above 0 as paused, and hasPausePos accepts 0 or more
     * only when a pause coordinate is also set.
     */
    private int pauseIndex;

    /**
     * A latitude and longitude that are both 0 are read by hasPausePos as "no pause position", so
     * a real point at exactly 0,0 cannot be told apart from none.
     */
    private float mPauseLat;
    private float mPauseLon;
    private float mPauseAlt;

    private Coordinate3D droneLocation;

    private boolean isTransformToGD;
    private int photoAspectRatio;
    private int photoFileFormat;
    private boolean isRecordMission;

    private MissionAltitudeType altitudeType;

    /**
     * Generated route results. They are public and transient, so Java serialization skips them,
     * and they are not stored by toEntity; set them through updateMission so the other one is
     * cleared.
     */
    public transient PathResultMission prm;
    public transient ObliqueResultMission obliqueRM;
    /**
     * Saved by toEntity and printed by toString, but left out of equals and hashCode.
     */
    private boolean isKml;

    /**
     * Fills every reference field with a default, so the getters return non-null values until a
     * setter replaces them with null.
     */
    public TaskModel() {
        currentTaskIndex = -1;
        currentWaypointIndex = -1;
        taskList = new ArrayList();
        homePoint = new HomePointModel();
        finishActionType = MissionFinishActionType.GO_HOME;
        mLossAction = RemoteControlLostSignalAction.CONTINUE;
        mObstacleMode = ObstacleType.CLOSE;
        summaryTaskInfo = new SummaryTaskInfo();
        poiPoints = new ArrayList();
        pauseIndex = -1;
        mPauseLat = 0;
        mPauseLon = 0;
        mPauseAlt = 0;
        droneLocation = new Coordinate3D();
        isTransformToGD = false;
        isRecordMission = false;
        isKml = false;
        altitudeType = MissionAltitudeType.RELATIVE;
    }

    /**
     * Clears both route results; after this needFileUpload returns false.
     */
    public void resetMission() {
        prm = null;
        obliqueRM = null;
    }

    /**
     * Clears first so only the newest result stays: after updateMission(prm) and then this call,
     * prm is null and only obliqueRM remains.
     */
    public void updateMission(ObliqueResultMission mission) {
        resetMission();
        this.obliqueRM = mission;
    }

    /**
     * Same reset-then-set order as the oblique overload, so a previous obliqueRM is dropped.
     */
    public void updateMission(PathResultMission mission) {
        resetMission();
        this.prm = mission;
    }

    /**
     * True whenever a route result is held, whichever of the two kinds it is.
     */
    public boolean needFileUpload() {
        return prm != null || obliqueRM != null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getCurrentTaskIndex() {
        return currentTaskIndex;
    }

    public void setCurrentTaskIndex(int currentTaskIndex) {
        this.currentTaskIndex = currentTaskIndex;
    }

    public int getCurrentWaypointIndex() {
        return currentWaypointIndex;
    }

    public void setCurrentWaypointIndex(int currentWaypointIndex) {
        this.currentWaypointIndex = currentWaypointIndex;
    }

    public List<BaseMissionModel> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<BaseMissionModel> taskList) {
        this.taskList = taskList;
    }

    public HomePointModel getHomePoint() {
        return homePoint;
    }

    public void setHomePoint(HomePointModel homePoint) {
        this.homePoint = homePoint;
    }

    public MissionFinishActionType getFinishActionType() {
        return finishActionType;
    }

    public RemoteControlLostSignalAction getMissionLossAction() {
        return mLossAction;
    }

    public void setFinishActionType(MissionFinishActionType finishActionType) {
        this.finishActionType = finishActionType;
    }

    public boolean getEnableTopographyFollow() {
        return enableTopographyFollow;
    }

    public void setEnableTopographyFollow(boolean enableTopographyFollow) {
        this.enableTopographyFollow = enableTopographyFollow;
    }

    public SummaryTaskInfo getSummaryTaskInfo() {
        return summaryTaskInfo;
    }

    public void setSummaryTaskInfo(SummaryTaskInfo summaryTaskInfo) {
        this.summaryTaskInfo = summaryTaskInfo;
    }

    public List<Coordinate3D> getPoiPoints() {
        return poiPoints;
    }

    public void setPoiPoints(List<Coordinate3D> poiPoints) {
        this.poiPoints = poiPoints;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalPhotos() {
        return totalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRemainingDistance() {
        return remainingDistance;
    }

    public void setRemainingDistance(int remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    public int getRemainingPhotos() {
        return remainingPhotos;
    }

    public void setRemainingPhotos(int remainingPhotos) {
        this.remainingPhotos = remainingPhotos;
    }

    /**
     * Example: pauseIndex 3 gives true on the index alone; pauseIndex 0 with lat 0 and lon 0 gives
     * false; pauseIndex 0 with lat 22.5 gives true through hasPausePos.
     */
    public boolean hasPause() {
        return pauseIndex > 0 || hasPausePos();
    }

    /**
     * With pauseIndex -1, the default, this is false even if coordinates were set.
     */
    public boolean hasPausePos() {
        return pauseIndex >= 0 && (mPauseLat != 0 || mPauseLon != 0);
    }

    public int getPauseIndex() {
        return pauseIndex;
    }

    /**
     * Any index of 0 or below also wipes the pause coordinates, so call this before setPauseLat,
     * setPauseLon and setPauseAlt, or those values are lost.
     */
    public void setPauseIndex(int pauseIndex) {
        this.pauseIndex = pauseIndex;
        if (pauseIndex <= 0) {
            mPauseLat = 0;
            mPauseLon = 0;
            mPauseAlt = 0;
        }
    }

    public float getPauseLat() {
        return mPauseLat;
    }

    public void setPauseLat(float pauseLat) {
        this.mPauseLat = pauseLat;
    }

    public float getPauseLon() {
        return mPauseLon;
    }

    public void setPauseLon(float pauseLon) {
        this.mPauseLon = pauseLon;
    }

    public float getPauseAlt() {
        return mPauseAlt;
    }

    public void setPauseAlt(float pauseAlt) {
        this.mPauseAlt = pauseAlt;
    }

    public Coordinate3D getDroneLocation() {
        return droneLocation;
    }

    public void setDroneLocation(Coordinate3D droneLocation) {
        this.droneLocation = droneLocation;
    }

    public int getPhotoAspectRatio() {
        return photoAspectRatio;
    }

    public void setPhotoAspectRatio(int photoAspectRatio) {
        this.photoAspectRatio = photoAspectRatio;
    }

    public int getPhotoFileFormat() {
        return photoFileFormat;
    }

    public void setPhotoFileFormat(int photoFileFormat) {
        this.photoFileFormat = photoFileFormat;
    }

    public boolean isRecordMission() {
        return isRecordMission;
    }

    public void setRecordMission(boolean recordMission) {
        isRecordMission = recordMission;
    }

    public MissionAltitudeType getAltitudeType() {
        return altitudeType;
    }

    public void setAltitudeType(MissionAltitudeType altitudeType) {
        this.altitudeType = altitudeType;
    }

    public boolean isTransformToGD() {
        return isTransformToGD;
    }

    public void setTransformToGD(boolean transformToGD) {
        isTransformToGD = transformToGD;
    }

    public boolean isKml() {
        return isKml;
    }

    public void setKml(boolean kml) {
        isKml = kml;
    }

    public ObstacleType getObstacleMode() {
        return mObstacleMode;
    }

    public void setObstacleMode(ObstacleType obstacleMode) {
        this.mObstacleMode = obstacleMode;
    }

    public int getSideObstacleMode() {
        return sideObstacleMode;
    }

    public void setSideObstacleMode(int mode) {
        this.sideObstacleMode = mode;
    }

    /**
     * Chooses a count by mission kind: the waypoint count when a waypoint mission has points;
     * otherwise, for a mapping mission, the size of the generated route result; otherwise 0.
     * getWaypointMission is called up to three times, and each call scans taskList again.
     */
    public int getTotalPointSize() {
        if (getWaypointMission() != null && CollectionUtil.isNotEmpty(getWaypointMission().getWaypointList())) {
            return getWaypointMission().getWaypointList().size();
        } else if (getMappingMission() != null) {
            // Stays 0 when a mapping mission exists but no route result has been generated yet.
            int size = 0;
            if (prm != null) {
                size = prm.FP_Info_strc.length;
            }
            // Checked after prm, so if both were set the oblique line count would win;
            // updateMission keeps this from happening.
            if (obliqueRM != null) {
                size = obliqueRM.lineSize();
            }
            return size;
        }
        return 0;
    }

    @Override
    public TaskEntity toEntity() {
        TaskEntity entity = new TaskEntity();
        entity.setId(id);

        // A null home point leaves the entity's home point id unset and does not throw.
        if (homePoint != null)
            entity.setHomePointId(homePoint.getId());
        entity.setFinishActionType(finishActionType);
        entity.setEnableTopographyFollow(enableTopographyFollow);
        entity.setControlLostSignalAction(mLossAction);
        entity.setEnableTopographyFollow(enableTopographyFollow);

        entity.setTotalTime(totalTime);
        entity.setTotalDistance(totalDistance);
        entity.setTotalPhotos(totalPhotos);
        entity.setRemainingTime(remainingTime);
        entity.setRemainingDistance(remainingDistance);
        entity.setRemainingPhotos(remainingPhotos);
        entity.setPauseIndex(pauseIndex);

        entity.setPauseLat(mPauseLat);
        entity.setPauseLon(mPauseLon);
        entity.setPauseAlt(mPauseAlt);
        entity.setGuid(guid);
        entity.setPhotoAspectRatio(photoAspectRatio);
        entity.setPhotoFileFormat(photoFileFormat);
        // The boolean is stored as the integer 1 or 0.
        entity.setRecordMission(isRecordMission ? 1 : 0);
        // Stores the enum's numeric value rather than the enum itself.
        entity.setAltitudeType(altitudeType.getValue());
        entity.setIsTransformToGD(isTransformToGD);

        entity.setObstacleAvoidanceMode(mObstacleMode);
        entity.setSideObstacleMode(sideObstacleMode);
        entity.setIsKml(isKml);

        if (droneLocation != null)
            entity.setDroneLocationId(droneLocation.getId());
        if (summaryTaskInfo != null)
            entity.setTaskInfoId(summaryTaskInfo.getId());
        return entity;
    }

    /**
     * Only for the rectangle, polygon and oblique mapping types; it returns the first waypoint of
     * the first sub-mission's waypoint mission. Every other type, including angled flight, gets
     * null.
     */
    public WaypointModel getStartAvoidPoint() {
        if (summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            // An empty or missing task list returns null before get(0) is reached.
            if (CollectionUtil.isEmpty(taskList)) {
                return null;
            }
            WaypointMissionModel model = taskList.get(0).getWaypointMission();
            if (model != null && model.getWaypointList() != null) {
                return model.getWaypointList().get(0);
            }
        }
        return null;
    }

    /**
     * Mirrors getStartAvoidPoint but reads the last sub-mission; it still returns index 0 of that
     * sub-mission's waypoint list.
     */
    public WaypointModel getEndAvoidPoint() {
        if (summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (CollectionUtil.isEmpty(taskList)) {
                return null;
            }
            WaypointMissionModel model = taskList.get(taskList.size() - 1).getWaypointMission();
            if (model != null && model.getWaypointList() != null) {
                return model.getWaypointList().get(0);
            }
        }
        return null;
    }

    /**
     * 获取航点任务
     */
    public WaypointMissionModel getWaypointMission() {
        // Returns a result only for the waypoint and task-record mission types; any other type
        // gets null even if taskList holds a waypoint mission. Among the allowed types it returns
        // the first sub-mission, in list order, whose waypoint mission is not null.
        if (summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT ||
                summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (CollectionUtil.isEmpty(taskList)) {
                return null;
            }
            for (BaseMissionModel model : taskList) {
                if (model.getWaypointMission() != null)
                    return model.getWaypointMission();
            }
        }
        return null;
    }

    /**
     * 获取描绘任务
     */
    public MappingMissionModel getMappingMission() {
        // Accepts four mission types, one more than the avoid-point getters, because angled flight
        // is included. It returns the first sub-mission in taskList with a non-null mapping
        // mission, or null.
        if (summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY
                || summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            if (CollectionUtil.isEmpty(taskList)) {
                return null;
            }
            for (BaseMissionModel model : taskList) {
                if (model.getMappingMission() != null)
                    return model.getMappingMission();
            }
        }
        return null;
    }

    /**
     * 任务为空
     */
    public boolean emptyTask() {
        // Waypoint-style missions count as empty when there is no waypoint mission or its list is
        // empty. Every other type is empty only when getMappingMission finds nothing, so a type
        // outside both groups always reads as empty.
        if (summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT ||
                summaryTaskInfo.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            return getWaypointMission() == null ||
                    CollectionUtil.isEmpty(getWaypointMission().getWaypointList());
        }
        return getMappingMission() == null;
    }

    @Override
    public TaskModel clone() throws CloneNotSupportedException {
        // Object.clone copies every field shallowly, so the copy shares prm, obliqueRM and the
        // poiPoints list with this object. Only the nested objects replaced below get their own
        // copies.
        TaskModel model = (TaskModel) super.clone();
        if (homePoint != null)
            model.setHomePoint(homePoint.clone());
        if (summaryTaskInfo != null)
            model.setSummaryTaskInfo(summaryTaskInfo.clone());
        if (droneLocation != null)
            model.setDroneLocation(droneLocation.clone());

        // A fresh list is always built, even when the source list is null or empty, so the copy
        // never shares taskList and its list is never null.
        List<BaseMissionModel> mList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(this.taskList)) {
            for (BaseMissionModel mModel : this.taskList) {
                mList.add(mModel.clone());
            }
        }
        model.setTaskList(mList);
        return model;
    }

    @Override
    public boolean equals(Object o) {
        // Compares identity, progress, settings and nested models. isKml, the obstacle modes, the
        // pause coordinates and the route results are not compared, so two models differing only
        // in those fields are equal.
        if (this == o) return true;
        if (o instanceof TaskModel) {
            TaskModel model = (TaskModel) o;
            if (this.getCurrentTaskIndex() != model.getCurrentTaskIndex()) {
                return false;
            }
            if (this.getCurrentWaypointIndex() != model.getCurrentWaypointIndex()) {
                return false;
            }
            if (this.getEnableTopographyFollow() != model.getEnableTopographyFollow()) {
                return false;
            }
            if (this.getTotalTime() != model.getTotalTime()) {
                return false;
            }
            if (this.getTotalDistance() != model.getTotalDistance()) {
                return false;
            }
            if (this.getTotalPhotos() != model.getTotalPhotos()) {
                return false;
            }
            if (this.getRemainingTime() != model.getRemainingTime()) {
                return false;
            }
            if (this.getRemainingDistance() != model.getRemainingDistance()) {
                return false;
            }
            if (this.getRemainingPhotos() != model.getRemainingPhotos()) {
                return false;
            }
            if (this.getPauseIndex() != model.getPauseIndex()) {
                return false;
            }
            if (this.isTransformToGD() != model.isTransformToGD()) {
                return false;
            }
            if (this.getPhotoAspectRatio() != model.getPhotoAspectRatio()) {
                return false;
            }
            if (this.getPhotoFileFormat() != model.getPhotoFileFormat()) {
                return false;
            }
            if (this.isRecordMission() != model.isRecordMission()) {
                return false;
            }
            if (this.getAltitudeType() != model.getAltitudeType()) {
                return false;
            }
            // Objects.equals treats two null ids or guids as equal, so unsaved models can still
            // match on their other fields.
            if (!Objects.equals(getId(), model.getId())) {
                return false;
            }
            if (!Objects.equals(getGuid(), model.getGuid())) {
                return false;
            }
            // List equality depends on each BaseMissionModel's own equals and on element order.
            if (!Objects.equals(getTaskList(), model.getTaskList())) {
                return false;
            }
            if (!Objects.equals(getHomePoint(), model.getHomePoint())) {
                return false;
            }
            if (!Objects.equals(getFinishActionType(), model.getFinishActionType())) {
                return false;
            }
            if (!Objects.equals(mLossAction, model.mLossAction)) {
                return false;
            }
            if (!Objects.equals(getSummaryTaskInfo(), model.getSummaryTaskInfo())) {
                return false;
            }
            if (!Objects.equals(getPoiPoints(), model.getPoiPoints())) {
                return false;
            }
            if (!Objects.equals(getDroneLocation(), model.getDroneLocation())) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models give equal hashes; a change
        // to either method's field set must be made in both.
        return Objects.hash(getId(), getGuid(), getCurrentTaskIndex(), getCurrentWaypointIndex(),
                getTaskList(), getHomePoint(), getFinishActionType(), mLossAction, getEnableTopographyFollow(),
                getSummaryTaskInfo(), getPoiPoints(), getTotalTime(), getTotalDistance(), getTotalPhotos(),
                getRemainingTime(), getRemainingDistance(), getRemainingPhotos(), getPauseIndex(), getDroneLocation(),
                isTransformToGD(), getPhotoAspectRatio(), getPhotoFileFormat(), isRecordMission(), getAltitudeType());
    }

    /**
     * Tries the first waypoint of a waypoint mission first, then the first vertex of a mapping
     * mission, and returns null when the mission type matches neither or the chosen list is empty.
     */
    public IxtetoLatLng getFirstPoint() {
        if (getWaypointMission() != null && CollectionUtil.isNotEmpty(getWaypointMission().getWaypointList())) {
            WaypointModel waypointModel = getWaypointMission().getWaypointList().get(0);
            return new IxtetoLatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
        } else if (getMappingMission() != null && CollectionUtil.isNotEmpty(getMappingMission().getVertexList())) {
            MappingVertexPoint firstMappingVertexPoint = getMappingMission().getVertexList().get(0);
            return new IxtetoLatLng(firstMappingVertexPoint.getLatitude(), firstMappingVertexPoint.getLongitude());
        }
        return null;
    }

    /**
     * Setter paired with getMissionLossAction; it writes the field that toEntity stores as the
     * control-lost-signal action.
     */
    public void setLossActionType(RemoteControlLostSignalAction type) {
        this.mLossAction = type;
    }

    @Override
    public String toString() {
        // Omits the pause coordinates, the obstacle modes and the route results, so log output
        // will not show them.
        return "TaskModel{" +
                "id=" + id +
                ", guid='" + guid + '\'' +
                ", currentTaskIndex=" + currentTaskIndex +
                ", currentWaypointIndex=" + currentWaypointIndex +
                ", taskList=" + taskList +
                ", homePoint=" + homePoint +
                ", finishActionType=" + finishActionType +
                ", mLossAction=" + mLossAction +
                ", enableTopographyFollow=" + enableTopographyFollow +
                ", summaryTaskInfo=" + summaryTaskInfo +
                ", poiPoints=" + poiPoints +
                ", totalTime=" + totalTime +
                ", totalDistance=" + totalDistance +
                ", totalPhotos=" + totalPhotos +
                ", remainingTime=" + remainingTime +
                ", remainingDistance=" + remainingDistance +
                ", remainingPhotos=" + remainingPhotos +
                ", pauseIndex=" + pauseIndex +
                ", droneLocation=" + droneLocation +
                ", isTransformToGD=" + isTransformToGD +
                ", photoAspectRatio=" + photoAspectRatio +
                ", photoFileFormat=" + photoFileFormat +
                ", isRecordMission=" + isRecordMission +
                ", isKml=" + isKml +
                ", altitudeType=" + altitudeType +
                '}';
    }
}
