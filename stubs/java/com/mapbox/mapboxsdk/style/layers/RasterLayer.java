// Stand-in for com.mapbox.mapboxsdk.style.layers.RasterLayer of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public RasterLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
