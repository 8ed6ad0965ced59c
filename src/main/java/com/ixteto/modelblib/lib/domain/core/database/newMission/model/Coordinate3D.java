/*
 * Holds one editable three-dimensional point, made of latitude, longitude, altitude and a database
 * id, and turns it into a Coordinate3DEntity for storage. The map-selection flag travels with the
 * object but is left out of the entity and out of equals and hashCode. Selecting a point on the
 * map therefore never makes it differ from its stored copy.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.Coordinate3DEntity;

import java.util.Objects;

/**
 * A point of a task that is not a waypoint: a POI, a forced-landing point or the drone location.
 */
public class Coordinate3D implements Model<Coordinate3DEntity>, Cloneable {

    /**
     * Null until the row has been stored. Because equals and hashCode include it, an unsaved point
     * is never equal to its saved copy, even when the coordinates match.
     */
    private Long id;

    private double latitude;

    private double longitude;

    private float altitude;

    /** Selected on the map; not stored. */
    private transient boolean selected;

    public Coordinate3D() {
    }

    public Coordinate3D(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The owner (task or home point) is set by whoever stores the row. */
    @Override
    public Coordinate3DEntity toEntity() {
        Coordinate3DEntity entity = new Coordinate3DEntity();
        entity.setId(id);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        entity.setAltitude(altitude);
        return entity;
    }

    @Override
    public Coordinate3D clone() throws CloneNotSupportedException {
        // A shallow field copy is enough because every field is either a primitive or an immutable
        // Long.
        return (Coordinate3D) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Coordinate3D)) {
            return false;
        }
        Coordinate3D that = (Coordinate3D) o;
        // Double.compare and Float.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0. This agrees with the boxed Double and Float hashes that hashCode
        // builds through Objects.hash.
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && Float.compare(that.altitude, altitude) == 0
                && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, latitude, longitude, altitude);
    }
}
