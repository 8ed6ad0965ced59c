/*
 * Holds a task's home position together with its forced-landing points, and turns the position
 * alone into a HomePointEntity. reset and resetWithoutForce both return the object to an unsaved
 * state; only reset also drops the points. clone copies the point list deeply, so an edited copy
 * shares no points with the original.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.HomePointEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The home point of a task and the forced-landing points kept with it.
 */
public class HomePointModel implements Model<HomePointEntity>, Cloneable {

    private Long id;

    private double latitude;

    private double longitude;

    /**
     * Starts as an empty ArrayList. The setter stores the caller's list reference itself, so later
     * changes to that list show up here.
     */
    private List<Coordinate3D> forceLandingPoints = new ArrayList<>();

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

    public List<Coordinate3D> getForceLandingPoints() {
        return forceLandingPoints;
    }

    public void setForceLandingPoints(List<Coordinate3D> forceLandingPoints) {
        this.forceLandingPoints = forceLandingPoints;
    }

    /** Forgets the stored row, the position and the forced-landing points. */
    public void reset() {
        resetWithoutForce();
        // Empties the existing list in place, so any caller still holding the list from
        // getForceLandingPoints sees it empty too.
        forceLandingPoints.clear();
    }

    /** Forgets the stored row and the position but keeps the forced-landing points. */
    public void resetWithoutForce() {
        id = null;
        latitude = 0;
        longitude = 0;
    }

    @Override
    public HomePointEntity toEntity() {
        HomePointEntity entity = new HomePointEntity();
        entity.setId(id);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        return entity;
    }

    @Override
    public HomePointModel clone() throws CloneNotSupportedException {
        HomePointModel model = (HomePointModel) super.clone();
        // super.clone copies only the list reference, so a fresh list of cloned points replaces
        // it. A null list becomes an empty list in the copy.
        List<Coordinate3D> points = new ArrayList<>();
        if (forceLandingPoints != null) {
            for (Coordinate3D point : forceLandingPoints) {
                points.add(point.clone());
            }
        }
        model.forceLandingPoints = points;
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomePointModel)) {
            return false;
        }
        HomePointModel that = (HomePointModel) o;
        // Points are compared in order through List.equals, so the same points in a different
        // order make the two models unequal.
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && Objects.equals(id, that.id)
                && Objects.equals(forceLandingPoints, that.forceLandingPoints);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, latitude, longitude, forceLandingPoints);
    }
}
