/*
 * Editable action of a waypoint that becomes a CameraActionItemEntity through toEntity; every
 * field but selected is stored, compared by equals and hashed. A new item starts with no camera
 * action and the nose following the wayline. clone gives an independent copy for editing.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.CameraActionItemEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.Objects;

/**
 * One action of a waypoint: what the camera does, where the gimbal and the nose point, and for
 * how long or how often.
 */
public class CameraActionItem implements Model<CameraActionItemEntity>, Cloneable {

    /**
     * Boxed, so null until set; equals compares it, so an item and the same item after it gets an
     * id differ.
     */
    private Long id;

    /**
     * Defaults to NONE, so an item never given a type is stored and compared as no action rather
     * than null; the setter still accepts null.
     */
    private CameraActionType cameraActionType = CameraActionType.NONE;

    /**
     * Stored and compared exactly as set; this class enforces no range on it or on cameraRoll and
     * droneYaw.
     */
    private float gimbalPitch;

    private float cameraRoll;

    private float droneYaw;

    /**
     * Defaults to following the wayline rather than null.
     */
    private DroneHeadingControl droneHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;

    /** Seconds between photos (timelapse). */
    private int cameraInterval;

    /** Metres between photos (distance shooting). */
    private float cameraDistance;

    /** How long the action lasts, seconds. */
    private int actionTimeLen;

    /**
     * Stored and compared like the other values; this class gives it no unit or range.
     */
    private int zoom;

    private int hoverTime;

    private int recordTime;

    private int takePhotoTime;

    /** Selected in the editor; not stored. */
    private transient boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public CameraActionType getCameraActionType() {
        return cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public float getCameraRoll() {
        return cameraRoll;
    }

    public void setCameraRoll(float cameraRoll) {
        this.cameraRoll = cameraRoll;
    }

    public float getDroneYaw() {
        return droneYaw;
    }

    public void setDroneYaw(float droneYaw) {
        this.droneYaw = droneYaw;
    }

    public DroneHeadingControl getDroneHeadingControl() {
        return droneHeadingControl;
    }

    public void setDroneHeadingControl(DroneHeadingControl droneHeadingControl) {
        this.droneHeadingControl = droneHeadingControl;
    }

    public int getCameraInterval() {
        return cameraInterval;
    }

    public void setCameraInterval(int cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public float getCameraDistance() {
        return cameraDistance;
    }

    public void setCameraDistance(float cameraDistance) {
        this.cameraDistance = cameraDistance;
    }

    public int getActionTimeLen() {
        return actionTimeLen;
    }

    public void setActionTimeLen(int actionTimeLen) {
        this.actionTimeLen = actionTimeLen;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getHoverTime() {
        return hoverTime;
    }

    public void setHoverTime(int hoverTime) {
        this.hoverTime = hoverTime;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public int getTakePhotoTime() {
        return takePhotoTime;
    }

    public void setTakePhotoTime(int takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }

    /**
     * Not part of equals or hashCode, so selecting an item changes neither; clone does copy it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The owning waypoint is set by whoever stores the row. */
    @Override
    public CameraActionItemEntity toEntity() {
        // Builds a fresh row on each call, copying the id and the twelve other stored values;
        // selected is left out.
        CameraActionItemEntity entity = new CameraActionItemEntity();
        entity.setId(id);
        entity.setCameraActionType(cameraActionType);
        entity.setGimbalPitch(gimbalPitch);
        entity.setCameraRoll(cameraRoll);
        entity.setDroneYaw(droneYaw);
        entity.setDroneHeadingControl(droneHeadingControl);
        entity.setCameraInterval(cameraInterval);
        entity.setCameraDistance(cameraDistance);
        entity.setActionTimeLen(actionTimeLen);
        entity.setZoom(zoom);
        entity.setHoverTime(hoverTime);
        entity.setRecordTime(recordTime);
        entity.setTakePhotoTime(takePhotoTime);
        return entity;
    }

    @Override
    public CameraActionItem clone() {
        try {
            // Object.clone copies each field; all are primitives, enums or a Long, so the copy
            // shares nothing that can change. The class implements Cloneable, so the catch cannot
            // run.
            return (CameraActionItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraActionItem)) {
            return false;
        }
        CameraActionItem that = (CameraActionItem) o;
        // Floats go through Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, matching
        // how the boxed Floats hash.
        return Float.compare(that.gimbalPitch, gimbalPitch) == 0
                && Float.compare(that.cameraRoll, cameraRoll) == 0
                && Float.compare(that.droneYaw, droneYaw) == 0
                && cameraInterval == that.cameraInterval
                && Float.compare(that.cameraDistance, cameraDistance) == 0
                && actionTimeLen == that.actionTimeLen && zoom == that.zoom
                && hoverTime == that.hoverTime && recordTime == that.recordTime
                && takePhotoTime == that.takePhotoTime
                && Objects.equals(id, that.id)
                && cameraActionType == that.cameraActionType
                && droneHeadingControl == that.droneHeadingControl;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, selected excluded.
        return Objects.hash(id, cameraActionType, gimbalPitch, cameraRoll, droneYaw, droneHeadingControl,
                cameraInterval, cameraDistance, actionTimeLen, zoom, hoverTime, recordTime, takePhotoTime);
    }
}
