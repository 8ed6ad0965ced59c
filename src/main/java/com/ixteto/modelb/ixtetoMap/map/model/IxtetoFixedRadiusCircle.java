/*
 * Keeps a centre and a radius and redraws a circle outline into an IxtetoPolyLine. update asks
 * IxtetoMapCalculateUtils.generateCirclePolyline for the outline points and hands them to the
 * line, so set the centre and radius first and call update again after each change.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import com.ixteto.modelb.view.newMission.newMap.IxtetoMapCalculateUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.List;

// 固定半径圆圈
public class IxtetoFixedRadiusCircle {
    private IxtetoPolyLine ixtetoPolyLine;
    private double radius;
    private IxtetoLatLng latLng;

    public IxtetoPolyLine getIxtetoPolyLine() {
        return ixtetoPolyLine;
    }

    public double getRadius() {
        return radius;
    }

    public IxtetoLatLng getLatLng() {
        return latLng;
    }

    public void setIxtetoPolyLine(IxtetoPolyLine ixtetoPolyLine) {
        this.ixtetoPolyLine = ixtetoPolyLine;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setLatLng(IxtetoLatLng latLng) {
        this.latLng = latLng;
    }

    public void update() {
        // The radius is divided by 1000 before the call, so a radius of 500 is passed as 0.5; the
        // points are built even when no polyline is set, and are then dropped.
        List<IxtetoLatLng> points = IxtetoMapCalculateUtils.generateCirclePolyline(latLng, radius / 1000.0, 100);
        if (ixtetoPolyLine != null) {
            ixtetoPolyLine.setLatLngList(points);
        }
    }
}
