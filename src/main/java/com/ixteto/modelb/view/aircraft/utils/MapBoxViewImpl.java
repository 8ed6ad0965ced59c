/*
 * Hosts a Mapbox MapView behind the same MapViewUtilImpl contract as the Google backend. The
 * constructor creates the view, and the owner forwards lifecycle calls to it. initMap waits for
 * the map asynchronously, turns off the compass and rotate gestures, and then notifies the caller.
 * Unlike the Google backend, onDestroy only forwards the call and keeps the view reference.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.view.aircraft.fragment.CombineMapFragment;
import com.ixteto.modelb.view.aircraft.utils.map.MapModelImpl;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.UiSettings;

public class MapBoxViewImpl implements MapViewUtilImpl {
    private MapView mMapView;
    private MapboxMap mMap;
    private MapModelImpl mapModel;

    public MapBoxViewImpl(Context context) {
        mMapView = new MapView(context);
    }

    public MapBoxViewImpl(Context context, MapboxMapOptions mapboxMapOptions) {
        mMapView = new MapView(context, mapboxMapOptions);
    }
    @Override
    public void initMap(final CombineMapFragment.OnMapReadyCallBack callBack) {
        // The callback runs once the map is ready, and it is the only place mMap is assigned.
        mMapView.getMapAsync(
                mapboxMap -> {
                    mMap = mapboxMap;

                    SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                    UiSettings uiSettings = mMap.getUiSettings();
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setRotateGesturesEnabled(false);
                    callBack.onMapReady();
                }
        );
    }

    @Override
    public MapModelImpl getMapModel() {
        return mapModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The view stays referenced after this, so getMapView still returns it.
        mMapView.onDestroy();
    }

    @Override
    public View getMapView() {
        return mMapView;
    }

    @Override
    public void setRequestManager(MapPresenter.MapRequest request) {
        // With no model set, the request is silently ignored.
        if (null != mapModel) {
            mapModel.setRequestManager(request);
        }
    }

    /**
     * Turns the stored setting 0, 1 or 2 into 1, 4 or 2. Any other input gives 1.
     */
    private int getMapType(int type) {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 2;
        }
        return 1;
    }

}
