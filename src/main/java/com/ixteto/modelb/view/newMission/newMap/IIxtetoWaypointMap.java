/*
 * Declares the waypoint-map contract on top of MapInterface: editing a marker's latitude,
 * longitude, altitude and type, drawing a TaskModel mission, updating circle direction and
 * waypoint actions, and reporting waypoint and POI counts. Marker dragging is split into start,
 * drag and stop calls that all take the same float x and y pair. Mission events reach the caller
 * through the listener passed to setWaypointMissionListener.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.view.newMission.map.interfaces.MapInterface;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.sdk.mission.wp.MissionActionType;

public interface IIxtetoWaypointMap extends MapInterface {

    void  waypointLatLngChanged(double lat, double lon, int altitude, MarkerType type);

    void waypointsPlanning(IxtetoCoordinate3D homeLocation, boolean needLocation);


    /**
     * Starts the three-step drag sequence that onMarkerDrag and onMarkerDragStop continue. Unlike
     * the other two calls, it returns a boolean.
     */
    boolean onMarkerDragStart(float x, float y);

    void onMarkerDrag(float x, float y);

    void onMarkerDragStop(float x, float y);

    void onDeleteButtonClick();

    void updateWaypointCircleDirection(boolean isClockWise);

    void destroy();

    void drawWaypointMission(TaskModel taskModel);

    void updateWaypointAction(MissionActionType action);

    void setMarkerDragListener();

    void updateCircle(MarkerType circleType, float heading);

    void moveToMissionCenter();

    void setWaypointMissionListener(WaypointMissionListener listener);

    void changeLimitCircle();

    int getWaypointSize();

    int getPOIPointSize();

    int isMissionInNFZ();

}
