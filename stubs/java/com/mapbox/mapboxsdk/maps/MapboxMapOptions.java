// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMapOptions of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapboxMapOptions {

    private CameraPosition cameraPosition;
    private boolean textureMode;
    private double minZoom = MapboxMap.DEFAULT_MIN_ZOOM;
    private double maxZoom = MapboxMap.DEFAULT_MAX_ZOOM;

    /**
     * The context is ignored and defaults are returned, unlike the SDK, which reads map attributes
     * through the context.
     */
    public static MapboxMapOptions createFromAttributes(Context context) {
        return new MapboxMapOptions();
    }

    public MapboxMapOptions camera(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    public MapboxMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }

    public MapboxMapOptions minZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public MapboxMapOptions maxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public CameraPosition getCamera() {
        return cameraPosition;
    }

    public boolean getTextureMode() {
        return textureMode;
    }

    public double getMinZoomPreference() {
        return minZoom;
    }

    public double getMaxZoomPreference() {
        return maxZoom;
    }
}
