/*
 * Draws numbered vertex markers for polyline mission areas on the map and supports hiding and
 * re-showing them. Two lists carry the state: point holds markers now on the map, and pointLatLng
 * holds positions saved by hide. hide moves each marker's position into pointLatLng and removes
 * it; show rebuilds markers from those positions in the same order and empties the list. Whether
 * vertex i is drawn as selected comes from the mission model's current area index list, reached
 * through MapRequest, and updateSelectState re-applies that to existing markers. setPointMarkets
 * replaces everything with markers built elsewhere, for example by makeMarker.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 航线区域顶点标识
 */
public class PolyLineAreaIndex extends PolyLineMapInfo {
    /**
     * Markers currently drawn; list order fixes each marker's number and selection index.
     */
    private final List<IxtetoMarker> point = new ArrayList<>();
    /**
     * Positions saved by hide, kept in marker order so each vertex gets its old number back when
     * redrawn.
     */
    private final List<IxtetoLatLng> pointLatLng = new ArrayList<>();

    private MissionPresenter.MapRequest mMapRequest;

    public PolyLineAreaIndex(IIxtetoMap ixtetoMap, MissionPresenter.MapRequest mapRequest) {
        super(ixtetoMap);
        this.mMapRequest = mapRequest;
    }

    @Override
    public void show() {
        // Skips redrawing when markers are already up, which would otherwise add duplicates.
        if (isShow()) {
            return;
        }
        for (int i = 0; i < pointLatLng.size(); i++) {
            IxtetoLatLng latLng = pointLatLng.get(i);
            // The loop index doubles as the area index for the selection check, so with current
            // indices [1] only the second marker, labelled "2", is drawn selected.
            point.add(makeMarker(latLng, i, isSelectArea(i)));
        }
        // Emptying the saved positions is what makes isShow report true afterwards.
        pointLatLng.clear();
    }

    public void updateSelectState() {
        for (int i = 0; i < point.size(); i++) {
            updateIndexMarkerSelectState(point.get(i), isSelectArea(i));
        }
    }

    /**
     * Returns false when there is no polyline mission or its current index list is empty, so
     * everything draws unselected.
     */
    private boolean isSelectArea(int area) {
        PolyLineMissionModel polyLineMission = mMapRequest.getTaskModel().getPolyLineMission();
        if (polyLineMission == null ||
                CollectionUtil.isEmpty(polyLineMission.getCurrentAreaIndex())) {
            return false;
        }
        return polyLineMission.getCurrentAreaIndex().contains(area);
    }

    @Override
    public void hide() {
        // The position is read from the marker after removeMarker; hide keeps the marker order.
        for (IxtetoMarker marker : point) {
            removeMarker(marker);
            pointLatLng.add(marker.getLatLng());
        }
        point.clear();
    }

    @Override
    public boolean isShow() {
        // Shown means markers exist and no saved positions are pending; with both lists empty it
        // reports false, and show then draws nothing.
        return point.size() > 0 && pointLatLng.size() == 0;
    }

    @Override
    public void clear() {
        // Unlike hide, clear also drops saved positions, so a later show has nothing to rebuild.
        for (IxtetoMarker marker : point) {
            removeMarker(marker);
        }
        pointLatLng.clear();
        point.clear();
    }

    public void setPointMarkets(List<IxtetoMarker> pointMarkers) {
        // Clearing first takes the old markers off the map before the new ones are adopted.
        clear();
        this.point.addAll(pointMarkers);
    }

    /**
     * The label is index + 1, so index 2 is shown as "3".
     */
    public IxtetoMarker makeMarker(IxtetoLatLng latLng, int index, boolean isSelect) {
        // Draws at z-index 8 and tags the marker as ARROW_MARKER.
        return addIndexMarker(latLng, MarkerType.ARROW_MARKER, 8, index, isSelect);
    }

    private IxtetoMarker addIndexMarker(IxtetoLatLng latLng, MarkerType markerType, float zIndex, int index, boolean isSelect) {
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withDraggable(false).withLatLng(latLng)
                .withTextSize(10)
                .withTextField(String.valueOf(index + 1))
                .withTextColor(ResourcesUtils.getColor(isSelect ? R.color.white : R.color.black_2e313a))
                .withIconImage(isSelect ? "MAPPING_VERTEX_MARKER_SELECT_IMAGE" : "MAPPING_VERTEX_MARKER_IMAGE")
                .withZIndex(zIndex);
        IxtetoMarker marker = mMap.addMarker(markerOptions);
        // The type is set only when the map returned a marker; a null result is passed back to the
        // caller.
        if (marker != null) {
            marker.setMarkerType(markerType);
        }
        return marker;
    }

    /**
     * Restyles the existing marker in place and pushes it with updateMarker instead of removing
     * and re-adding it.
     */
    private void updateIndexMarkerSelectState(IxtetoMarker latLng, boolean isSelect) {
        latLng.setTextColor(ResourcesUtils.getColor(isSelect ? R.color.white : R.color.black_2e313a));
        latLng.setIconImage(isSelect ? "MAPPING_VERTEX_MARKER_SELECT_IMAGE" : "MAPPING_VERTEX_MARKER_IMAGE");
        mMap.updateMarker(latLng);
    }
}
