/*
 * Declares what a map implementation offers: drawing the planned path with direction points,
 * selecting and unselecting markers by type and index, adding home and POI markers, adding or
 * removing an insert point, clearing, and reporting whether mission editing is enabled.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;

import java.util.List;

public interface IxtetoMapInterface {

  void updatePathPlanningLine(List<IxtetoLatLng> ixtetoLatLngList, List<DirectionLatLng> directionLatLngList);

  void markerSelected(MarkerType type, int position, boolean force);

  void unselectMarker(MarkerType type, int index);

  void clear();

  void addHomeMarker(double latitude, double longitude);

  void addPOIMarker(double latitude, double longitude);

  boolean missionEditEnable();

  void addInsertPoint();

  void removeInsertPoint();

}
