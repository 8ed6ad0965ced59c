/*
 * Draws and edits a polygon mapping area on a Google map: vertex markers live in waypoints,
 * insert-point markers in insertPoints, and a filled polygon follows the vertex positions.
 * updateMappingMission builds the markers on its first call and afterwards only moves them, while
 * onVertexLatLngChanged and onInsertLatLngChanged apply single move, delete or insert edits by
 * index. Selection works by swapping marker icons: preSelectType remembers the last selected type
 * and selectIndex its index, so the old highlight is turned off before the new one is drawn.
 * restorePolygonFillColor switches the shape and path line between a normal look and a
 * can-not-execute look, tracked by missionShapeEnable.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.gmap;

import android.graphics.Bitmap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.map.utils.GMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class GMapPolygonMappingImpl extends GMapMappingAbs {

    /**
     * Index of the selected vertex or force-landing marker in its list; -1 means none, and
     * setMarkerSelectStatus skips force-landing icons for any out-of-range value.
     */
    private int selectIndex = -1;

    /**
     * True while the shape shows its normal colours, so restorePolygonFillColor recolours only
     * when the requested state differs from the current one.
     */
    private boolean missionShapeEnable = true;

    public GMapPolygonMappingImpl(GoogleMap map) {
        this.mMap = map;
    }

    @Override
    public void markerSelected(MarkerType type, int index, boolean preSelect) {
        // Force-landing markers and vertices always clear the previous selection and take the new
        // index; any other type clears the previous one only when it differs, then drops the index
        // to -1. Example: vertex 2 selected, then force-landing marker 0 tapped: every vertex is
        // reset to normal, selectIndex becomes 0, and marker 0 gets the selected icon.
        if(type != MarkerType.MAPPING_VERTEX ){
            //非顶点，取消选中顶点
            if(type == MarkerType.FORCE_LANDING_MARKER) {
                if (this.preSelectType != MarkerType.UNKNOWN) {
                    // Runs before selectIndex is overwritten, so a previously selected
                    // force-landing marker is reset using its own old index.
                    setMarkerSelectStatus(this.preSelectType, false);
                }
                this.selectIndex = index;
            } else {
                if (this.preSelectType != type && this.preSelectType != MarkerType.UNKNOWN) {
                    setMarkerSelectStatus(this.preSelectType, false);
                    this.selectIndex = -1;
                }
            }
        } else {
            if(this.preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(this.preSelectType, false);
            }
            this.selectIndex = index;
        }

        // Stored before the highlight so the next call knows which type to unselect.
        this.preSelectType = type;

        setMarkerSelectStatus(type, true);
    }


    /**
     * Maps a marker type to its icon change; types other than vertex and force landing change
     * nothing.
     */
    private void setMarkerSelectStatus(MarkerType type, boolean select) {
        switch (type) {
            case MAPPING_VERTEX:
                selectMappingVertex(select);
                break;
            case FORCE_LANDING_MARKER:
                if (selectIndex < 0 || selectIndex >= forceLandingMarkers.size()) return;
                Bitmap bitmap = MapMarkerIconUtils.getBitmap(select ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker, 1.0F);
                forceLandingMarkers.get(this.selectIndex).setIcon(getIcon(bitmap));
                break;
        }
    }

    /**
     * Repaints every vertex rather than one, so the old highlight is cleared without tracking it;
     * with select false every vertex gets the normal icon.
     */
    private void selectMappingVertex(boolean select) {
        for (int i = 0; i < waypoints.size(); i++) {
            if(select && i == selectIndex) {
                Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1.0F);
                waypoints.get(i).setIcon(getIcon(bitmap));
            } else {
                Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0F);
                waypoints.get(i).setIcon(getIcon(bitmap));
            }
        }
    }

    public void clear() {
        super.clear();
        selectIndex = -1;
    }

    /**
     * When no vertex markers exist yet, one marker is created per vertex and the polygon is built;
     * on later calls existing markers are moved in order, vertices beyond the marker count get no
     * marker, and the polygon takes the full vertex list. Insert points from rect follow the same
     * create-or-move rule.
     */
    public void updateMappingMission(List<LatLng> vertex, List<LatLng> rect){
        if (waypoints.size() == 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0F));
            for (LatLng latLng : vertex) {
                waypoints.add(addMarker(latLng, MarkerType.MAPPING_VERTEX, descriptor,true));
            }
            super.updateFillPolygon();

        } else {
           for (int i = 0; i < vertex.size(); i++) {
                if (i < waypoints.size()) {
                    waypoints.get(i).setPosition(vertex.get(i));
                }
           }

            fillPolygon.setPoints(vertex);
        }

        if (insertPoints.size() == 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1.0F));
            for (LatLng latLng : rect) {
                insertPoints.add(addMarker(latLng,MarkerType.MAPPING_INSERT, descriptor,true));
            }
        } else {
            for (int i = 0; i < rect.size(); i++)
                insertPoints.get(i).setPosition(rect.get(i));
        }
     }

    /**
     * MOVE repositions only an in-range index; DELETE removes the marker from the map and the
     * list; INSERT puts a new insert-point marker at index, shifting later ones up by one.
     */
    protected void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        if(type == MappingUpdateType.MOVE) {
            if (index >= 0 && index < insertPoints.size()) {
                Marker marker = insertPoints.get(index);
                marker.setPosition(latLng);
            }
        } else if(type == MappingUpdateType.DELETE) {
            Marker marker = insertPoints.get(index);
            marker.remove();
            insertPoints.remove(index);
        } else if(type == MappingUpdateType.INSERT) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1.0F));

            Marker marker = addMarker(latLng, MarkerType.MAPPING_INSERT, descriptor, true);
            insertPoints.add(index, marker);
        }
    }

    /**
     * INSERT also selects the new vertex, so it is highlighted and every other vertex is reset.
     * After any edit except SELECT the polygon is rebuilt from the markers' current positions, in
     * list order.
     */
    protected void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        if(type == MappingUpdateType.MOVE) {
            if (index >= 0 && index < waypoints.size()) {
                waypoints.get(index).setPosition(latLng);
            }
        } else if(type == MappingUpdateType.DELETE) {
            if (index >= 0 && index < waypoints.size()) {
                Marker marker = waypoints.get(index);
                marker.remove();
                waypoints.remove(index);
            }
        } else if(type == MappingUpdateType.INSERT) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0F));

            Marker marker = addMarker(latLng, MarkerType.MAPPING_VERTEX, descriptor, true);
            waypoints.add(index, marker);
            markerSelected(MarkerType.MAPPING_VERTEX, index, true);
        }

        if (type != MappingUpdateType.SELECT) {
            List<LatLng> latLngs = new ArrayList<>();
            for (Marker i : waypoints)
                latLngs.add(i.getPosition());
            // An empty list is not pushed, so deleting the last vertex leaves the polygon with its
            // previous points.
            if (latLngs.size() > 0)
                fillPolygon.setPoints(latLngs);
        }

    }

    /**
     * Editing counts as available while any insert-point marker exists.
     */
    public boolean missionEditEnable() {
        return insertPoints.size()>0;
    }

    public void addInsertPoint() {
        super.addInsertPoint();

        if (waypoints.size() > 0) {
            // midpoint of every edge, the last vertex wrapping to the first
            for (int i = 0; i < waypoints.size(); i++) {
                // For three vertices the pairs are 0-1, 1-2 and 2-0, giving three insert points
                // appended in edge order.
                int next = i + 1;
                if (next >= waypoints.size()) next = 0;
                LatLng latLng = GMapCalculateUtils.midPoint(waypoints.get(i).getPosition(), waypoints.get(next).getPosition());
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1.0F));
                Marker marker = addMarker(latLng,MarkerType.MAPPING_INSERT, descriptor, true);
                insertPoints.add(marker);
            }
        }
    }

    public void addPOIMarker(double lat, double lng) {
    }

    /**
     * The index argument is ignored; the stored selectIndex decides which marker is reset.
     */
    @Override
    public void unselectMarker(MarkerType type, int index) {
        setMarkerSelectStatus(type, false);
    }

    /**
     * Takes every insert-point marker off the map and empties the list.
     */
    public void removeInsertPoint() {
        super.removeInsertPoint();

        if (insertPoints.size() > 0) {
            for (Marker marker : insertPoints) {
                marker.remove();
            }
            insertPoints.clear();
        }
    }

    /**
     * Recolours only on a real change, so repeated calls with the same value do nothing. Disabling
     * makes the fill transparent and the outline and path line the can-not-execute colour;
     * enabling restores the polygon background fill and the top map line colour.
     */
    public void restorePolygonFillColor(boolean enable) {
        if (fillPolygon != null) {
            if (!enable && missionShapeEnable == true) {
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.transparent));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                if(pathPlanningLine != null) {
                    pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                }
                missionShapeEnable = false;
            }

            if (enable && missionShapeEnable == false) {
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.white));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.transparent));
                if(pathPlanningLine != null) {
                    pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.top_map_line_color));
                }
                missionShapeEnable = true;
            }
        }
    }
}
