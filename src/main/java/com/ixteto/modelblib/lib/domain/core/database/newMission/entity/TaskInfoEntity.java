/*
 * Stores the summary record a task points to through its taskInfoId: name, create and update
 * times, screenshot path, fly-time figures, mission and drone types and a map type. Unlike the
 * task row, it holds no session and no relations, so toModel works on any instance, attached or
 * not, and copies each field straight into a SummaryTaskInfo.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.sdk.mission.wp.enums.MissionType;

/**
 * Implements DBEntity so TaskEntity.toModel can attach the result as the task's summary info.
 */
public class TaskInfoEntity implements DBEntity<SummaryTaskInfo> {

    private Long id;

    /**
     * Boxed Long, so it may be null; toModel copies it without checking.
     */
    private Long createTime;

    private Long updateTime;

    private String name;

    private String mapScreenshotPath;

    /**
     * Boxed Integer, like flyTimes, so null is possible and passes to the model unchanged.
     */
    private Integer estimateFlyTime;

    private Integer flyTimes;

    private MissionType missionType;

    private DroneType droneType;

    /**
     * Primitive int, so it is 0 unless the full constructor or setMapType gives it another value.
     */
    private int mapType;

    /**
     * Takes every stored column; the boxed arguments may be null and are kept as given.
     */
    public TaskInfoEntity(Long id, Long createTime, Long updateTime, String name,
            String mapScreenshotPath, Integer estimateFlyTime, Integer flyTimes,
            MissionType missionType, DroneType droneType, int mapType) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.name = name;
        this.mapScreenshotPath = mapScreenshotPath;
        this.estimateFlyTime = estimateFlyTime;
        this.flyTimes = flyTimes;
        this.missionType = missionType;
        this.droneType = droneType;
        this.mapType = mapType;
    }


    /**
     * Leaves every reference field null and mapType at 0; values are then filled through the
     * setters.
     */
    public TaskInfoEntity() {

    }

    /**
     * Plain field copy with no conversion or checks. Null fields stay null in the SummaryTaskInfo,
     * and nothing here needs a database session.
     */
    @Override
    public SummaryTaskInfo toModel() {
        SummaryTaskInfo summaryTaskInfo = new SummaryTaskInfo();

        summaryTaskInfo.setId(id);
        summaryTaskInfo.setName(name);
        summaryTaskInfo.setCreateTime(createTime);
        summaryTaskInfo.setUpdateTime(updateTime);
        summaryTaskInfo.setMapScreenshotPath(mapScreenshotPath);
        summaryTaskInfo.setMissionType(missionType);
        summaryTaskInfo.setEstimateFlyTime(estimateFlyTime);
        summaryTaskInfo.setFlyTimes(flyTimes);
        summaryTaskInfo.setDroneType(droneType);
        summaryTaskInfo.setMapType(mapType);

        return summaryTaskInfo;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapScreenshotPath() {
        return this.mapScreenshotPath;
    }

    public void setMapScreenshotPath(String mapScreenshotPath) {
        this.mapScreenshotPath = mapScreenshotPath;
    }

    public Integer getEstimateFlyTime() {
        return this.estimateFlyTime;
    }

    public void setEstimateFlyTime(Integer estimateFlyTime) {
        this.estimateFlyTime = estimateFlyTime;
    }

    public Integer getFlyTimes() {
        return this.flyTimes;
    }

    public void setFlyTimes(Integer flyTimes) {
        this.flyTimes = flyTimes;
    }

    public MissionType getMissionType() {
        return this.missionType;
    }

    public void setMissionType(MissionType missionType) {
        this.missionType = missionType;
    }

    public DroneType getDroneType() {
        return this.droneType;
    }

    public void setDroneType(DroneType droneType) {
        this.droneType = droneType;
    }

    public int getMapType() {
        return this.mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

}
