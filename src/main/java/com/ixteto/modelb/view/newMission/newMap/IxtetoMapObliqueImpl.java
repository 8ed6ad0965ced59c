/*
 * Draws and edits an oblique mapping mission on the map. Vertex markers in the inherited waypoints
 * list outline an area polygon, midpoint insert markers sit between neighbouring vertices, and
 * each oblique flight line gets its own colored polyline with direction arrows. Edits arrive
 * through onVertexLatLngChanged and onInsertLatLngChanged; each changes a marker, and vertex edits
 * then redraw the polygon from the current marker positions. updateMappingMission creates markers
 * on its first call, and later calls only move markers that already exist, so the marker count is
 * set by that first call until clear. The selection state in preSelectType and selectIndex decides
 * which vertex shows the selected icon.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.util.AppConstants;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class IxtetoMapObliqueImpl extends IxtetoMapMappingAbs {
    /**
     * Index in waypoints of the vertex drawn with the selected icon. It is -1 when none is
     * selected, and clear resets it.
     */
    private int selectIndex = -1;

    /**
     * Holds one polyline per line passed to updateObliqueLines, in the same order, so entry i is
     * drawn with OBLIQUE_LINE_COLOR_ARRAY[i]; clear removes them from the map.
     */
    private final List<IxtetoPolyLine> mObliquePolylines = new ArrayList<>();

    public IxtetoMapObliqueImpl(IIxtetoMap aMap) {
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
     * Applies one vertex edit and then rebuilds the polygon. MOVE and DELETE ignore an index
     * outside the marker list. INSERT puts a new marker at index and shifts later ones up, so
     * inserting at 2 into four markers leaves five, with the old index 2 now at 3.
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
            // Selection runs after the add, so selectIndex takes the new marker's index and the
            // new vertex gets the selected icon.
            IxtetoMarker insertMarker = addMarker(point, MarkerType.MAPPING_VERTEX, "MAPPING_VERTEX_MARKER_IMAGE", 8);
            waypoints.add(index, insertMarker);
            markerSelected(MarkerType.MAPPING_VERTEX, index, true);
        }
        // SELECT changes no geometry, so the polygon is left alone. Every other type rebuilds the
        // polygon from the markers' positions in list order. When every vertex has been deleted
        // the list is empty and the polygon is not updated here.
        if (updateType != MappingUpdateType.SELECT) {
            List<IxtetoLatLng> arrayList = new ArrayList<>();
            for (IxtetoMarker ixtetoMarker : waypoints) {
                arrayList.add(ixtetoMarker.getLatLng());
            }
            if (arrayList.size() > 0) {
                updatePolygon(arrayList);
            }
        }
    }

    /**
     * Applies the same edits to the midpoint insert markers but does not touch the polygon. INSERT
     * adds the marker at index and shifts later entries up.
     */
    @Override
    protected void onInsertLatLngChanged(int index, IxtetoLatLng point, MappingUpdateType updateType) {
        if (updateType == MappingUpdateType.MOVE) {
            if (index < insertMarkers.size() && index >= 0){
                IxtetoMarker ixtetoMarker = insertMarkers.get(index);
                updateMarkerPosition(ixtetoMarker, point);
            }
        } else if (updateType == MappingUpdateType.DELETE) {
            // Unlike MOVE, this branch uses the index as given, so the caller must pass an index
            // that exists in insertMarkers.
            removeMarker(insertMarkers.get(index));
            insertMarkers.remove(index);
        } else if (updateType == MappingUpdateType.INSERT) {
            IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_INSERT, "INSERT_MARKER_IMAGE", 8);
            insertMarkers.add(index, ixtetoMarker);
        }
    }

    /**
     * Moves the highlight. For a vertex or force-landing selection, the previous type's highlight
     * is cleared (when one exists, meaning the type is not UNKNOWN) and selectIndex takes the new
     * index. For other types, the old highlight is cleared and the index reset to -1 only when the
     * type changes. Example: selecting vertex 3 after vertex 1 resets every vertex icon, sets
     * selectIndex to 3, and then gives vertex 3 the selected image.
     */
    @Override
    public void markerSelected(MarkerType preSelectType, int selectIndex, boolean selected) {
        if (preSelectType == MarkerType.MAPPING_VERTEX || preSelectType == MarkerType.FORCE_LANDING_MARKER) {
            if (this.preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(this.preSelectType, false);
            }
            this.selectIndex = selectIndex;
        } else {
            if (this.preSelectType != preSelectType && this.preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(this.preSelectType, false);
                this.selectIndex = -1;
            }
        }
        this.preSelectType = preSelectType;
        this.setMarkerSelectStatus(preSelectType, true);
    }

    /**
     * Syncs markers with the given points. With no vertex markers yet, it creates one per point in
     * order and refreshes the inherited fill polygon. Otherwise it moves the existing markers to
     * the points by position, skips points past the marker count, and redraws the polygon directly
     * from vertexPoints.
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

        // Insert markers follow the same pattern: they are created on the first call, and later
        // calls pair insertPoints[i] with marker i.
        if (insertMarkers.size() == 0) {
            for (IxtetoLatLng point : insertPoints) {
                IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_INSERT, "INSERT_MARKER_IMAGE", 8);
                insertMarkers.add(ixtetoMarker);
            }
        } else {
            // This branch has no count check, so insertPoints must not be longer than
            // insertMarkers.
            for (int i = 0; i < insertPoints.size(); i++) {
                IxtetoLatLng point = insertPoints.get(i);
                IxtetoMarker ixtetoMarker = insertMarkers.get(i);
                updateMarkerPosition(ixtetoMarker, point);
            }
        }
    }

    @Override
    public void unselectMarker(MarkerType markerType, int index) {
        setMarkerSelectStatus(markerType, false);
    }

    /**
     * Editing is reported as available only while insert markers are on the map; addInsertPoint
     * and removeInsertPoint switch this.
     */
    @Override
    public boolean missionEditEnable() {
        return insertMarkers.size() > 0;
    }

    /**
     * Only vertex markers carry a highlight in this mission type. Other types change no icon.
     */
    private void setMarkerSelectStatus(MarkerType markerType, boolean selected) {
        if (markerType == MarkerType.MAPPING_VERTEX) {
            selectMappingVertex(selected);
        }
    }

    /**
     * When selected is true, only the marker at selectIndex gets the selected image and every
     * other vertex gets the normal one. When it is false, every vertex is reset and the normal
     * image is also stored on each marker object.
     */
    private void selectMappingVertex(boolean selected) {
        for (int i = 0; i < waypoints.size(); i++) {
            if (selected && i == selectIndex) {
                updateMarkerIcon(waypoints.get(i), "MAPPING_VERTEX_MARKER_SELECT_IMAGE");
            } else {
                updateMarkerIcon(waypoints.get(i), "MAPPING_VERTEX_MARKER_IMAGE");
                waypoints.get(i).setIconImage("MAPPING_VERTEX_MARKER_IMAGE");
            }
        }
    }

    /**
     * After the inherited clear, this drops the selection index and removes each oblique polyline
     * from the map before emptying the list. The next updateObliqueLines call therefore sees a
     * count mismatch and recreates the lines.
     */
    @Override
    public void clear() {
        super.clear();
        selectIndex = -1;
        if (!CollectionUtil.isEmpty(mObliquePolylines)) {
            for (IxtetoPolyLine polylineOptions : mObliquePolylines) {
                removePolyLine(polylineOptions);
            }
            mObliquePolylines.clear();
        }
    }

    /**
     * Adds one insert marker at the midpoint of each polygon edge, including the closing edge. For
     * vertices A, B, C the markers go at mid(A,B), mid(B,C) and mid(C,A), so insert marker i
     * follows vertex i.
     */
    @Override
    public void addInsertPoint() {
        super.addInsertPoint();
        if (waypoints.size() > 0) {
            for (int i = 0; i < waypoints.size(); i++) {
                IxtetoLatLng firstPoint = waypoints.get(i).getLatLng();
                int index = i + 1;
                // The last vertex wraps to vertex 0 to close the ring. With a single vertex, the
                // index wraps to itself and the midpoint is that vertex.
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
     * Takes every insert marker off the map and empties the list, after which missionEditEnable
     * returns false.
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
     * Records which color scheme fillPolygon currently shows, so restorePolygonFillColor repaints
     * only on a change. It starts as true, which is the normal scheme.
     */
    private boolean missionShapeEnable = true;

    /**
     * Switches the polygon and the planned path between the normal colors and the can-not-execute
     * colors. It does nothing while fillPolygon is null, and repeating the current value repaints
     * nothing.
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
                    updatePolyLineColor(pathPlanningLine, ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                }
                missionShapeEnable = false;
            }
        }

        // Restores the mapping_polygon_bg_color fill and the top_map_line_color path. The later
        // stroke call wins, so the stroke ends up transparent.
        if (enable) {
            if (!missionShapeEnable) {
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.white));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.transparent));
                if (pathPlanningLine != null) {
                    updatePolyLineColor(pathPlanningLine, ResourcesUtils.getColor(R.color.top_map_line_color));
                }
                missionShapeEnable = true;
            }
        }
    }

    /**
     * Redraws the oblique lines and rebuilds the combined path. Arrows are always removed and
     * re-added. If the number of lines changed, every polyline is recreated with the color at its
     * index. Otherwise each existing polyline only gets new points and keeps its color.
     */
    public void updateObliqueLines(List<List<IxtetoLatLng>> lines, List<List<DirectionLatLng>> directionLatLngs) {
        mPathLines.clear();

        removeArrowMarkers();

        if (mObliquePolylines.size() != lines.size()) {
            for (IxtetoPolyLine polylineOptions : mObliquePolylines) {
                removePolyLine(polylineOptions);
            }
            mObliquePolylines.clear();

            for (int i = 0; i < lines.size(); i++) {
                int color = ResourcesUtils.getColor(AppConstants.OBLIQUE_LINE_COLOR_ARRAY[i]);
                mObliquePolylines.add(addPolyline(lines.get(i), color, 1.5f));

                // When directionLatLngs is non-empty, it needs one entry per line, because entry i
                // is read for line i.
                if (!CollectionUtil.isEmpty(directionLatLngs)) {
                    updateDirectionArrow(directionLatLngs.get(i), color);
                }
            }
        } else {
            for (int i = 0; i < mObliquePolylines.size(); i++) {
                IxtetoPolyLine polylineOptions = mObliquePolylines.get(i);
                updatePolyLineLatlngs(polylineOptions, lines.get(i));

                if (!CollectionUtil.isEmpty(directionLatLngs)) {
                    updateDirectionArrow(directionLatLngs.get(i), ResourcesUtils.getColor(AppConstants.OBLIQUE_LINE_COLOR_ARRAY[i]));
                }
            }
        }

        // Fills mPathLines from the last line back to the first. With lines L0, L1, L2 the path is
        // L2's points, then L1's, then L0's. addPausePointMarker runs only after this path is
        // rebuilt.
        for (int i = lines.size() - 1; i >= 0; i--) {
            mPathLines.addAll(lines.get(i));
        }

        addPausePointMarker();
    }

    /**
     * Adds a rotated arrow marker at each direction point and keeps it in arrowMarkers, which
     * updateObliqueLines empties through removeArrowMarkers. The rotation converts getDegree from
     * radians to degrees, subtracts 90, wraps the result into 0 to 360 and takes 360 minus that.
     * For example, 0 rad gives -90, which wraps to 270 and yields 90, while π/2 rad gives 0 and
     * yields 360.
     */
    protected void updateDirectionArrow(List<DirectionLatLng> directionLatLngs, int color) {
        for (int i = 0; i < directionLatLngs.size(); i++) {
            float dir = (float) (directionLatLngs.get(i).getDegree() * 180.0 / Math.PI) - 90;
            if (dir < 0) {
                dir = 360 + dir;
            }
            dir = 360 - dir;

            IxtetoLatLng point = new IxtetoLatLng(directionLatLngs.get(i).getLatitude(), directionLatLngs.get(i).getLongitude());
            arrowMarkers.add(addMarker(point, MarkerType.ARROW_MARKER, "path-direction-arrow-image", 8, dir));
        }
    }
}
