/*
 * Wraps a Google Maps MapView behind the MapViewUtilImpl contract. The constructor creates the
 * view, and the owner forwards the Android lifecycle calls to it. initMap waits for the map
 * asynchronously, applies the stored map type, turns off the built-in controls, creates the
 * GMapModel and then tells the caller. Until that callback fires, getMapModel returns null and
 * setRequestManager does nothing. onDestroy drops the view, so getMapView returns null afterwards
 * and other lifecycle calls would throw.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.view.aircraft.fragment.CombineMapFragment;
import com.ixteto.modelb.view.aircraft.utils.map.GMapModel;
import com.ixteto.modelb.view.aircraft.utils.map.MapModelImpl;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;

import java.lang.reflect.Field;

public class GmapViewUtilImpl implements MapViewUtilImpl {

    private GoogleMap gMap;
    private MapView mapView;
    private MapModelImpl mapModel;

    public GmapViewUtilImpl(Context context) {
        mapView = new MapView(context);
    }

    public GmapViewUtilImpl(Context context, GoogleMapOptions googleMapOptions) {
        mapView = new MapView(context, googleMapOptions);
    }

    @Override
    public void initMap(final CombineMapFragment.OnMapReadyCallBack callBack) {
        // The lambda runs later, once the map is ready, and it is the only place gMap and mapModel
        // are assigned.
        mapView.getMapAsync(
                googleMap -> {
                    gMap = googleMap;
                    // Reads the stored setting, where 0, 1 and 2 select normal, hybrid and
                    // satellite through getMapType.
                    int currentMapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                    gMap.setMapType(getMapType(currentMapType));
                    UiSettings uiSettings = gMap.getUiSettings();
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setRotateGesturesEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    // The model is built before the callback, so code run from onMapReady can use
                    // getMapModel.
                    mapModel = new GMapModel(googleMap, mapView);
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
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // After the view is destroyed, two of its private fields are cleared by reflection so the
        // view no longer holds them.
        try {
            Field field = com.google.android.gms.maps.MapView.class.getDeclaredField("zzbox");
            field.setAccessible(true);
            field.set(mapView, null);
            Field gmscore21684000Field = com.google.android.gms.maps.MapView.class.getDeclaredField("mContext");
            gmscore21684000Field.setAccessible(true);
            gmscore21684000Field.set(mapView, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView = null;
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void setRequestManager(MapPresenter.MapRequest request) {
        // A request given before the map is ready is dropped, not queued.
        if (null != mapModel) {
            mapModel.setRequestManager(request);
        }
    }

    /**
     * Any value other than 1 or 2 falls back to normal; for example, 5 gives MAP_TYPE_NORMAL.
     */
    private int getMapType(int type) {
        switch (type) {
            case 0:
                return GoogleMap.MAP_TYPE_NORMAL;
            case 1:
                return GoogleMap.MAP_TYPE_HYBRID;
            case 2:
                return GoogleMap.MAP_TYPE_SATELLITE;
        }
        return GoogleMap.MAP_TYPE_NORMAL;
    }
}
