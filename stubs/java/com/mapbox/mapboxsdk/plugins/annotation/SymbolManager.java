// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager of the Mapbox annotation plugin
// (drawn by the SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;

public class SymbolManager extends AnnotationManager<SymbolLayer, Symbol, SymbolOptions, Object, OnSymbolClickListener, OnSymbolLongClickListener> {

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null, null);
    }

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        this(mapView, mapboxMap, style, belowLayerId, null);
    }

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId,
                       GeoJsonOptions geoJsonOptions) {
        super(mapView, mapboxMap, style, "symbol", belowLayerId, geoJsonOptions);
    }

    @Override
    SymbolLayer createLayer(String layerId, String sourceId) {
        return new SymbolLayer(layerId, sourceId);
    }

    private boolean iconAllowOverlap;
    private boolean textAllowOverlap;

    /**
     * This stub only keeps the overlap flags in fields read by their getters, while the real
     * manager also sets them as layout properties on its symbol layer.
     */
    public void setIconAllowOverlap(Boolean value) {
        iconAllowOverlap = value;
    }

    public Boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    public void setTextAllowOverlap(Boolean value) {
        textAllowOverlap = value;
    }

    public Boolean getTextAllowOverlap() {
        return textAllowOverlap;
    }
}
