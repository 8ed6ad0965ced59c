/*
 * Test screen for the map view. onCreate loads the map asynchronously, turns off most controls and
 * gestures, and installs a tap listener. Each tap draws a filled circle at the tapped point and
 * appends its coordinates to a text view. Every lifecycle callback is forwarded to the MapView,
 * which the map library requires for the view to work.
 */
package com.ixteto.modelb.view.autelhome;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class TestMapActivity extends Activity {
    private MapView mMapView;
    private GoogleMap mMap;
    private TextView textView;
    /**
     * Gains one "latitude,longitude" line per tap and is only ever appended to.
     */
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map);
        mMapView = (MapView) findViewById(R.id.mapview);
        textView = (TextView) findViewById(R.id.textview);

        // mMap stays null until this callback runs, so the click listener is installed inside it
        // rather than directly in onCreate.
        mMapView.getMapAsync(googleMap -> {
            mMap = googleMap;
            mMap.setMaxZoomPreference(22F);
            // Returning true marks marker clicks as handled, which suppresses the map's default
            // marker behavior.
            mMap.setOnMarkerClickListener(marker -> true);
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
            initMapListener();
        });

        mMapView.onCreate(savedInstanceState);
    }

    private void initMapListener() {
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                drawCircle(latLng);
            }
        });
    }

    private void drawCircle(LatLng latLng) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        // The radius is in meters, so each circle reaches 500 km from the tap point.
        double radius = 500000;
        circleOptions.radius(radius);
        circleOptions.fillColor(Color.BLUE);
        // A zero stroke width leaves only the solid blue fill.
        circleOptions.strokeWidth(0);

        mMap.addCircle(circleOptions);

        text += latLng.latitude + "," + latLng.longitude + "\n";

        textView.setText(text);


    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
