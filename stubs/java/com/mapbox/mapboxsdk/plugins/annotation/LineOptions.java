// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.LineOptions of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineOptions extends Options<Line> {

    private LineString geometry;
    private boolean isDraggable;
    private Object data;
    private final Map<String, Object> properties = new HashMap<>();

    static LineString toLineString(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return LineString.fromLngLats(points);
    }

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        geometry = toLineString(latLngs);
        return this;
    }

    public LineOptions withGeometry(LineString geometry) {
        this.geometry = geometry;
        return this;
    }

    public LineOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    public LineOptions withData(Object data) {
        this.data = data;
        return this;
    }

    public LineOptions withLineJoin(String value) {
        properties.put("line-join", value);
        return this;
    }

    public LineOptions withLineOpacity(Float value) {
        properties.put("line-opacity", value);
        return this;
    }

    public LineOptions withLineColor(String value) {
        properties.put("line-color", value);
        return this;
    }

    public LineOptions withLineWidth(Float value) {
        properties.put("line-width", value);
        return this;
    }

    public LineOptions withLineGapWidth(Float value) {
        properties.put("line-gap-width", value);
        return this;
    }

    public LineOptions withLineOffset(Float value) {
        properties.put("line-offset", value);
        return this;
    }

    public LineOptions withLineBlur(Float value) {
        properties.put("line-blur", value);
        return this;
    }

    public LineOptions withLinePattern(String value) {
        properties.put("line-pattern", value);
        return this;
    }

    /**
     * The manager argument is ignored, and the built Line keeps no link to it, unlike the plugin,
     * where each annotation holds the manager that built it.
     */
    @Override
    Line build(long id, AnnotationManager<?, Line, ?, ?, ?, ?> annotationManager) {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Line annotation = new Line(id, geometry);
        annotation.setDraggable(isDraggable);
        annotation.setData(data);
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            annotation.put(e.getKey(), e.getValue());
        }
        return annotation;
    }
}
