/*
 * Draws a rectangle mapping mission whose vertex and insert markers can only be moved: both change
 * callbacks act on MOVE alone, and missionEditEnable always returns false. Each vertex change
 * except SELECT redraws the polygon from the current marker positions. Insert markers use the
 * vertex image, and dragPointIndex picks the single vertex or insert marker that shows the
 * selected icon.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class IxtetoMapRectImpl extends IxtetoMapMappingAbs {
    /**
     * Index of the dragged marker, in waypoints or insertMarkers depending on the type being
     * selected. It is -1 when none, and clear resets it.
     */
    private int dragPointIndex = -1;


    public IxtetoMapRectImpl(IIxtetoMap aMap) {
        mMap = aMap;
    }

    @Override
    public void addHomeMarker(double latitude, double longitude) {

    }

    @Override
    public void addPOIMarker(double latitude, double longitude) {

    }

    /**
     * Only MOVE changes a marker. Other types except SELECT still rebuild the polygon, so a DELETE
     * or INSERT here just redraws the unchanged shape.
     */
    @Override
    protected void onVertexLatLngChanged(int index, IxtetoLatLng point, MappingUpdateType updateType) {
        if (updateType == MappingUpdateType.MOVE) {
            if (index < waypoints.size() && index >= 0) {
                IxtetoMarker marker = waypoints.get(index);
                updateMarkerPosition(marker, point);
            }
        }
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

    @Override
    protected void onInsertLatLngChanged(int index, IxtetoLatLng point, MappingUpdateType updateType) {
        if (updateType == MappingUpdateType.MOVE) {
            if (index < insertMarkers.size() && index >= 0) {
                IxtetoMarker ixtetoMarker = insertMarkers.get(index);
                updateMarkerPosition(ixtetoMarker, point);
            }
        }
    }

    /**
     * A vertex or insert selection only records the index and sets that one marker's icon from the
     * selected flag, leaving preSelectType untouched. For other types, && binds tighter than ||,
     * so the old highlight is cleared when the type changes from a set one, or when a different
     * force-landing marker is picked. selectIndex keeps the index only for force-landing markers.
     */
    @Override
    public void markerSelected(MarkerType preSelectType, int selectIndex, boolean selected) {
        if (preSelectType == MarkerType.MAPPING_VERTEX || preSelectType == MarkerType.MAPPING_INSERT) {
            this.dragPointIndex = selectIndex;
            setMarkerSelectStatus(preSelectType, selected);
        } else {
            if (this.preSelectType != preSelectType && this.preSelectType != MarkerType.UNKNOWN || this.preSelectType == MarkerType.FORCE_LANDING_MARKER && selectIndex != this.selectIndex) {
                setMarkerSelectStatus(this.preSelectType, false);
            }
            if (preSelectType == MarkerType.FORCE_LANDING_MARKER) {
                this.selectIndex = selectIndex;
            } else {
                this.selectIndex = -1;
            }
            this.preSelectType = preSelectType;
            this.setMarkerSelectStatus(preSelectType, true);
        }
    }

    /**
     * Creates markers on the first call and afterwards moves them by index. In that later path,
     * vertexPoints and insertPoints must not be longer than the existing marker lists.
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
                IxtetoMarker ixtetoMarker = waypoints.get(i);
                updateMarkerPosition(ixtetoMarker, point);
            }
            updatePolygon(vertexPoints);
        }

        if (insertMarkers.size() == 0) {
            for (IxtetoLatLng point : insertPoints) {
                // Insert markers are drawn with the vertex image, the same images
                // setMappingInsertPointIcon switches between.
                IxtetoMarker ixtetoMarker = addMarker(point, MarkerType.MAPPING_INSERT, "MAPPING_VERTEX_MARKER_IMAGE", 8);
                insertMarkers.add(ixtetoMarker);
            }
        } else {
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

    @Override
    public boolean missionEditEnable() {
        return false;
    }

    private void setMarkerSelectStatus(MarkerType markerType, boolean selected) {
        switch (markerType) {
            case MAPPING_VERTEX:
                setMappingVertexIcon(selected);
                break;
            case MAPPING_INSERT:
                setMappingInsertPointIcon(selected);
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the marker at dragPointIndex. An index outside the list leaves every icon as it
     * is.
     */
    private void setMappingVertexIcon(boolean selected) {
        if (dragPointIndex >= 0 && dragPointIndex < waypoints.size()) {
            if (selected) {
                updateMarkerIcon(waypoints.get(dragPointIndex), "MAPPING_VERTEX_MARKER_SELECT_IMAGE");
            } else {
                updateMarkerIcon(waypoints.get(dragPointIndex), "MAPPING_VERTEX_MARKER_IMAGE");
            }
        }
    }

    private void setMappingInsertPointIcon(boolean selected) {
        if (dragPointIndex >= 0 && dragPointIndex < insertMarkers.size()) {
            if (selected) {
                updateMarkerIcon(insertMarkers.get(dragPointIndex), "MAPPING_VERTEX_MARKER_SELECT_IMAGE");
            } else {
                updateMarkerIcon(insertMarkers.get(dragPointIndex), "MAPPING_VERTEX_MARKER_IMAGE");
            }
        }
    }


    /**
     * Also resets both indexes, so no old marker is highlighted after the shapes are rebuilt.
     */
    @Override
    public void clear() {
        super.clear();
        selectIndex = -1;
        dragPointIndex = -1;
    }
}
