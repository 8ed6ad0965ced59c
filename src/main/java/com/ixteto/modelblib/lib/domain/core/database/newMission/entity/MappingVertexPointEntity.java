/*
 * Holds one stored vertex of a mapping mission (latitude, longitude, altitude, height and
 * lineIndex) and turns it into a MappingVertexPoint. mappingMissionId is the one field that
 * toModel does not carry into the model. Boxed coordinates and heights pass through to the model
 * unchanged, null included.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;

/**
 * lineIndex is a primitive, so it reads 0 after the no-argument constructor, while the boxed
 * fields start as null.
 */
public class MappingVertexPointEntity implements DBEntity<MappingVertexPoint> {
    private Long id;
    private Long mappingMissionId;
    private int lineIndex;
    private Double latitude;
    private Double longitude;
    private Float altitude;
    private Float height;

    @Override
    public MappingVertexPoint toModel() {
        MappingVertexPoint mappingVertexPoint = new MappingVertexPoint();
        mappingVertexPoint.setId(id);
        mappingVertexPoint.setLineIndex(lineIndex);
        mappingVertexPoint.setLatitude(latitude);
        mappingVertexPoint.setLongitude(longitude);
        mappingVertexPoint.setHeight(height);
        mappingVertexPoint.setAltitude(altitude);
        return mappingVertexPoint;
    }

    /**
     * Altitude comes before height in the arguments. Both are Float, so swapping them compiles
     * without error.
     */
    public MappingVertexPointEntity(Long id, Long mappingMissionId, int lineIndex, Double latitude, Double longitude, Float altitude, Float height) {
        this.id = id;
        this.mappingMissionId = mappingMissionId;
        this.lineIndex = lineIndex;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.height = height;
    }

    public MappingVertexPointEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMappingMissionId() {
        return mappingMissionId;
    }

    public void setMappingMissionId(Long mappingMissionId) {
        this.mappingMissionId = mappingMissionId;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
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

    public Float getAltitude() {
        return altitude;
    }

    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }
}
