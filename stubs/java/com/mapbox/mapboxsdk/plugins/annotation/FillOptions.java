// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.FillOptions of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Polygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillOptions extends Options<Fill> {

    private Polygon geometry;
    private boolean isDraggable;
    private Object data;
    private final Map<String, Object> properties = new HashMap<>();

    static Polygon toPolygon(List<List<LatLng>> latLngs) {
        List<List<Point>> rings = new ArrayList<>();
        for (List<LatLng> ring : latLngs) {
            List<Point> points = new ArrayList<>();
            for (LatLng latLng : ring) {
                points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            rings.add(points);
        }
        return Polygon.fromLngLats(rings);
    }

    public FillOptions withLatLngs(List<List<LatLng>> latLngs) {
        geometry = toPolygon(latLngs);
        return this;
    }

    public FillOptions withGeometry(Polygon geometry) {
        this.geometry = geometry;
        return this;
    }

    public FillOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    public FillOptions withData(Object data) {
        this.data = data;
        return this;
    }

    public FillOptions withFillOpacity(Float value) {
        properties.put("fill-opacity", value);
        return this;
    }

    public FillOptions withFillColor(String value) {
        properties.put("fill-color", value);
        return this;
    }

    public FillOptions withFillOutlineColor(String value) {
        properties.put("fill-outline-color", value);
        return this;
    }

    public FillOptions withFillPattern(String value) {
        properties.put("fill-pattern", value);
        return this;
    }

    @Override
    Fill build(long id, AnnotationManager<?, Fill, ?, ?, ?, ?> annotationManager) {
        // The manager argument is ignored in this stub, so the new Fill gets no link to it, unlike
        // the real plugin, which passes the manager into the annotation it builds.
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Fill annotation = new Fill(id, geometry);
        annotation.setDraggable(isDraggable);
        annotation.setData(data);
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            annotation.put(e.getKey(), e.getValue());
        }
        return annotation;
    }
}
