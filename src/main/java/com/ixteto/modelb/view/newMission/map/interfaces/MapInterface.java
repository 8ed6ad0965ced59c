/*
 * Sets the shared contract that each mission map view implements. It covers clearing, adding
 * markers of several types (POI, no-fly zone, forced landing, home, drone), marker selection,
 * showing or hiding insert points, camera positioning, and drawing or clearing flight lines.
 * Selection works on a marker type paired with an index within that type's markers.
 */
package com.ixteto.modelb.view.newMission.map.interfaces;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;

import java.util.List;

public interface MapInterface {
    void clear();

    void addPOIMarker(double latitude, double longitude);

    /**
     * The marker is identified by its type and its index among markers of that type.
     */
    void markerSelected(MarkerType markerType, int index, boolean notify);
    
    void unselectMarker(MarkerType preSelectType, int selectIndex);

    void addNFZ(double latitude, double longitude);

    void addForceLandingMarker(double latitude, double longitude);

    void changeLocation(LocationInCenterType type);

    void addInsertPoint();

    void removeInsertPoint();

    void updateHomeMarker(IxtetoGPSLatLng gpsLatLng);

    void updateDroneYaw(double yaw, boolean smoothRotate);

    void initMapToPhoneLocation();

    /**
     * The boolean result lets callers tell whether the network location was used to position the
     * map.
     */
    boolean initMapToNetLocation(IxtetoLatLng latLng);

    /**
     * The route points and the direction-arrow points are passed as separate lists.
     */
    void updatePathPlanningLine(List<IxtetoLatLng> points, List<DirectionLatLng> arrowPoints);

    void clearFlyLine();

    void clearFlyRouteLine();

    void clearNoWaypointLines();

    void setPhoneLocation(IxtetoLatLng phoneLocation);

    void setCompassRotateDegree(float location);

    void addDroneLocation(IxtetoGPSLatLng droneLocation);

    boolean missionEditEnable();
}
