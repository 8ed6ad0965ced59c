/*
 * Draws and edits a polygon mapping mission on a Google map: vertex markers, insert markers and a
 * fill polygon, all kept in lists and fields inherited from the base class. updateMappingMission
 * builds the markers on the first call, when the vertex list is empty, and only moves existing
 * markers by index on later calls. onVertexLatLngChanged and onInsertLatLngChanged apply
 * single-point MOVE, DELETE and INSERT updates, and every non-SELECT vertex change redraws the
 * polygon outline from the vertex markers. markerSelected remembers the previous selected type and
 * a selected index, so that only one vertex or force-landing marker shows the selected icon.
 * restorePolygonFillColor switches colours, and missionShapeEnable turns repeated calls with the
 * same visibility into no-ops.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap;

import android.graphics.Bitmap;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.map.utils.GMapCalculateUtilsEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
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

public class GMapPolygonMappingImplEvo extends GMapMappingAbsEvo {
    //选中的强制降落点下标 强制降落点可拖拽 记录其拖拽的下标
    private int selectIndex = -1;
    //选中的图层开启状态  false 可认为任务图层不可用
    private boolean missionShapeEnable = true;

    public GMapPolygonMappingImplEvo(GoogleMap googleMap) {
        this.mMap = googleMap;
    }

    @Override
    public void markerSelected(MarkerType markerType, int position, boolean isSelected) {
        //以下两种marker在拖拽过程中 应该记录其拖拽下标
        if (markerType == MarkerType.MAPPING_VERTEX || markerType == MarkerType.FORCE_LANDING_MARKER) {
            // The old selection is cleared before selectIndex is overwritten, because deselecting
            // a force-landing marker uses the old selectIndex to find the icon to reset.
            if (preSelectType != MarkerType.UNKNOWN) {
                //拖拽前是选中其他类型的路点，要先重置其选中状态
                setMarkerSelectStatus(preSelectType, false);
            }
            selectIndex = position;
        } else {
            // Other types clear the previous selection only when the type changes; selecting the
            // same type again keeps selectIndex.
            if (preSelectType != markerType && preSelectType != MarkerType.UNKNOWN) {
                setMarkerSelectStatus(preSelectType, false);
                //重置拖拽的下标
                selectIndex = -1;
            }
        }
        // preSelectType tells the next call what to deselect; the isSelected argument is not read,
        // and the new marker is always drawn as selected.
        preSelectType = markerType;
        //设置当前的选中状态
        setMarkerSelectStatus(markerType, true);
    }

    private void setMarkerSelectStatus(MarkerType markerType, boolean isSelected) {
        switch (markerType) {
            case MAPPING_VERTEX:
                selectMappingVertex(isSelected);
                break;
            case FORCE_LANDING_MARKER:
                // The range check skips the icon change when selectIndex is -1 or past the end of
                // forceLandingMarkers.
                if (selectIndex >= 0 && selectIndex < forceLandingMarkers.size()) {
                    Bitmap forceLandingBitmap = MapMarkerIconUtilsEvo.getBitmap(isSelected ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker, 1.0f);
                    forceLandingMarkers.get(selectIndex).setIcon(getIcon(forceLandingBitmap));
                }
                break;
            default:
                break;
        }
    }

    //设置顶点的图标 只有选中下标对应的顶点显示选中图标
    private void selectMappingVertex(boolean isSelect) {
        // Every vertex is repainted, e.g. with 4 vertices and selectIndex 2, vertex 2 gets the
        // select icon and 0, 1 and 3 the normal one; with isSelect false all four are normal.
        for (int i = 0; i < waypoints.size(); i++) {
            Bitmap bitmap;
            if (isSelect && i == selectIndex) {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1.0f);
            } else {
                bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0f);
            }
            waypoints.get(i).setIcon(getIcon(bitmap));
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Reset after super.clear() so that an old index does not point into lists that are filled
        // later.
        selectIndex = -1;
    }

    @Override
    public void updateMappingMission(List<LatLng> latLngPoints, List<LatLng> latLngInsertPoints) {
        //绘制路点
        if (waypoints.size() == 0) {
            //重新绘制任务 绘制新的polygon
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0f));
            // An empty vertex list means a first draw; one descriptor is shared by all new vertex
            // markers.
            for (LatLng latLng : latLngPoints) {
                //添加任务路点
                waypoints.add(addMarker(latLng, MarkerType.MAPPING_VERTEX, descriptor, true));
            }
            // The polygon is built only after all vertex markers have been added.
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
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_insert_point, 1.0f));
            // In the move branches the new lists must be no longer than the existing marker lists,
            // or get(i) throws IndexOutOfBoundsException.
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
    protected void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        // MOVE ignores an out-of-range index instead of throwing.
        if (type == MappingUpdateType.MOVE) {
            if (index < 0 || index >= insertPoints.size()) {
                return;
            }
            //更新插入点坐标
            insertPoints.get(index).setPosition(latLng);
        } else if (type == MappingUpdateType.DELETE) {
            //删除点 点列表要删除对应的marker下标 因为是直接拿index下标  所以不用判断index的合法性
            insertPoints.get(index).remove();
            // The marker is removed from the map before it leaves the list; the later markers
            // shift down by one, so list indices keep matching point indices.
            insertPoints.remove(index);
        } else if (type == MappingUpdateType.INSERT) {
            //添加插入点
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_insert_point, 1.0f));
            // add(index, …) accepts 0 to size and shifts later markers up by one.
            insertPoints.add(index, addMarker(latLng, MarkerType.MAPPING_INSERT, descriptor, true));
        }
    }

    @Override
    protected void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType type) {
        if (type == MappingUpdateType.MOVE) {
            //更新任务路点位置
            if (index >= 0 && index < waypoints.size()) {
                waypoints.get(index).setPosition(latLng);
            }
        } else if (type == MappingUpdateType.DELETE) {
            //删除点 点列表要删除对应的marker下标
            waypoints.get(index).remove();
            waypoints.remove(index);
        } else if (type == MappingUpdateType.INSERT) {
            //添加任务路点
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1.0f));
            waypoints.add(index, addMarker(latLng, MarkerType.MAPPING_VERTEX, descriptor, true));
            //增加点 增加之后要将该点置为选中状态
            markerSelected(MarkerType.MAPPING_VERTEX, index, true);
        }
        //除了选择状态，其余类型都有可能改变路径形状 也就是更新地图上的path
        if (type != MappingUpdateType.SELECT) {
            //更新path形状
            List<LatLng> polygonLatLngs = new ArrayList<>();
            // The outline is rebuilt from the current marker positions, so it follows moves,
            // deletions and insertions.
            for (Marker marker : waypoints) {
                polygonLatLngs.add(marker.getPosition());
            }
            // When no vertices remain, the polygon keeps its last outline.
            if (polygonLatLngs.size() > 0) {
                fillPolygon.setPoints(polygonLatLngs);
            }
        }
    }

    /**
     * Editing counts as enabled only while insert markers are shown, i.e. between addInsertPoint
     * and removeInsertPoint.
     */
    @Override
    public boolean missionEditEnable() {
        //是否可编辑 可根据插入点的数量是否大于0判断  大于0 说明可添加插入点，证明可以编辑
        return insertPoints.size() > 0;
    }

    @Override
    public void addInsertPoint() {
        super.addInsertPoint();
        //添加两路点的中点为插入点

        if (waypoints.size() > 0) {
            //多边形
            for (int index = 0; index < waypoints.size(); index++) {
                // nextIndex wraps to 0 so that the closing edge gets a midpoint too; 4 vertices
                // give edges 0-1, 1-2, 2-3 and 3-0, and insert marker i lies between vertex i and
                // vertex i+1.
                int nextIndex = index + 1;
                if (nextIndex >= waypoints.size()) {
                    nextIndex = 0;
                }
                LatLng latLng = GMapCalculateUtilsEvo.midPoint(waypoints.get(index).getPosition(), waypoints.get(nextIndex).getPosition());
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_insert_point, 1.0f));
                insertPoints.add(addMarker(latLng, MarkerType.MAPPING_INSERT, descriptor, true));
            }
        }
    }

    @Override
    public void removeInsertPoint() {
        super.removeInsertPoint();
        // Each marker is removed from the map before the list is cleared, so no marker stays
        // visible on the map.
        if (insertPoints.size() > 0) {
            for (Marker marker : insertPoints) {
                marker.remove();
            }
            insertPoints.clear();
        }
    }

    /**
     * 左侧列表的任务图层是否开启 会影响到绘制的任务图层的填充色
     * 也就是isMissionVisible为false  隐藏了任务图层，任务多边形要变深色
     */
    public void restorePolygonFillColor(boolean isMissionVisible) {
        // fillPolygon is null until the polygon has been drawn, and then no colour changes are
        // made.
        if (fillPolygon != null) {
            //如果 任务图层不可用 且 当前使用的任务图层可用
            if (!isMissionVisible && missionShapeEnable) {
                // Hidden mission: transparent fill, plus the "cannot execute" colour for the
                // outline and the path line; the flag then flips so that another hidden call does
                // nothing.
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.transparent));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));

                //设置路点连线颜色
                pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
                missionShapeEnable = false;
            }
            //如果 任务图层可用 且 当前使用的任务图层不可用
            if (isMissionVisible && !missionShapeEnable) {
                // Visible again: the polygon fill colour and the white path line return, and the
                // flag is set so that further visible calls are skipped.
                fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.white));
                fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.transparent));

                pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.white));
                missionShapeEnable = true;
            }
        }
    }
}
