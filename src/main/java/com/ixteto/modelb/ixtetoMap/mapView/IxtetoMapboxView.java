/*
 * Adapts the Mapbox MapView to IIxtetoMapView, so callers drive the map through the app's own
 * interface. Each onMap lifecycle method forwards to the MapView method for the same event, so the
 * host calls them as it would call MapView itself, beginning with onMapCreate. getIxtetoMapAsync
 * waits for MapView's map, wraps it in an IxtetoMapboxMap, stores it for getIxtetoMap and then
 * hands it to the callback.
 */
package com.ixteto.modelb.ixtetoMap.mapView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.ixtetoMap.map.IxtetoMapboxMap;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMapOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class IxtetoMapboxView extends MapView implements IIxtetoMapView {

    /**
     * Null until the getMapAsync callback has run, and replaced by a new wrapper on every
     * getIxtetoMapAsync call.
     */
    private IxtetoMapboxMap mMap;

    /**
     * IxtetoMapViewFactory uses this form with the application context; the other constructors
     * follow the usual Android view signatures and pass straight to MapView.
     */
    public IxtetoMapboxView(@NonNull Context context) {
        super(context);
    }

    public IxtetoMapboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IxtetoMapboxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Accepts Mapbox's own option type at construction time, unlike setMapOptions, which takes the
     * app's option type.
     */
    public IxtetoMapboxView(@NonNull Context context, MapboxMapOptions options) {
        super(context, options);
    }


    @Override
    public void onMapCreate(Bundle savedInstanceState) {
        // savedInstanceState is null on first creation; otherwise pass the Bundle the host
        // received, so MapView can read back what onMapSaveInstanceState stored.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapResume() {
        super.onResume();
    }

    @Override
    public void onMapPause() {
        super.onPause();
    }

    @Override
    public void onMapStart() {
        super.onStart();
    }

    @Override
    public void onMapStop() {
        super.onStop();
    }

    @Override
    public void onMapSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMapDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapLowMemory() {
        super.onLowMemory();
    }

    @Override
    public IIxtetoMap getIxtetoMap() {
        // Returns null before the first getIxtetoMapAsync callback.
        return mMap;
    }

    /**
     * Returns the view itself, typed as MapView, so callers can add it to a layout directly.
     */
    @Override
    public MapView getIxtetoMapView() {
        return this;
    }

    @Override
    public void getIxtetoMapAsync(IxtetoMapReadyCallback callback) {
        // Wraps the ready map before notifying, so getIxtetoMap already returns it inside
        // onMapReady.
        this.getMapAsync((MapboxMap mapboxMap) -> {
            mMap = new IxtetoMapboxMap(mapboxMap);
            callback.onMapReady(mMap);
        });
    }

    @Override
    public void setMapOptions(IxtetoMapOptions options) {

    }
}
