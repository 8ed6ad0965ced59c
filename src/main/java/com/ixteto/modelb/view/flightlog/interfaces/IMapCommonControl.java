package com.ixteto.modelb.view.flightlog.interfaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * A map view (Google or AMap) as the flight-record screens use it: its life cycle, camera, map
 * type, home and drone markers and footmarks.
 */
public interface IMapCommonControl {

    void initMap(Bundle savedInstanceState, int mapType, float mapInitSize);

    void initMap(Bundle savedInstanceState, int mapType, float mapInitSize, boolean isMoveToDrone);

    void onResume();

    void onPause();

    void onDestroy();

    void onStop();

    void onStart();

    View getMapView();

    int getMapType();

    void setMapType(int mapType);

    void moveCamera(IxtetoLatLng location);

    void moveCameraChangeMapSize(float mapSize);

    void setHomeLocation(IxtetoLatLng homeLocation);

    void setDroneLocation(IxtetoLatLng droneLocation);

    IxtetoLatLng getHomeLocation();

    IxtetoLatLng getDroneLocation();

    void drawMark(IxtetoLatLng latLng, ImageView markerImg);

    void drawMark(IxtetoLatLng latLng, Bitmap bitmap);

    /** Returns the map's own marker. */
    Object drawFootmarkMark(IxtetoLatLng latLng, Bitmap bitmap);

    void rotateDrone(float align);

    void clear();

    void removeHomePoint();

    /** The drone marker, null until a drone location is drawn. */
    Object getMarker();
}
