// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.LineManager of the Mapbox annotation plugin
// (drawn by the SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;

public class LineManager extends AnnotationManager<LineLayer, Line, LineOptions, Object, OnLineClickListener, OnLineLongClickListener> {

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null, null);
    }

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        this(mapView, mapboxMap, style, belowLayerId, null);
    }

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId,
                       GeoJsonOptions geoJsonOptions) {
        super(mapView, mapboxMap, style, "line", belowLayerId, geoJsonOptions);
    }

    @Override
    LineLayer createLayer(String layerId, String sourceId) {
        return new LineLayer(layerId, sourceId);
    }
}
