package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;

import java.util.List;

/**
 * Receives the points a finger gesture drew on the map.
 */
public interface GestureCallbacks {

    /** The gesture's points as positions, to become waypoints. */
    void projectMarker(List<IxtetoGPSLatLng> latLng);

    /** How many points the gesture may still add. */
    int getRemainMax();
}
