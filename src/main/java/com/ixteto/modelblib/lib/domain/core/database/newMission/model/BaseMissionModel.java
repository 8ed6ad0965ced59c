/*
 * Ties a task part to its nested waypoint or mapping mission; only the nested missions' ids go
 * into the stored BaseMissionEntity. clone copies the nested missions too, and equals compares
 * content, not ids.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.BaseMissionEntity;

import java.util.Objects;

/**
 * One part of a task: a waypoint route or a mapping area. missionType is 0 for a route, 1 for a
 * mapping area, or the MissionType value of a recorded route.
 */
public class BaseMissionModel implements Model<BaseMissionEntity>, Cloneable {

    private Long id;

    private int missionType;

    private WaypointMissionModel waypointMission;

    private MappingMissionModel mappingMission;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    /**
     * Either nested mission may be null; toEntity, clone, equals and hashCode each allow for that.
     */
    public WaypointMissionModel getWaypointMission() {
        return waypointMission;
    }

    public void setWaypointMission(WaypointMissionModel waypointMission) {
        this.waypointMission = waypointMission;
    }

    public MappingMissionModel getMappingMission() {
        return mappingMission;
    }

    public void setMappingMission(MappingMissionModel mappingMission) {
        this.mappingMission = mappingMission;
    }

    /** The nested mission must be saved first so its id is known; the task is set by the caller. */
    @Override
    public BaseMissionEntity toEntity() {
        BaseMissionEntity entity = new BaseMissionEntity();
        entity.setId(id);
        entity.setMissionType(missionType);
        // A missing nested mission, or one not yet given an id, leaves a null id in the row.
        entity.setWaypointMissionId(waypointMission == null ? null : waypointMission.getId());
        entity.setMappingMissionId(mappingMission == null ? null : mappingMission.getId());
        return entity;
    }

    @Override
    public BaseMissionModel clone() throws CloneNotSupportedException {
        // super.clone copies id and missionType; the nested missions are then replaced by their
        // own clones so the copy does not share them with the original.
        BaseMissionModel model = (BaseMissionModel) super.clone();
        if (waypointMission != null) {
            model.waypointMission = waypointMission.clone();
        }
        if (mappingMission != null) {
            model.mappingMission = (MappingMissionModel) mappingMission.clone();
        }
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseMissionModel)) {
            return false;
        }
        BaseMissionModel that = (BaseMissionModel) o;
        // id is left out, so a stored model and an unsaved copy with the same type and nested
        // missions are equal.
        return missionType == that.missionType
                && Objects.equals(waypointMission, that.waypointMission)
                && Objects.equals(mappingMission, that.mappingMission);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models get equal hash codes.
        return Objects.hash(missionType, waypointMission, mappingMission);
    }
}
