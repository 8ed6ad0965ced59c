/*
 * Holds one stored 3D coordinate row and converts it into a Coordinate3D model. pointId records
 * which owning row the point belongs to and is kept only on the entity.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;

/**
 * Stored point owned by a task (POI points) or by a home point (forced-landing points), both
 * through pointId.
 */
public class Coordinate3DEntity implements DBEntity<Coordinate3D> {

    private Long id;

    private Long pointId;

    private double latitude;

    private double longitude;

    /**
     * Altitude is a float while latitude and longitude are doubles, so it keeps less precision.
     */
    private float altitude;

    public Coordinate3DEntity(Long id, Long pointId, double latitude, double longitude, float altitude) {
        this.id = id;
        this.pointId = pointId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public Coordinate3DEntity() {
    }

    @Override
    public Coordinate3D toModel() {
        // The position goes through the model's constructor, and the id is set afterwards; pointId
        // is not passed on.
        Coordinate3D coordinate3D = new Coordinate3D(latitude, longitude, altitude);
        coordinate3D.setId(id);
        return coordinate3D;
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

    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return this.altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }
}
