/*
 * Extends the general map contract with waypoint-mission operations. These cover marker dragging
 * by screen coordinates, deleting, drawing a TaskModel, circle and planning updates, and counts of
 * waypoints and POIs. Results go back through the WaypointMissionListener registered with
 * setWaypointMissionListener. destroy ends the map's use.
 */
package com.ixteto.modelb.view.newMission.map.interfaces;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.MissionActionType;

public interface IWaypointMap extends MapInterface{
    /**
     * The boolean result reports whether a drag began at that screen point; onMarkerDrag and
     * onMarkerDragStop take the same kind of coordinates.
     */
    boolean onMarkerDragStart(float x, float y);

    void onMarkerDrag(float x, float y);

    void onMarkerDragStop(float x, float y);

    void onDeleteButtonClick();

    void moveToMissionCenter();

    void setWaypointMissionListener(WaypointMissionListener waypointMissionListener);

    void drawWaypointMission(TaskModel taskModelList);

    void changeLimitCircle();

    void waypointLatLngChanged(double latitude, double longitude, int adapterPosition, MarkerType pictureMarker);

    int getWaypointSize();

    int getPOIPointSize();

    void updateCircle(MarkerType markerType, float radius);

    void setDroneLocation(IxtetoLatLng droneLocation);

    void waypointsPlanning(IxtetoCoordinate3D centerLocation, boolean clockwise);

    void updateWaypointCircleDirection(boolean clockwise);

    void updateWaypointAction(MissionActionType actionType);

    void setMarkerDragListener();

    void destroy();

    /**
     * Returns an int rather than a boolean, so callers compare against specific codes.
     */
    int isMissionInNFZ();
}
