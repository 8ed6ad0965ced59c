/*
 * Wraps a Google Maps MapView so flight-log screens can show home and drone markers, icons and
 * polylines through IMapCommonControl. The constructor creates the view, and initMap starts it and
 * asks for the map asynchronously. When the map is ready, the callback stores the GoogleMap, turns
 * off built-in controls, installs the load listener and applies the map type. Incoming positions
 * pass through rectifyForDisplay before drawing, and the rectified values are the ones
 * getHomeLocation and getDroneLocation return. The host must forward its lifecycle events to the
 * onStart, onResume, onPause, onStop and onDestroy methods, and must add getMapView to its layout.
 */
package com.ixteto.modelb.view.flightlog.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.view.flightlog.interfaces.IMapCommonControl;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class GmapCommonControl implements IMapCommonControl {
    /**
     * Created in the constructor and handed out by getMapView, so the host can place it in a
     * layout while this object drives its lifecycle.
     */
    private MapView mapView;
    private Context mContext;
    /**
     * Stays null until onMapReady runs. drawHomeMarker, drawDroneMarker and setMapType skip their
     * work until then, but moveCamera, drawMark and drawFootmarkMark use it directly and so need
     * the map to be ready.
     */
    private GoogleMap mGmap;
    private LatLng mPhoneLocation, mPrell;
    /**
     * Cached so that later position updates move the existing marker instead of adding another.
     * clear resets them because GoogleMap.clear removes the markers from the map.
     */
    private Marker mPhoneMarker, mDroneMarker, mHomeMarker;
    private double compassRotateDegree, droneRotateDegree;
    private MarkerOptions markerOption;
    private boolean isRotateMode = false;
    /**
     * Hold the positions after rectification, in the coordinates actually shown on the map, not
     * the raw input.
     */
    private IxtetoLatLng mHomeLocation, mDroneLocation;
    /**
     * Zoom level applied when the map first finishes loading. Each initMap call replaces it.
     */
    private float mapInitSize = 16;
    boolean isFirstChangeToPhone = true;
    float oldDegree = 0;
    boolean isFirstOpenRotateMap = true;

    private ArrayList<LatLng> recordPoints = new ArrayList<LatLng>();
    private ArrayList<Polyline> flylines = new ArrayList<Polyline>();



    public GmapCommonControl( Context context) {
        mapView = new MapView(context);
        mContext = context;
    }

    @Override
    public void initMap(Bundle savedInstanceState, int mapType, float mapInitSize){
        // By default the camera centres on the drone or the home point once the map has loaded.
        initMap(savedInstanceState,mapType,mapInitSize,true);
    }

    @Override
    public void initMap(Bundle savedInstanceState, int mapType, float mapInitSize, boolean isMoveToDrone) {
        this.mapInitSize = mapInitSize;
        // Because these are RelativeLayout params filled to MATCH_PARENT, the view covers its
        // container when added to a RelativeLayout.
        mapView.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.setVisibility(View.VISIBLE);
        mapView.setClickable(true);

        try {
            // Initialising before onCreate makes the factories used later, such as
            // CameraUpdateFactory and BitmapDescriptorFactory, usable. Any exception here is only
            // printed, which leaves mGmap null.
            MapsInitializer.initialize(mContext);
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGmap = googleMap;
                    UiSettings settings = mGmap.getUiSettings();
                    settings.setZoomControlsEnabled(false);
                    settings.setCompassEnabled(false);
                    // With rotate gestures off, the camera bearing that rotateDrone adds changes
                    // only through code.
                    settings.setRotateGesturesEnabled(false);
                    settings.setMapToolbarEnabled(false);
                    initMapListener(isMoveToDrone);
                    // setMapType returns early while mGmap is null, so calling it here is what
                    // actually applies the type and saves it.
                    setMapType(mapType);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        try {
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        try {
            mapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (mGmap != null) {
            // Callbacks are detached before the view is destroyed, so the map no longer holds
            // listeners that point back into this object.
            mGmap.setOnCameraChangeListener(null);
            mGmap.setOnMapLoadedCallback(null);
        }
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }


    /**
     * Fires once the map has loaded. If isMoveToDrone is set, it centres on the drone, falls back
     * to the home point, and leaves the camera where it is when neither is known. The stored
     * positions are already rectified, so no further conversion happens here.
     */
    public void initMapListener(boolean isMoveToDrone) {

        mGmap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                if (isMoveToDrone) {
                    if (getDroneLocation() != null) {
                        moveCamera(getDroneLocation());
                        // The zoom is a separate update after the pan, and zoomTo keeps the centre
                        // just set.
                        mGmap.moveCamera(CameraUpdateFactory
                                .zoomTo(mapInitSize));
                    } else if (getHomeLocation() != null) {
                        moveCamera(getHomeLocation());
                        mGmap.moveCamera(CameraUpdateFactory
                                .zoomTo(mapInitSize));
                    }
                }

            }
        });
    }

    @Override
    public View getMapView() {
        return mapView;
    }


    @Override
    public int getMapType() {
        // Returns 0 (normal) when nothing is saved. rectifyForDisplay reads this value, so it
        // takes effect even before the map is ready.
        return SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
    }

    @Override
    public void setMapType(int mapType) {
        if (mGmap == null) {
            return;
        }
        // Saved before switching, so getMapType reflects the choice right away. Values outside 0
        // to 2 are still saved but leave the displayed type unchanged; for example 1 gives hybrid
        // and stops rectification.
        SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", mapType);
        switch (mapType) {
            case 0:
                mGmap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                mGmap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 2:
                mGmap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    @Override
    public void moveCamera(IxtetoLatLng location) {
        // A null location is ignored. No rectification happens here, which fits the stored home
        // and drone positions because they are already converted.
        if (location == null){
            return;
        }

        mGmap.moveCamera(CameraUpdateFactory
                .newLatLng(new LatLng(location.getLatitude(),location.getLongitude())));
    }

    @Override
    public void moveCameraChangeMapSize(float mapSize) {
        // Changes only the zoom and keeps the current centre.
        mGmap.moveCamera(CameraUpdateFactory
                .zoomTo(mapSize));
    }

    @Override
    public void setHomeLocation(IxtetoLatLng homeLocation) {
        // The conversion depends on the map type at call time. A home point set under the normal
        // map and read back after switching to satellite keeps its converted value.
        IxtetoLatLng shown = rectifyForDisplay(homeLocation);
        LatLng latLng = new LatLng(shown.getLatitude(), shown.getLongitude());
        mHomeLocation = new IxtetoLatLng(latLng.latitude,latLng.longitude);
        // The stored location is updated even when the map is not ready, in which case drawing is
        // skipped.
        drawHomeMarker(latLng);

    }

    private void drawHomeMarker(LatLng latlng) {
        if (mGmap == null) {
            return;
        }
        // The first call builds the icon and adds the marker; later calls only move it.
        if (mHomeMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
            bitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // Anchored at bottom-centre, so the tip of the pin sits on the point.
            markerOptions.anchor(0.5f, 1f);
            mHomeMarker = mGmap.addMarker(markerOptions);
        } else {
            mHomeMarker.setPosition(latlng);
        }
    }


    @Override
    public void setDroneLocation(IxtetoLatLng droneLocation) {
        IxtetoLatLng shown = rectifyForDisplay(droneLocation);
        LatLng latLng = new LatLng(shown.getLatitude(), shown.getLongitude());
        mDroneLocation = new IxtetoLatLng(latLng.latitude,latLng.longitude);
        drawDroneMarker(latLng);
    }

    private void drawDroneMarker(LatLng latlng) {
        if (mGmap == null) {
            return;
        }
        if (mDroneMarker == null) {
            Bitmap bitmap = MapMarkerIconUtil.getCombineDroneMarkerIcon();
            // Drawn at half scale and anchored at its centre, so setRotation in rotateDrone turns
            // the icon around the drone position.
            bitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 0.5);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOptions.anchor(0.5f, 0.5f);
            mDroneMarker = mGmap.addMarker(markerOptions);
        } else {
            mDroneMarker.setPosition(latlng);
        }
    }

    @Override
    public IxtetoLatLng getHomeLocation() {
        return mHomeLocation;
    }

    @Override
    public IxtetoLatLng getDroneLocation() {
        return mDroneLocation;
    }

    @Override
    public void drawMark(IxtetoLatLng latLng, ImageView markerImg) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        // The icon is taken from the ImageView's drawing cache, so that cache must exist when this
        // is called. The position is not rectified, unlike the Bitmap overload, and the marker is
        // not kept, so only clear removes it.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerImg.getDrawingCache()));
        markerOptions.anchor(0.5f, 0.5f);
        mGmap.addMarker(markerOptions);
    }

    @Override
    public void drawMark(IxtetoLatLng latLng, Bitmap bitmap) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (latLng != null) {
            // This rectifies under the same rule as setHomeLocation. With a null location the
            // position is left unset.
            IxtetoLatLng fromLoc = rectifyForDisplay(latLng);
            markerOptions.position(new LatLng(fromLoc.getLatitude(), fromLoc.getLongitude()));
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.anchor(0.5f, 0.5f);
        // The marker is not kept, so only clear removes it.
        mGmap.addMarker(markerOptions);
    }

    @Override
    public Marker drawFootmarkMark(IxtetoLatLng latLng, Bitmap bitmap) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (latLng != null) {
            IxtetoLatLng fromLoc = rectifyForDisplay(latLng);
            markerOptions.position(new LatLng(fromLoc.getLatitude(), fromLoc.getLongitude()));
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.anchor(0.5f, 1f);
        return mGmap.addMarker(markerOptions);
    }

    private IxtetoLatLng rectifyForDisplay(IxtetoLatLng latLng) {
        // Hong Kong and Macau use WGS-84 on the normal map, so no GCJ-02 rectification there.
        // Only the normal map type (0) gets rectified; hybrid and satellite use the incoming
        // coordinates as they are.
        boolean isInHongKongOrMacau = MapRectifyUtil.isInsideHK(latLng) || MapRectifyUtil.isInsideAomen(latLng);
        if (getMapType() == 0 && !isInHongKongOrMacau) {
            return MapRectifyUtil.wgs2gcj(latLng, mContext);
        }
        return latLng;
    }

    @Override
    public void rotateDrone(float align) {
        // Does nothing until the drone marker has been drawn.
        if (mDroneMarker == null || mGmap.getCameraPosition() == null){
            return;
        }
        double rotate = FormatUtil.radianToAngle(align);
        // Shifts a negative result into the range 0 to 360. For example, -90 becomes 270; with a
        // camera bearing of 30, the marker rotation is -(270 + 30) = -300.
        if (rotate < 0) {
            rotate += 360;
        }
        mDroneMarker.setRotation(-1 * ((float) rotate + mGmap.getCameraPosition().bearing) );
    }

    @Override
    public void clear() {
        if (mGmap != null) {
            // Nulling the handles makes the next setHomeLocation or setDroneLocation create fresh
            // markers. mHomeLocation and mDroneLocation are kept.
            mGmap.clear();
            mDroneMarker = null;
            mHomeMarker = null;
            mPhoneMarker = null;
        }
    }

    @Override
    public void removeHomePoint() {
        if (mHomeMarker != null) {
            // Only the marker goes; mHomeLocation stays, so getHomeLocation still returns the last
            // point and the load listener can still centre on it.
            mHomeMarker.remove();
            mHomeMarker = null;
        }

    }

    @Override
    public Object getMarker() {
        // The drone marker, which is null before it is first drawn and after clear.
        return mDroneMarker;
    }

    public PolylineOptions createPolylineOptions(int color) {
        // Width 10 in screen pixels. Geodesic segments follow great circles instead of straight
        // screen lines.
        return buildColoredPolylineOptions(color, 10);
    }

    private PolylineOptions buildColoredPolylineOptions(int color, int width) {
        return new PolylineOptions()
                .width(width)
                .color(color)
                .geodesic(true);
    }

    /**
     * 获取地图谷歌地图实例
     */
    public GoogleMap getMap() {
        return mGmap;
    }
}
