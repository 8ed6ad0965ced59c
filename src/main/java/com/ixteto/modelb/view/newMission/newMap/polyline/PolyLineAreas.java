/*
 * Keeps the polygon outlines of polyline mission areas on the map and supports hiding and
 * re-showing them. mAreas holds polygons now drawn, and mAreasLatLng holds the vertex lists saved
 * by hide. show rebuilds one polygon per saved list and empties it. Each polygon's fill depends on
 * whether its index is in the mission model's current area index list, reached through MapRequest.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 记录航线多边形区域
 */
public class PolyLineAreas extends PolyLineMapInfo {

    /**
     * Vertex lists saved by hide, in polygon order, so area i is rebuilt at index i.
     */
    private List<List<IxtetoLatLng>> mAreasLatLng = new ArrayList<>();
    /**
     * Polygons currently on the map.
     */
    private List<IxtetoPolygon> mAreas = new ArrayList<>();


    private MissionPresenter.MapRequest mMapRequest;

    public PolyLineAreas(IIxtetoMap model, MissionPresenter.MapRequest mapRequest) {
        super(model);
        mMapRequest = mapRequest;
    }

    @Override
    public void show() {
        if (isShow()) return;
        for (int i = 0; i < mAreasLatLng.size(); i++) {
            List<IxtetoLatLng> mAreaLatLng = mAreasLatLng.get(i);
            // Polygon i gets the selected fill when i is in the current area index list; for
            // example, indices [0, 2] highlight the first and third areas.
            mAreas.add(makePolyLineAreaMarker(mAreaLatLng, isSelectArea(i)));
        }
        // Emptying the saved lists is what makes isShow report true.
        mAreasLatLng.clear();
    }

    @Override
    public void hide() {
        for (IxtetoPolygon area : mAreas) {
            removePolygon(area);
            mAreasLatLng.add(area.getLatLngs());
        }
        mAreas.clear();
    }

    @Override
    public boolean isShow() {
        // Reports false when both lists are empty, so show on empty state draws nothing.
        return !mAreas.isEmpty() && mAreasLatLng.isEmpty();
    }

    @Override
    public void clear() {
        for (IxtetoPolygon area : mAreas) {
            removePolygon(area);
        }
        mAreas.clear();
        // Drops saved vertex lists as well, so a later show rebuilds nothing.
        mAreasLatLng.clear();
    }


    /**
     * Applies one fill to every drawn polygon regardless of index; hidden areas are not touched
     * because they are not in mAreas.
     */
    public void updatePolyPolygon(boolean isSelected) {
        for (IxtetoPolygon area : mAreas) {
            updatePolygonBgColor(area, ResourcesUtils.getColor(isSelected ?
                    R.color.mapping_polyline_select_bg_color : R.color.mapping_polygon_bg_color));
        }
    }


    private boolean isSelectArea(int area) {
        PolyLineMissionModel polyLineMission = mMapRequest.getTaskModel().getPolyLineMission();
        if (polyLineMission == null ||
                CollectionUtil.isEmpty(polyLineMission.getCurrentAreaIndex())) {
            return false;
        }
        return polyLineMission.getCurrentAreaIndex().contains(area);
    }

    /**
     * Returns the live list, so callers see and can change the current polygons.
     */
    public List<IxtetoPolygon> getAreas() {
        return mAreas;
    }


    public IxtetoPolygon makePolyLineAreaMarker(List<IxtetoLatLng> latLngs, boolean isSelect) {
        // Fill colour only differs by selection; the rest of the polygon's styling comes from
        // addPolygon.
        IxtetoPolygon areaPolygon = addPolygon(latLngs, ResourcesUtils.getColor(isSelect ?
                R.color.mapping_polyline_select_bg_color : R.color.mapping_polygon_bg_color));

        return areaPolygon;
    }
}
