/*
 * Makes a Google Maps MapView in code as the fragment's whole view and passes each life-cycle
 * callback on to it, so the map starts, resumes, pauses, stops and is destroyed along with the
 * fragment's view.
 */
package com.ixteto.modelb.view.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;

/**
 * A bare map filling the test screen; the map view follows the fragment's life cycle.
 */
public class TestMapFragment extends Fragment {
    private MapView mapView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        // The saved state bundle goes to the map so it can restore its own state, and
        // MapView.onCreate has to come before the map's other life-cycle calls.
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map before the superclass runs, the reverse of start and
        // resume, where the map is called after it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
