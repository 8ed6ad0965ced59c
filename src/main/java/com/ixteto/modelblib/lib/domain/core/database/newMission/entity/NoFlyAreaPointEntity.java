/*
 * Plain stored row for one polygon corner; unlike NoFlyAreaEntity it holds no DAO session and
 * loads nothing, and the area reads its corners by querying on pointId.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

/**
 * Stored corner of a no-fly polygon; pointId is the NoFlyAreaEntity row's id.
 */
public class NoFlyAreaPointEntity {

    private Long id;

    /**
     * Boxed, so it can be null, as it is after the no-argument constructor.
     */
    private Long pointId;

    private double lat;

    private double lng;

    private String country;

    /**
     * Copies each value as given, with no checks.
     */
    public NoFlyAreaPointEntity(Long id, Long pointId, double lat, double lng, String country) {
        this.id = id;
        this.pointId = pointId;
        this.lat = lat;
        this.lng = lng;
        this.country = country;
    }

    /**
     * Leaves id and pointId null and lat and lng at 0.
     */
    public NoFlyAreaPointEntity() {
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

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
