/*
 * Draws a rectangle mapping mission on a Google map with vertex markers, insert markers and a fill
 * polygon, using the same create-or-move logic as the polygon mission but its own mid-point icons.
 * Vertex and insert markers can both be dragged, and the index of the dragged one is kept in
 * dragPointIndex, while a selected force-landing marker is tracked with the inherited selectIndex.
 * Single-point updates only act on MOVE; no markers are added or deleted one at a time, and
 * missionEditEnable always returns false.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap;

import android.graphics.Bitmap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class GMapRectMappingImplEvo extends GMapMappingAbsEvo {
    //记录当前拖拽点下标
    private int dragPointIndex = -1;

    public GMapRectMappingImplEvo( GoogleMap googleMap) {
        this.mMap = googleMap;

    }

    /**
     * 当选中的marker是MAPPING_VERTEX或者MAPPING_INSERT，index是他们对应的点列表下标
     * 记录这两种类型下标用于绘制图标
     */
    @Override
    public void markerSelected(MarkerType markerType, int position, boolean isSelected) {
        //一描矩形任务的顶点和插入点都是可以拖动的marker，需要记录上一次拖动的index

        if (markerType == MarkerType.MAPPING_VERTEX || markerType == MarkerType.MAPPING_INSERT) {
            // dragPointIndex indexes into waypoints or insertPoints depending on markerType; here
            // isSelected is passed on, so callers can also deselect, and preSelectType and
            // selectIndex stay unchanged.
            dragPointIndex = position;
            setMarkerSelectStatus(markerType, isSelected);
        } else {
            // The previous marker is cleared when the type changes, or when another force-landing
            // marker is chosen: with selectIndex 1, choosing force-landing marker 3 resets marker
            // 1 and then selects marker 3; choosing marker 1 again resets nothing.
            if ((preSelectType != markerType && preSelectType != MarkerType.UNKNOWN) ||
                    (preSelectType == MarkerType.FORCE_LANDING_MARKER && position != selectIndex)) {
                setMarkerSelectStatus(preSelectType, false);
            }
            if (markerType == MarkerType.FORCE_LANDING_MARKER) {
                //强制降落点的选择会记录下标
                selectIndex = position;
            } else {
                // For any type other than force-landing, selectIndex is cleared, so later
                // force-landing deselects find nothing to reset.
                selectIndex = -1;
            }
            preSelectType = markerType;
            setMarkerSelectStatus(markerType, true);
        }
    }

    private void setMarkerSelectStatus(MarkerType markerType, boolean isSelected) {
        //一笔矩形多边形存在两种可拖拽marker
        switch (markerType) {
            case MAPPING_VERTEX:
                setMappingVertexIcon(isSelected);
                break;
            case MAPPING_INSERT:
                setMappingInsertPointIcon(isSelected);
                break;
            case FORCE_LANDING_MARKER:
                if (selectIndex >= 0 && selectIndex < forceLandingMarkers.size()) {
                    Bitmap forceLandingBitmap = MapMarkerIconUtilsEvo.getBitmap(isSelected ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker, 1.0f);
                    forceLandingMarkers.get(selectIndex).setIcon(getIcon(forceLandingBitmap));
                }
                break;
            default:
                break;
        }
    }

    //设置顶点的图标
    private void setMappingVertexIcon(boolean isSelect) {
        // Only the marker at dragPointIndex changes icon, so a vertex dragged earlier keeps
        // whatever icon it last had.
        if ((dragPointIndex >= 0 && dragPointIndex < waypoints.size())) {
            Bitmap bitmap;
            if (isSelect) {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1.0f);
            } else {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0f);
            }
            waypoints.get(dragPointIndex).setIcon(getIcon(bitmap));
        }
    }

    //插入点的图标
    private void setMappingInsertPointIcon(boolean isSelect) {
        //确定要设置其中一个点的下标
        if ((dragPointIndex >= 0 && dragPointIndex < insertPoints.size())) {
            // The icon pair here matches the normal icon used when updateMappingMission creates
            // insert markers.
            Bitmap bitmap;
            if (isSelect) {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_rect_mapping_mid_point_select, 1.0f);
            } else {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_rect_mapping_mid_point_normal, 1.0f);
            }
            insertPoints.get(dragPointIndex).setIcon(getIcon(bitmap));
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Both indices are reset so that neither one points into marker lists rebuilt after
        // clearing.
        selectIndex = -1;
        dragPointIndex = -1;
    }
    /**
     * Always false: the rectangle mission offers no insert-point editing.
     */
    @Override
    public boolean missionEditEnable() {
        //不可编辑
        return false;
    }

    @Override
    public void updateMappingMission(List<LatLng> latLngPoints, List<LatLng> latLngInsertPoints) {
        //绘制路点
        if (waypoints.size() == 0) {
            //重新绘制任务 绘制新的polygon
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0f));

            for (LatLng latLng : latLngPoints) {
                //添加任务路点
                waypoints.add(addMarker(latLng, MarkerType.MAPPING_VERTEX, descriptor, true));
            }
            // On a first draw the polygon is built after all vertex markers exist; later calls
            // move markers by index, so the new point lists must not be longer than the marker
            // lists.
            updateFillPolygon();
        } else {
            //任务路点列表已经存在，修改路点位置
            for (int i = 0; i < latLngPoints.size(); i++) {
                //更新路线路点位置
                waypoints.get(i).setPosition(latLngPoints.get(i));
            }
            //更新路径位置
            fillPolygon.setPoints(latLngPoints);
        }

        //绘制插入点
        if (insertPoints.size() == 0) {
            //重新绘制插入点
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_rect_mapping_mid_point_normal, 1.0f));

            // Insert markers use the rectangle mid-point icon instead of the polygon's insert
            // icon.
            for (LatLng latLng : latLngInsertPoints) {
                //添加插入点
                insertPoints.add(addMarker(latLng, MarkerType.MAPPING_INSERT, descriptor, true));
            }
        } else {
            //插入点列表已经存在，修改插入点位置
            for (int i = 0; i < latLngInsertPoints.size(); i++) {
                insertPoints.get(i).setPosition(latLngInsertPoints.get(i));
            }
        }
    }

    @Override
    protected void onInsertLatLngChanged(int index, LatLng latlng, MappingUpdateType type) {
        // Only MOVE is handled; other update types leave the insert markers unchanged.
        if (type == MappingUpdateType.MOVE) {
            if (index < 0 || index >= insertPoints.size()) {
                return;
            }
            //更新插入点坐标
            insertPoints.get(index).setPosition(latlng);
        }
    }

    @Override
    protected void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        // Only MOVE changes a vertex, yet every non-SELECT type below still redraws the outline
        // from the current marker positions.
        if (type == MappingUpdateType.MOVE) {
            //更新任务路点位置
            if (index >= 0 && index < waypoints.size()) {
                waypoints.get(index).setPosition(latLng);
            }
        }
        //除了选择状态，其余类型都要同步更新path形状
        if (type != MappingUpdateType.SELECT ) {
            //更新path形状
            List<LatLng> polygonLatLngs = new ArrayList<>();
            for (Marker marker : waypoints) {
                polygonLatLngs.add(marker.getPosition());
            }
            // An empty vertex list leaves the polygon with its last outline.
            if (polygonLatLngs.size() > 0) {
                fillPolygon.setPoints(polygonLatLngs);
            }
        }
    }
}
