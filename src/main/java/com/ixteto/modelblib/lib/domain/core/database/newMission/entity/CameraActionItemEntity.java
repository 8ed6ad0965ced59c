/*
 * Holds the stored settings of one camera action for a waypoint and converts them into a
 * CameraActionItem model through toModel. The action type and heading control are kept as enum
 * objects alongside plain numeric settings. Each field has a plain getter and setter with no
 * checks. pointId ties the row to its owner but is not carried into the model.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

/**
 * Stored action of a waypoint; pointId is the waypoint row's id.
 */
public class CameraActionItemEntity implements DBEntity<CameraActionItem> {

    private Long id;

    private Long pointId;

    private CameraActionType cameraActionType;

    private float gimbalPitch;

    private float cameraRoll;

    private float droneYaw;

    private DroneHeadingControl droneHeadingControl;

    private int cameraInterval;

    private float cameraDistance;

    private int actionTimeLen;

    private int zoom;

    private int hoverTime;

    private int recordTime;

    private int takePhotoTime;

    /**
     * Takes every field in declaration order and assigns each one directly, without checks or
     * conversion.
     */
    public CameraActionItemEntity(Long id, Long pointId, CameraActionType cameraActionType, float gimbalPitch,
            float cameraRoll, float droneYaw, DroneHeadingControl droneHeadingControl, int cameraInterval,
            float cameraDistance, int actionTimeLen, int zoom, int hoverTime, int recordTime, int takePhotoTime) {
        this.id = id;
        this.pointId = pointId;
        this.cameraActionType = cameraActionType;
        this.gimbalPitch = gimbalPitch;
        this.cameraRoll = cameraRoll;
        this.droneYaw = droneYaw;
        this.droneHeadingControl = droneHeadingControl;
        this.cameraInterval = cameraInterval;
        this.cameraDistance = cameraDistance;
        this.actionTimeLen = actionTimeLen;
        this.zoom = zoom;
        this.hoverTime = hoverTime;
        this.recordTime = recordTime;
        this.takePhotoTime = takePhotoTime;
    }

    /**
     * Leaves the id, pointId and both enums null and every numeric setting at 0.
     */
    public CameraActionItemEntity() {
    }

    @Override
    public CameraActionItem toModel() {
        // Copies every field except pointId into a new model. The two enum values are passed
        // unchanged, so a null type stays null in the model.
        CameraActionItem item = new CameraActionItem();
        item.setId(id);
        item.setCameraActionType(cameraActionType);
        item.setGimbalPitch(gimbalPitch);
        item.setCameraRoll(cameraRoll);
        item.setDroneYaw(droneYaw);
        item.setDroneHeadingControl(droneHeadingControl);
        item.setCameraInterval(cameraInterval);
        item.setCameraDistance(cameraDistance);
        item.setActionTimeLen(actionTimeLen);
        item.setZoom(zoom);
        item.setHoverTime(hoverTime);
        item.setRecordTime(recordTime);
        item.setTakePhotoTime(takePhotoTime);
        return item;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPointId() {
        return this.pointId;
    }

    /**
     * Changing pointId only affects the stored link to the owning row; toModel ignores it.
     */
    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

    public CameraActionType getCameraActionType() {
        return this.cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public float getGimbalPitch() {
        return this.gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public float getCameraRoll() {
        return this.cameraRoll;
    }

    public void setCameraRoll(float cameraRoll) {
        this.cameraRoll = cameraRoll;
    }

    public float getDroneYaw() {
        return this.droneYaw;
    }

    public void setDroneYaw(float droneYaw) {
        this.droneYaw = droneYaw;
    }

    public DroneHeadingControl getDroneHeadingControl() {
        return this.droneHeadingControl;
    }

    public void setDroneHeadingControl(DroneHeadingControl droneHeadingControl) {
        this.droneHeadingControl = droneHeadingControl;
    }

    public int getCameraInterval() {
        return this.cameraInterval;
    }

    public void setCameraInterval(int cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public float getCameraDistance() {
        return this.cameraDistance;
    }

    public void setCameraDistance(float cameraDistance) {
        this.cameraDistance = cameraDistance;
    }

    public int getActionTimeLen() {
        return this.actionTimeLen;
    }

    public void setActionTimeLen(int actionTimeLen) {
        this.actionTimeLen = actionTimeLen;
    }

    public int getZoom() {
        return this.zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getHoverTime() {
        return this.hoverTime;
    }

    public void setHoverTime(int hoverTime) {
        this.hoverTime = hoverTime;
    }

    public int getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public int getTakePhotoTime() {
        return this.takePhotoTime;
    }

    public void setTakePhotoTime(int takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }
}
