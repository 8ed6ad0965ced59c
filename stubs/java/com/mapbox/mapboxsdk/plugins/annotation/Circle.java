// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Circle of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class Circle extends Annotation<Point> {

    Circle(long id, Point geometry) {
        super(id, geometry);
    }

    public LatLng getLatLng() {
        return new LatLng(geometry.latitude(), geometry.longitude());
    }

    public void setLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    @Override
    boolean hit(Projection projection, PointF point, float tolerance) {
        PointF p = projection.toScreenLocation(getLatLng());
        Float radius = getCircleRadius();
        // Stroke width is not added to the radius here, though the drawn circle's stroke lies
        // outside it.
        return Math.hypot(p.x - point.x, p.y - point.y) <= (radius == null ? 5f : radius) + tolerance;
    }

    public Float getCircleRadius() {
        return getFloat("circle-radius");
    }

    public void setCircleRadius(Float value) {
        put("circle-radius", value);
    }

    public String getCircleColor() {
        return getString("circle-color");
    }

    public int getCircleColorAsInt() {
        return getColorAsInt("circle-color");
    }

    public void setCircleColor(int color) {
        putColor("circle-color", color);
    }

    public void setCircleColor(String color) {
        put("circle-color", color);
    }

    public Float getCircleBlur() {
        return getFloat("circle-blur");
    }

    public void setCircleBlur(Float value) {
        put("circle-blur", value);
    }

    public Float getCircleOpacity() {
        return getFloat("circle-opacity");
    }

    public void setCircleOpacity(Float value) {
        put("circle-opacity", value);
    }

    public Float getCircleStrokeWidth() {
        return getFloat("circle-stroke-width");
    }

    public void setCircleStrokeWidth(Float value) {
        put("circle-stroke-width", value);
    }

    public String getCircleStrokeColor() {
        return getString("circle-stroke-color");
    }

    public int getCircleStrokeColorAsInt() {
        return getColorAsInt("circle-stroke-color");
    }

    public void setCircleStrokeColor(int color) {
        putColor("circle-stroke-color", color);
    }

    public void setCircleStrokeColor(String color) {
        put("circle-stroke-color", color);
    }

    public Float getCircleStrokeOpacity() {
        return getFloat("circle-stroke-opacity");
    }

    public void setCircleStrokeOpacity(Float value) {
        put("circle-stroke-opacity", value);
    }
}
