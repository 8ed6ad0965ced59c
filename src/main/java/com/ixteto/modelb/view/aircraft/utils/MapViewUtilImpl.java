/*
 * Contract shared by the map backends. The owner creates one, forwards the Android lifecycle calls
 * to it, places getMapView in its layout and calls initMap. It uses getMapModel only after the
 * ready callback has fired.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.view.aircraft.fragment.CombineMapFragment;
import com.ixteto.modelb.view.aircraft.utils.map.MapModelImpl;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;

public interface  MapViewUtilImpl {
    void initMap(CombineMapFragment.OnMapReadyCallBack callBack);
    /**
     * Can return null until initMap's callback has run.
     */
    MapModelImpl getMapModel();
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onDestroy();
    View getMapView();
    void setRequestManager(MapPresenter.MapRequest request);
}
