/*
 * Represents a corner of a mapping area or a point on its planned route. The fields id, line
 * index, latitude, longitude, altitude and height are stored. Tilt height, heading, distance and
 * time are transient planner results that live only in memory. toEntity, equals, hashCode and
 * toString all use the stored fields only, so two points that differ only in planner results
 * compare equal. A point whose latitude and longitude are both Double.MIN_VALUE marks an empty
 * slot, which isInvalid detects.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.MappingVertexPointEntity;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.Objects;

/**
 * A corner of a mapping area, or a point of its planned route. A point at
 * (Double.MIN_VALUE, Double.MIN_VALUE) is an empty slot.
 */
public class MappingVertexPoint implements Model<MappingVertexPointEntity>, Cloneable {

    private Long id;

    /**
     * Stored and part of equality, so two points at the same coordinates but with different line
     * indices are different points.
     */
    private int lineIndex;

    private double latitude;

    private double longitude;

    private float altitude;

    private float height;

    /** Height of an oblique-photography pass over this point; not stored. */
    private transient float tiltHeight;

    /** Heading at this point from the route planner; not stored. */
    private transient double direction;

    /** Planned distance to this point in metres; not stored. */
    private transient float flyLength;

    /** Planned flight time to this point in seconds; not stored. */
    private transient float flyTime;

    public MappingVertexPoint() {
    }

    /**
     * Leaves altitude and height at 0 and id at null, so the new point counts as unsaved.
     */
    public MappingVertexPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MappingVertexPoint(double latitude, double longitude, float altitude) {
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

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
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

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getTiltHeight() {
        return tiltHeight;
    }

    public void setTiltHeight(float tiltHeight) {
        this.tiltHeight = tiltHeight;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public float getFlyLength() {
        return flyLength;
    }

    /**
     * The double argument is narrowed to float, which keeps about seven significant digits;
     * 1234.56789 is held as roughly 1234.5679.
     */
    public void setFlyLength(double flyLength) {
        this.flyLength = (float) flyLength;
    }

    public float getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(double flyTime) {
        this.flyTime = (float) flyTime;
    }

    /** True for an empty slot, see the class comment. */
    public boolean isInvalid() {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a real
        // point at (0, 0) stays valid. Both coordinates must match exactly for the slot to count
        // as empty.
        return latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE;
    }

    public IxtetoLatLng toIxtetoLatLng() {
        // Carries latitude, longitude and altitude only; height is not part of the result.
        return new IxtetoLatLng(latitude, longitude, altitude);
    }

    /** The owning mapping mission is set by whoever stores the row. */
    @Override
    public MappingVertexPointEntity toEntity() {
        MappingVertexPointEntity entity = new MappingVertexPointEntity();
        entity.setId(id);
        entity.setLineIndex(lineIndex);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        entity.setAltitude(altitude);
        entity.setHeight(height);
        return entity;
    }

    @Override
    public MappingVertexPoint clone() throws CloneNotSupportedException {
        // A shallow copy is enough because every field is a primitive or an immutable Long.
        // Object.clone copies transient fields as well, so planner values carry over to the copy.
        return (MappingVertexPoint) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MappingVertexPoint)) {
            return false;
        }
        MappingVertexPoint that = (MappingVertexPoint) o;
        // Only stored fields take part, so two points that differ only in flyLength, flyTime,
        // direction or tiltHeight are equal.
        return lineIndex == that.lineIndex
                && Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && Float.compare(that.altitude, altitude) == 0
                && Float.compare(that.height, height) == 0
                && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, lineIndex, latitude, longitude, altitude, height);
    }

    @Override
    public String toString() {
        return "MappingVertexPoint{id=" + id + ", lineIndex=" + lineIndex + ", latitude=" + latitude
                + ", longitude=" + longitude + ", altitude=" + altitude + ", height=" + height + '}';
    }
}
