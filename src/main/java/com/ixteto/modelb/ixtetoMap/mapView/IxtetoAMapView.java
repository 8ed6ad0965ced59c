/*
 * Adapts the AMap MapView to the IIxtetoMapView interface. The onMap* lifecycle methods forward to
 * the matching MapView callbacks, so the host must call them from its own lifecycle. Map access
 * wraps getMap() in an IxtetoAMapMap. onMapStart, onMapStop and setMapOptions do nothing here.
 */
package com.ixteto.modelb.ixtetoMap.mapView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;
import com.ixteto.modelb.ixtetoMap.map.IxtetoAMapMap;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMapOptions;

public class IxtetoAMapView extends MapView implements IIxtetoMapView {
    /**
     * Holds the wrapper built by the latest getIxtetoMap or getIxtetoMapAsync call.
     */
    private IxtetoAMapMap mMap;

    public IxtetoAMapView(Context context) {
        super(context);
    }

    public IxtetoAMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxtetoAMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onMapCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void onMapResume() {
        super.onResume();
    }

    public void onMapPause() {
        super.onPause();
    }

    public void onMapSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public void onMapDestroy() {
        super.onDestroy();
    }

    public void onMapLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onMapStart() {

    }

    @Override
    public void onMapStop() {

    }

    @Override
    public IIxtetoMap getIxtetoMap() {
        // Each call wraps getMap() in a new IxtetoAMapMap and overwrites mMap, so wrappers handed
        // out earlier are separate instances.
        mMap = new IxtetoAMapMap(getMap());
        return mMap;
    }

    @Override
    public void getIxtetoMapAsync(IxtetoMapReadyCallback callback) {
        // The callback runs synchronously before this method returns, with a newly built wrapper,
        // just as getIxtetoMap would return.
        mMap = new IxtetoAMapMap(getMap());
        callback.onMapReady(mMap);
    }

    @Override
    public void setMapOptions(IxtetoMapOptions options) {

    }

    @Override
    public MapView getIxtetoMapView() {
        // Returns the view itself, because this class is the MapView.
        return this;
    }
}
