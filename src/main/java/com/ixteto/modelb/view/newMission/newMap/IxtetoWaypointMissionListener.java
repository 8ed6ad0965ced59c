/*
 * Callbacks that report waypoint-mission events. They cover appending, creating, changing,
 * inserting and deleting waypoints, selecting markers, adding a POI and updating POI and drone
 * positions. Most carry a waypoint number with coordinates, and several add a needRefresh flag.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface IxtetoWaypointMissionListener {
    void waypointNumMustLessThan100();

    void addPoiPoint(double latitude, double longitude);

    void waypointAppend(int num, double latitude, double longitude, float altitude, boolean needRefresh);

    void waypointChanged(int num, int which, double latitude, double longitude, boolean needRefresh);

    void waypointCreate(int num, double latitude, double longitude, float altitude, boolean needRefresh);

    void waypointDelete(int num, int count);

    void selectMarker(MarkerType markerType, int id);

    void waypointInsert(int num, int next, double latitude, double longitude);

    void updateDroneLatLng(IxtetoLatLng droneLatLng);

    void updatePoiLatLng(int id, double latitude, double longitude);
}
