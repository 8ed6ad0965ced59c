// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.FillManager of the Mapbox annotation plugin
// (drawn by the SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;

public class FillManager extends AnnotationManager<FillLayer, Fill, FillOptions, Object, OnFillClickListener, OnFillLongClickListener> {

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null, null);
    }

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        this(mapView, mapboxMap, style, belowLayerId, null);
    }

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId,
                       GeoJsonOptions geoJsonOptions) {
        super(mapView, mapboxMap, style, "fill", belowLayerId, geoJsonOptions);
    }

    @Override
    FillLayer createLayer(String layerId, String sourceId) {
        return new FillLayer(layerId, sourceId);
    }
}
