package com.ixteto.modelb.ixtetoMap.mapView;

import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMapOptions;

/**
 * Callers forward host lifecycle events through the onMap methods and obtain the map through the
 * getIxtetoMapAsync callback.
 */
public interface IIxtetoMapView {
    void onMapCreate(Bundle savedInstanceState);

    void onMapResume();

    void onMapPause();

    void onMapStart();

    void onMapStop();

    void onMapSaveInstanceState(Bundle outState);

    void onMapDestroy();

    void onMapLowMemory();

    IIxtetoMap getIxtetoMap();

    View getIxtetoMapView();

    void getIxtetoMapAsync(IxtetoMapReadyCallback callback);

    void setMapOptions(IxtetoMapOptions options);

    interface IxtetoMapReadyCallback {
        void onMapReady(IIxtetoMap map);
    }
}
