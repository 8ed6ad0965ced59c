// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.CircleManager of the Mapbox annotation plugin
// (drawn by the SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;

public class CircleManager extends AnnotationManager<CircleLayer, Circle, CircleOptions, Object, OnCircleClickListener, OnCircleLongClickListener> {

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null, null);
    }

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        this(mapView, mapboxMap, style, belowLayerId, null);
    }

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId,
                       GeoJsonOptions geoJsonOptions) {
        super(mapView, mapboxMap, style, "circle", belowLayerId, geoJsonOptions);
    }

    @Override
    CircleLayer createLayer(String layerId, String sourceId) {
        return new CircleLayer(layerId, sourceId);
    }
}
