/*
 * Draws a rectangle mapping area with vertex markers, mid-edge markers and a filled polygon, where
 * the only edit applied is moving a point, with the polygon following the vertices. Touching a
 * vertex or mid point records it in dragPointIndex and swaps just that marker's icon, while
 * force-landing selection uses selectIndex and preSelectType to unhighlight the previous marker
 * first. updateMappingMission creates the markers on its first call and repositions them
 * afterwards.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.gmap;

import android.graphics.Bitmap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class GMapRectMappingImpl extends GMapMappingAbs {

    /**
     * Index of the vertex or mid point being dragged, used against both lists; -1 means none.
     */
    private int dragPointIndex = -1;

    public GMapRectMappingImpl(GoogleMap map) {
        this.mMap = map;
    }

    @Override
    public void markerSelected(MarkerType type, int index, boolean preSelect) {
        // Vertex and mid-point touches skip preSelectType and use preSelect as the highlight
        // state, so they never reset a selected force-landing marker.
        if(type == MarkerType.MAPPING_VERTEX || type == MarkerType.MAPPING_INSERT) {
            dragPointIndex = index;
            setMarkerSelectStatus(type, preSelect);
            return;
        }


        // Reset the previous marker when the type changes or another force-landing marker is
        // picked; e.g. marker 1 selected, then marker 3 tapped: marker 1 is reset before
        // selectIndex becomes 3.
        if( (this.preSelectType != type && this.preSelectType != MarkerType.UNKNOWN) || (this.preSelectType == MarkerType.FORCE_LANDING_MARKER && index != selectIndex)) {
            setMarkerSelectStatus(this.preSelectType, false);
        }

        if (type == MarkerType.FORCE_LANDING_MARKER) {
            this.selectIndex = index;
        } else {
            this.selectIndex = -1;
        }
        this.preSelectType = type;

        setMarkerSelectStatus(type, true);
    }

    /**
     * Vertex and mid-point icons go through dragPointIndex; force-landing icons go through
     * selectIndex.
     */
    private void setMarkerSelectStatus(MarkerType type, boolean select) {
        switch (type) {
            case MAPPING_VERTEX:
                setMappingVertexIcon(select);
                break;
            case MAPPING_INSERT:
                setMappingInsertPointIcon(select);
                break;
            case FORCE_LANDING_MARKER:
                if (selectIndex < 0 || selectIndex >= forceLandingMarkers.size()) return;
                Bitmap bitmap = MapMarkerIconUtils.getBitmap(select ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker, 1.0F);
                forceLandingMarkers.get(this.selectIndex).setIcon(getIcon(bitmap));
                break;
        }
    }

    /**
     * Only the marker at dragPointIndex is repainted; an out-of-range index changes nothing.
     */
    private void setMappingVertexIcon(boolean select) {
        if (dragPointIndex >= 0 && dragPointIndex < waypoints.size()) {
            Bitmap bitmap = select ? MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1.0F) :
                    MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0F);

            waypoints.get(dragPointIndex).setIcon(getIcon(bitmap));
        }
    }

    private void setMappingInsertPointIcon(boolean select) {
        if (dragPointIndex >= 0 && dragPointIndex < insertPoints.size()) {
            Bitmap bitmap = select ? MapMarkerIconUtils.getBitmap(R.mipmap.icon_rect_mapping_mid_point_select, 1.0F)
                    : MapMarkerIconUtils.getBitmap(R.mipmap.icon_rect_mapping_mid_point_normal, 1.0F);
            insertPoints.get(dragPointIndex).setIcon(getIcon(bitmap));
        }
    }

    /**
     * Resets both the force-landing and the drag index, so no later icon update reaches a marker
     * that no longer exists.
     */
    public void clear() {
        super.clear();
        selectIndex = -1;
        dragPointIndex = -1;
    }

    /**
     * First call creates one marker per vertex and per rect point and builds the polygon; later
     * calls move the markers in order and replace the polygon points.
     */
    public void updateMappingMission(List<LatLng> vertex, List<LatLng> rect){
        if (waypoints.size() == 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0F));
            for (LatLng latLng : vertex) {
                waypoints.add(addMarker(latLng,MarkerType.MAPPING_VERTEX, descriptor, true));
            }
            super.updateFillPolygon();

        } else {
            for (int i = 0; i < vertex.size(); i++) {
                waypoints.get(i).setPosition(vertex.get(i));
            }

            fillPolygon.setPoints(vertex);
        }

        if (insertPoints.size() == 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_rect_mapping_mid_point_normal, 1.0F));
            for (LatLng latLng : rect) {
                insertPoints.add(addMarker(latLng,MarkerType.MAPPING_INSERT, descriptor, true));
            }
        } else {
            for (int i = 0; i < rect.size(); i++)
                insertPoints.get(i).setPosition(rect.get(i));
        }
     }

    /**
     * Only MOVE is handled; every other update type leaves insert points as they are.
     */
    protected void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        if(type == MappingUpdateType.MOVE) {
            if (index >= 0 && index < insertPoints.size()) {
                Marker marker = insertPoints.get(index);
                marker.setPosition(latLng);
            }
        }
    }

    /**
     * The polygon is rebuilt after every type except SELECT, although only MOVE changes a marker
     * here.
     */
    protected void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        if(type == MappingUpdateType.MOVE) {
            if (index >= 0 && index < waypoints.size()) {
                waypoints.get(index).setPosition(latLng);
            }
        }

        if (type != MappingUpdateType.SELECT) {
            List<LatLng> latLngs = new ArrayList<>();
            for (Marker marker : waypoints)
                latLngs.add(marker.getPosition());
            if (latLngs.size() > 0)
                fillPolygon.setPoints(latLngs);
        }
    }

    /**
     * Returns false whatever the markers, so this shape never reports editing as available.
     */
    public boolean missionEditEnable() {
       return false;
    }

    public void addPOIMarker(double lat, double lng) {
    }

    /**
     * The index argument is ignored; dragPointIndex or selectIndex decides which marker is reset.
     */
    @Override
    public void unselectMarker(MarkerType type, int index) {
        setMarkerSelectStatus(type, false);
    }
}
