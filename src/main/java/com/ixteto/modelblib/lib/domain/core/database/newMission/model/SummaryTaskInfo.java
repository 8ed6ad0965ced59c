/*
 * Carries the list-level description of one task and turns it into a TaskInfoEntity. That covers
 * id, creation and update times, name, screenshot path, estimated flight time, flight count,
 * mission and drone type, and map type. The estimated flight length is transient: it is left out
 * of the entity and out of equals and hashCode, so changing only that value never makes two
 * summaries differ. reset clears every stored field except the mission type, drone type and map
 * type.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskInfoEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.Objects;

/**
 * What the mission list shows of a task: name, times, snapshot, type and estimates.
 */
public class SummaryTaskInfo implements Model<TaskInfoEntity>, Cloneable {

    /**
     * Null until the task has been stored, and part of equality.
     */
    private Long id;

    private long createTime;

    private long updateTime;

    private String name;

    private String mapScreenshotPath;

    /**
     * Boxed so it can be null, meaning no estimate yet. reset puts it back to null, and toEntity
     * passes the null on unchanged.
     */
    private Integer estimateFlyTime;

    /** Planned route length in metres; worked out again on each planning, not stored. */
    private transient int estimateFlyLength;

    /**
     * Starts at 0, and reset restores 0 rather than null; the setter still accepts null.
     */
    private Integer flyTimes = 0;

    private MissionType missionType;

    private DroneType droneType;

    private int mapType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapScreenshotPath() {
        return mapScreenshotPath;
    }

    public void setMapScreenshotPath(String mapScreenshotPath) {
        this.mapScreenshotPath = mapScreenshotPath;
    }

    public Integer getEstimateFlyTime() {
        return estimateFlyTime;
    }

    public void setEstimateFlyTime(Integer estimateFlyTime) {
        this.estimateFlyTime = estimateFlyTime;
    }

    public int getEstimateFlyLength() {
        return estimateFlyLength;
    }

    public void setEstimateFlyLength(int estimateFlyLength) {
        this.estimateFlyLength = estimateFlyLength;
    }

    public Integer getFlyTimes() {
        return flyTimes;
    }

    public void setFlyTimes(Integer flyTimes) {
        this.flyTimes = flyTimes;
    }

    public MissionType getMissionType() {
        return missionType;
    }

    public void setMissionType(MissionType missionType) {
        this.missionType = missionType;
    }

    public DroneType getDroneType() {
        return droneType;
    }

    public void setDroneType(DroneType droneType) {
        this.droneType = droneType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Back to a new, unsaved task's summary; the mission type is kept. */
    public void reset() {
        id = null;
        createTime = 0;
        updateTime = 0;
        name = null;
        mapScreenshotPath = null;
        estimateFlyTime = null;
        estimateFlyLength = 0;
        flyTimes = 0;
    }

    @Override
    public TaskInfoEntity toEntity() {
        // The argument order must match the TaskInfoEntity constructor's parameters.
        // estimateFlyLength is not passed.
        return new TaskInfoEntity(id, createTime, updateTime, name, mapScreenshotPath, estimateFlyTime,
                flyTimes, missionType, droneType, mapType);
    }

    @Override
    public SummaryTaskInfo clone() throws CloneNotSupportedException {
        // A shallow copy is enough because every field is a primitive, a String, a boxed number or
        // an enum constant.
        return (SummaryTaskInfo) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SummaryTaskInfo)) {
            return false;
        }
        SummaryTaskInfo that = (SummaryTaskInfo) o;
        // The enum fields are compared with ==, and the nullable references with Objects.equals,
        // so two nulls count as equal.
        return createTime == that.createTime && updateTime == that.updateTime && mapType == that.mapType
                && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(mapScreenshotPath, that.mapScreenshotPath)
                && Objects.equals(estimateFlyTime, that.estimateFlyTime)
                && Objects.equals(flyTimes, that.flyTimes)
                && missionType == that.missionType && droneType == that.droneType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, createTime, updateTime, name, mapScreenshotPath, estimateFlyTime, flyTimes,
                missionType, droneType, mapType);
    }
}
