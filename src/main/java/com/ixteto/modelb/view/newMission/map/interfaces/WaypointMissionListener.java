/*
 * Carries edits made on the map back to its owner. The callbacks report waypoint append, create,
 * change, insert and delete, marker selection, and moves of the drone, POI and forced-landing
 * points. Most callbacks name the affected item by its index.
 */
package com.ixteto.modelb.view.newMission.map.interfaces;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface WaypointMissionListener {
    void waypointAppend(int index, double lat, double lng, float altitude, boolean monitoring);

    void waypointCreate(int index, double lat, double lng, float altitude, boolean monitoring, boolean oneProperty);

    void selectMarker(MarkerType pictureMarker, int adapterPosition);

    /**
     * Receives both the edited index and the index that was selected before, so the owner can
     * update both items.
     */
    void waypointChanged(int index, int preSelectIndex, double lat, double lng, boolean oneProperty);

    void waypointDelete(int index, int nextIndex);

    /**
     * Called when a waypoint cannot be added, in place of waypointAppend or waypointCreate.
     */
    void waypointNumMustLessThan100();

    void updateDroneLatLng(IxtetoLatLng droneLatLng);

    void updatePoiLatLng(int adapterPosition, double lng, double lat);

    void updateForceLandingLatLng(int adapterPosition, double lng, double lat);

    void addForceLandingPoint(double latitude, double longitude);

    void addPoiPoint(double latitude, double longitude);

    void taskRecordWayPointAppend(int index, MissionRecordWaypoint mMissionRecordWaypoint);

    void taskRecordWayPointCreate(int index, MissionRecordWaypoint mMissionRecordWaypoint);


    void waypointInsert(int deletePosition, int i, double lng, double lat);

}
