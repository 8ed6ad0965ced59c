/*
 * Draws the areas, routes and start/end markers of a multi-area fly mission from the presenter's
 * task model. show always calls clear first, so each call rebuilds the overlays from the current
 * model instead of adding to old ones. Each chosen area gets a filled polygon and a route
 * polyline, and consecutive routes are joined by extra link polylines. One start marker and one
 * end marker mark the two ends of the whole path. Every created map object is kept in the fields
 * so clear can remove it through the base class helpers.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.internal.mission.SubPolyLineInfoData;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多边形飞行任务的区域、航线及起终点标记
 */
public class PolyLineFlyMarker extends PolyLineMapInfo {
    /**
     * Marker at the first plotted point of the lowest selected area; null until show succeeds, and
     * null again after clear.
     */
    private IxtetoMarker mStartMarker;
    private IxtetoMarker mEndMarker;
    private MissionPresenter.MapRequest mMapRequest;
    /**
     * Holds both the per-area routes and the link lines between areas, in drawing order.
     */
    private List<IxtetoPolyLine> mLines = new ArrayList<>();
    private List<IxtetoPolygon> mAreas = new ArrayList<>();

    public PolyLineFlyMarker(IIxtetoMap map, MissionPresenter.MapRequest mapRequest) {
        super(map);
        this.mMapRequest = mapRequest;
    }

    @Override
    public void show() {
        clear();
        final PolyLineMissionModel model = mMapRequest.getTaskModel().getPolyLineMission();
        // Nothing is drawn unless the model exists and its result reports success; the earlier
        // clear still leaves the map empty in that case.
        if (model != null && model.getResult() != null && model.getResult().isSuccess()) {
            List<Integer> currentAreaIndex = model.getCurrentAreaIndex();
            if (CollectionUtil.isEmpty(currentAreaIndex)) {
                return;
            }
            List<SubPolyLineInfoData> subDatas = model.getResult().getSubPolyLineInfoData();
            IxtetoLatLng lastPoint = null;
            // Sorts the returned index list in place so areas are chained in ascending order; for
            // indices [3, 1], area 1 is drawn first, then area 3, with a link from the last point
            // of route 1 to the first point of route 3.
            Collections.sort(currentAreaIndex);
            for (int index : currentAreaIndex) {
                // Each index must be valid for subDatas, and each area's plot point list must be
                // non-empty, since get(0) and the last-element lookup below need at least one
                // point.
                SubPolyLineInfoData data = subDatas.get(index);
                List<IxtetoLatLng> latLngs = data.parseVertexPts();
                List<IxtetoLatLng> plotPts = data.parsePts4Plot();
                mAreas.add(makePolyLineAreaMarker(latLngs));
                mLines.add(makePolyLine(plotPts));

                // connect the end of the previous area's route to the start of this one
                if (lastPoint != null) {
                    List<IxtetoLatLng> linkLatLngs = new ArrayList<>();
                    linkLatLngs.add(lastPoint);
                    linkLatLngs.add(plotPts.get(0));
                    mLines.add(makePolyLine(linkLatLngs));
                }

                // Remembered so the next area's route can be joined to where this one ends.
                lastPoint = plotPts.get(plotPts.size() - 1);
            }
            // After sorting, the first index is the smallest, so the start marker sits on the
            // first point of the lowest area's route and the end marker on the last point of the
            // highest area's route.
            SubPolyLineInfoData startData = subDatas.get(currentAreaIndex.get(0));
            SubPolyLineInfoData endData = subDatas.get(currentAreaIndex.get(currentAreaIndex.size() - 1));
            mStartMarker = makeStartMarker(startData.parsePts4Plot().get(0));
            mEndMarker = makeEndMarker(endData.parsePts4Plot().get(endData.parsePts4Plot().size() - 1));
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public void clear() {
        if (mStartMarker != null) {
            removeMarker(mStartMarker);
            mStartMarker = null;
        }

        if (mEndMarker != null) {
            removeMarker(mEndMarker);
            mEndMarker = null;
        }

        for (IxtetoPolyLine line : mLines) {
            removePolyLine(line);
        }

        mLines.clear();

        for (IxtetoPolygon area : mAreas) {
            removePolygon(area);
        }
        mAreas.clear();
    }

    public IxtetoPolygon makePolyLineAreaMarker(List<IxtetoLatLng> latLngs) {
        return addPolygon(latLngs, ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
    }

    public IxtetoPolyLine makePolyLine(List<IxtetoLatLng> latLngs) {
        return addPolyline(latLngs, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5F);
    }

    public IxtetoMarker makeStartMarker(IxtetoLatLng latLng) {
        return addMarker(latLng, MarkerType.START, "MAPPING_START_MARKER_IMAGE",
                8.0F,
                new Float[]{0F, -12.0F});
    }

    public IxtetoMarker makeEndMarker(IxtetoLatLng latLng) {
        return addMarker(latLng, MarkerType.END, "MAPPING_END_MARKER_IMAGE",
                8.0F,
                new Float[]{0F, -12.0F});
    }
}
