// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.CircleOptions of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleOptions extends Options<Circle> {

    private Point geometry;
    private boolean isDraggable;
    private Object data;
    private final Map<String, Object> properties = new HashMap<>();

    public CircleOptions withLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        return this;
    }

    public LatLng getLatLng() {
        return geometry == null ? null : new LatLng(geometry.latitude(), geometry.longitude());
    }

    public CircleOptions withGeometry(Point geometry) {
        this.geometry = geometry;
        return this;
    }

    public CircleOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    /**
     * Any Object is accepted, whereas the plugin's withData takes a Gson JsonElement.
     */
    public CircleOptions withData(Object data) {
        this.data = data;
        return this;
    }

    public CircleOptions withCircleRadius(Float value) {
        properties.put("circle-radius", value);
        return this;
    }

    public CircleOptions withCircleColor(String value) {
        properties.put("circle-color", value);
        return this;
    }

    public CircleOptions withCircleBlur(Float value) {
        properties.put("circle-blur", value);
        return this;
    }

    public CircleOptions withCircleOpacity(Float value) {
        properties.put("circle-opacity", value);
        return this;
    }

    public CircleOptions withCircleStrokeWidth(Float value) {
        properties.put("circle-stroke-width", value);
        return this;
    }

    public CircleOptions withCircleStrokeColor(String value) {
        properties.put("circle-stroke-color", value);
        return this;
    }

    public CircleOptions withCircleStrokeOpacity(Float value) {
        properties.put("circle-stroke-opacity", value);
        return this;
    }

    @Override
    Circle build(long id, AnnotationManager<?, Circle, ?, ?, ?, ?> annotationManager) {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Circle annotation = new Circle(id, geometry);
        annotation.setDraggable(isDraggable);
        annotation.setData(data);
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            annotation.put(e.getKey(), e.getValue());
        }
        return annotation;
    }
}
