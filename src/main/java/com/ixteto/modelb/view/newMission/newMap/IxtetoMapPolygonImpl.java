/*
 * Draws and edits a polygon-area mapping mission. Vertex markers in the inherited waypoints list
 * outline the area, and midpoint insert markers sit between neighbouring vertices. Vertex and
 * insert edits come in through the two change callbacks, and every vertex edit except SELECT
 * redraws the polygon from the current marker positions. updateMappingMission creates markers on
 * its first call and afterwards only moves them. A selection highlights all vertices together
 * rather than one, and the inherited preSelectType tracks the selected type.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class IxtetoMapPolygonImpl extends IxtetoMapMappingAbs {

    public IxtetoMapPolygonImpl(IIxtetoMap aMap) {
        mMap = aMap;
    }

    /**
     * This mission type draws no home or POI marker, so this override and addPOIMarker leave the
     * map unchanged.
     */
    @Override
    public void addHomeMarker(double latitude, double longitude) {

    }

    @Override
    public void addPOIMarker(double latitude, double longitude) {

    }

    /**
     * Applies one vertex edit and then rebuilds the polygon for every type except SELECT. MOVE and
     * DELETE ignore an index outside the list. INSERT shifts later markers up by one, so inserting
     * at 2 into four markers leaves five, with the old index 2 now at 3.
     */
    @Override
    protected void onVertexLatLngChanged(int index, IxtetoLatLng point, MappingUpdateType updateType) {
        if (updateType == MappingUpdateType.MOVE) {
            if (index < waypoints.size() && index >= 0) {
                IxtetoMarker marker = waypoints.get(index);
                updateMarkerPosition(marker, point);
            }
        } else if (updateType == MappingUpdateType.DELETE) {
            if (index < waypoints.size() && index >= 0) {
                removeMarker(waypoints.get(index));
                waypoints.remove(index);
            }
        } else if (updateType == MappingUpdateType.INSERT) {
            IxtetoMarker insertMarker = addMarker(point, MarkerType.MAPPING_VERTEX, "MAPPING_VERTEX_MARKER_IMAGE", 8);
            waypoints.add(index, insertMarker);
            // Selection runs after the add, so the new marker is included when every vertex gets
            // the selected icon.
            markerSelected(MarkerType.MAPPING_VERTEX, index, true);
        }
        if (updateType != MappingUpdateType.SELECT) {
            List<IxtetoLatLng> arrayList = new ArrayList<>();
            for (IxtetoMarker ixtetoMarker : waypoints) {
                arrayList.add(ixtetoMarker.getLatLng());
            }
            // Once every vertex is deleted the list is empty and the polygon is not updated here.
            if (arrayList.size() > 0) {
                updatePolygon(arrayList);
            }
        }
    }

    /**
     * Applies the same edits to the insert markers without touching the polygon. DELETE uses the
     * index as given, so the index must exist in insertMarkers.
     */
    @Override
    protected void onInsertLatLngChanged(int index, IxtetoLatLng point, MappingUpdateType updateType) {
        if (updateType == MappingUpdateType.MOVE) {
            if (index < insertMarkers.size() && index >= 0){
                IxtetoMarker ixtetoMarker = insertMarkers.get(index);
                updateMarkerPosition(ixtetoMarker, point);
            }
        } else if (updateType == MappingUpdateType.DELETE) {
            removeMarker(insertMarkers.get(index));
            insertMarkers.remove(index);
        } else if (updateType == MappingUpdateType.INSERT) {
            IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_INSERT, "INSERT_MARKER_IMAGE", 8);
            insertMarkers.add(index, ixtetoMarker);
        }
    }

    /**
     * Clears the previous highlight and then highlights the new type. For a vertex or
     * force-landing type, an existing highlight is always cleared first; for other types it is
     * cleared only when the type changes. The index is not stored, because selectMappingVertex
     * highlights every vertex at once.
     */
    @Override
    public void markerSelected(MarkerType preSelectType, int selectIndex, boolean selected) {
        if (preSelectType == MarkerType.MAPPING_VERTEX || preSelectType == MarkerType.FORCE_LANDING_MARKER) {
            if (this.preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(this.preSelectType, false);
            }
        } else {
            if (this.preSelectType != preSelectType && this.preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(this.preSelectType, false);
            }
        }
        this.preSelectType = preSelectType;
        this.setMarkerSelectStatus(preSelectType, true);
    }

    /**
     * On the first call, creates one marker per point in order and refreshes the inherited fill
     * polygon. Later calls move markers to the points by index, skip points past the end of the
     * marker list and redraw the polygon straight from vertexPoints.
     */
    @Override
    public void updateMappingMission(List<IxtetoLatLng> vertexPoints, List<IxtetoLatLng> insertPoints) {
        if (waypoints.size() == 0) {
            for (IxtetoLatLng point : vertexPoints) {
                IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_VERTEX, "MAPPING_VERTEX_MARKER_IMAGE", 8);
                waypoints.add(ixtetoMarker);
            }
            super.updateFillPolygon();
        } else {
            for (int i = 0; i < vertexPoints.size(); i++) {
                IxtetoLatLng point = vertexPoints.get(i);
                if (i < waypoints.size()) {
                    IxtetoMarker ixtetoMarker = waypoints.get(i);
                    updateMarkerPosition(ixtetoMarker, point);
                }
            }
            updatePolygon(vertexPoints);
        }

        if (insertMarkers.size() == 0) {
            for (IxtetoLatLng point : insertPoints) {
                IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_INSERT, "INSERT_MARKER_IMAGE", 8);
                insertMarkers.add(ixtetoMarker);
            }
        } else {
            // Insert markers are updated the same way, and an insert point without a matching
            // marker is skipped.
            for (int i = 0; i < insertPoints.size(); i++) {
                IxtetoLatLng point = insertPoints.get(i);
                if (i < insertMarkers.size()) {
                    IxtetoMarker ixtetoMarker = insertMarkers.get(i);
                    updateMarkerPosition(ixtetoMarker, point);
                }
            }
        }
    }

    @Override
    public void unselectMarker(MarkerType markerType, int index) {
        setMarkerSelectStatus(markerType, false);
    }

    /**
     * Editing is reported as available only while insert markers are on the map.
     */
    @Override
    public boolean missionEditEnable() {
        return insertMarkers.size() > 0;
    }

    /**
     * Only vertex markers carry an icon change in this mission type.
     */
    private void setMarkerSelectStatus(MarkerType markerType, boolean selected) {
        if (markerType == MarkerType.MAPPING_VERTEX) {
            selectMappingVertex(selected);
        }
    }

    /**
     * Switches every vertex between the selected and normal image together, since no single vertex
     * index is tracked here.
     */
    private void selectMappingVertex(boolean selected) {
        for (int i = 0; i < waypoints.size(); i++) {
            if (selected) {
                updateMarkerIcon(waypoints.get(i), "MAPPING_VERTEX_MARKER_SELECT_IMAGE");
            } else {
                updateMarkerIcon(waypoints.get(i), "MAPPING_VERTEX_MARKER_IMAGE");
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * Places one insert marker at each edge midpoint, wrapping the last vertex back to the first.
     * For a square ABCD the four markers are mid(A,B), mid(B,C), mid(C,D) and mid(D,A).
     */
    @Override
    public void addInsertPoint() {
        super.addInsertPoint();
        if (waypoints.size() > 0) {
            for (int i = 0; i < waypoints.size(); i++) {
                IxtetoLatLng firstPoint = waypoints.get(i).getLatLng();
                int index = i + 1;
                if (index >= waypoints.size()) {
                    index = 0;
                }
                IxtetoLatLng secondPoint = waypoints.get(index).getLatLng();
                IxtetoLatLng insertPoint = IxtetoMapCalculateUtils.midPoint(firstPoint, secondPoint);
                IxtetoMarker ixtetoMarker = addMarker(insertPoint, MarkerType.MAPPING_INSERT, "INSERT_MARKER_IMAGE", 8);
                insertMarkers.add(ixtetoMarker);
            }
        }
    }

    /**
     * Takes all insert markers off the map and empties the list, so missionEditEnable then returns
     * false.
     */
    @Override
    public void removeInsertPoint() {
        super.removeInsertPoint();
        if (insertMarkers.size() > 0) {
            for (IxtetoMarker marker : insertMarkers) {
                removeMarker(marker);
            }
            insertMarkers.clear();
        }
    }

    /**
     * Records which scheme the polygon shows, so repeated calls with the same value repaint
     * nothing.
     */
    private boolean missionShapeEnable = true;

    /**
     * Switches the fill polygon and the planned path line between the normal colors and the
     * can-not-execute colors, and does nothing while the polygon is null. Disabling clears the
     * fill and paints the stroke and path in the can-not-execute color. Enabling restores the
     * background fill and the top_map_line_color path.
     */
    public void restorePolygonFillColor(boolean enable) {
        if (fillPolygon == null) {
            return;
        }

        if (!enable) {
            if (missionShapeEnable) {
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.transparent));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                if (pathPlanningLine != null) {
                    pathPlanningLine.setLineColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                }
                missionShapeEnable = false;
            }
        }

        if (enable) {
            if (!missionShapeEnable) {
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.white));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.transparent));
                if (pathPlanningLine != null) {
                    pathPlanningLine.setLineColor(ResourcesUtils.getColor(R.color.top_map_line_color));
                }
                missionShapeEnable = true;
            }
        }
    }
}
