package com.ixteto.modelblib.lib.domain.model.mission.impl;

/**
 * Told which waypoint marker (by index) the user tapped on the map.
 */
public interface WaypointMarkerClickListener {

    void onMarkerListener(int index);
}
