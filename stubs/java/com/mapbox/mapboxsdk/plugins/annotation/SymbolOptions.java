// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymbolOptions extends Options<Symbol> {

    private Point geometry;
    private boolean isDraggable;
    private Object data;
    private final Map<String, Object> properties = new HashMap<>();

    public SymbolOptions withLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        return this;
    }

    public LatLng getLatLng() {
        return geometry == null ? null : new LatLng(geometry.latitude(), geometry.longitude());
    }

    public SymbolOptions withGeometry(Point geometry) {
        this.geometry = geometry;
        return this;
    }

    public SymbolOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    public SymbolOptions withData(Object data) {
        this.data = data;
        return this;
    }

    public SymbolOptions withSymbolSortKey(Float value) {
        properties.put("symbol-sort-key", value);
        return this;
    }

    public SymbolOptions withIconSize(Float value) {
        properties.put("icon-size", value);
        return this;
    }

    public SymbolOptions withIconImage(String value) {
        properties.put("icon-image", value);
        return this;
    }

    public SymbolOptions withIconRotate(Float value) {
        properties.put("icon-rotate", value);
        return this;
    }

    public SymbolOptions withIconOffset(Float[] value) {
        properties.put("icon-offset", value);
        return this;
    }

    public SymbolOptions withIconAnchor(String value) {
        properties.put("icon-anchor", value);
        return this;
    }

    public SymbolOptions withTextField(String value) {
        properties.put("text-field", value);
        return this;
    }

    public SymbolOptions withTextFont(String[] value) {
        properties.put("text-font", value);
        return this;
    }

    public SymbolOptions withTextSize(Float value) {
        properties.put("text-size", value);
        return this;
    }

    public SymbolOptions withTextMaxWidth(Float value) {
        properties.put("text-max-width", value);
        return this;
    }

    public SymbolOptions withTextLetterSpacing(Float value) {
        properties.put("text-letter-spacing", value);
        return this;
    }

    public SymbolOptions withTextJustify(String value) {
        properties.put("text-justify", value);
        return this;
    }

    public SymbolOptions withTextRadialOffset(Float value) {
        properties.put("text-radial-offset", value);
        return this;
    }

    public SymbolOptions withTextAnchor(String value) {
        properties.put("text-anchor", value);
        return this;
    }

    public SymbolOptions withTextRotate(Float value) {
        properties.put("text-rotate", value);
        return this;
    }

    public SymbolOptions withTextTransform(String value) {
        properties.put("text-transform", value);
        return this;
    }

    public SymbolOptions withTextOffset(Float[] value) {
        properties.put("text-offset", value);
        return this;
    }

    public SymbolOptions withIconOpacity(Float value) {
        properties.put("icon-opacity", value);
        return this;
    }

    public SymbolOptions withIconColor(String value) {
        properties.put("icon-color", value);
        return this;
    }

    public SymbolOptions withIconHaloColor(String value) {
        properties.put("icon-halo-color", value);
        return this;
    }

    public SymbolOptions withIconHaloWidth(Float value) {
        properties.put("icon-halo-width", value);
        return this;
    }

    public SymbolOptions withIconHaloBlur(Float value) {
        properties.put("icon-halo-blur", value);
        return this;
    }

    public SymbolOptions withTextOpacity(Float value) {
        properties.put("text-opacity", value);
        return this;
    }

    public SymbolOptions withTextColor(String value) {
        properties.put("text-color", value);
        return this;
    }

    public SymbolOptions withTextHaloColor(String value) {
        properties.put("text-halo-color", value);
        return this;
    }

    public SymbolOptions withTextHaloWidth(Float value) {
        properties.put("text-halo-width", value);
        return this;
    }

    public SymbolOptions withTextHaloBlur(Float value) {
        properties.put("text-halo-blur", value);
        return this;
    }

    /**
     * The manager argument is ignored, and the built Symbol keeps no link to it, unlike the
     * plugin, where each annotation holds the manager that built it.
     */
    @Override
    Symbol build(long id, AnnotationManager<?, Symbol, ?, ?, ?, ?> annotationManager) {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Symbol annotation = new Symbol(id, geometry);
        annotation.setDraggable(isDraggable);
        annotation.setData(data);
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            annotation.put(e.getKey(), e.getValue());
        }
        return annotation;
    }
}
