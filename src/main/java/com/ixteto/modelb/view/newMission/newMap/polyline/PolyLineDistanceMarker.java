/*
 * Draws distance labels on the map as markers and supports hiding and re-showing them. point holds
 * the markers now drawn, and pointLatLng holds a DistanceHolder per hidden marker, saving both its
 * position and label text. hide captures each marker's state before removing it; show rebuilds
 * markers from the holders in order and empties the list. clear removes markers and discards saved
 * state.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:航线任务标记: 地图 marker 标记
 */
public class PolyLineDistanceMarker extends PolyLineMapInfo {

    private final List<IxtetoMarker> point = new ArrayList<>();
    /**
     * Saved position and label pairs for hidden markers, in marker order.
     */
    private final List<DistanceHolder> pointLatLng = new ArrayList<>();

    public PolyLineDistanceMarker(IIxtetoMap ixtetoMap) {
        super(ixtetoMap);
    }

    @Override
    public void show() {
        if (isShow()) {
            return;
        }
        // Redraws each hidden label with its saved text, so the distance string survives a hide
        // and show cycle.
        for (DistanceHolder holder : pointLatLng) {
            point.add(makeDistanceMarker(holder.latLng, holder.distance));
        }
        // Emptying the holders is what makes isShow report true.
        pointLatLng.clear();
    }

    @Override
    public void hide() {
        for (IxtetoMarker marker : point) {
            DistanceHolder holder = new DistanceHolder();
            // Position and text are read before removeMarker so nothing depends on the marker
            // after removal.
            holder.latLng = marker.getLatLng();
            holder.distance = marker.getTextField();
            pointLatLng.add(holder);
            removeMarker(marker);
        }
        point.clear();
    }

    @Override
    public boolean isShow() {
        // Shown means markers exist and none are pending redraw; both lists empty reports false.
        return CollectionUtil.isNotEmpty(point) && CollectionUtil.isEmpty(pointLatLng);
    }

    @Override
    public void clear() {
        for (IxtetoMarker marker : point) {
            removeMarker(marker);
        }
        point.clear();
        // Discards saved holders too, so a later show draws nothing.
        pointLatLng.clear();
    }

    /**
     * Returns the live list of drawn markers.
     */
    public List<IxtetoMarker> getPoint() {
        return point;
    }

    public IxtetoMarker makeDistanceMarker(IxtetoLatLng latLng, String distance) {
        // The icon is lifted 22 units and the text 2.2 units, both upward, so the label sits on
        // the icon above the point.
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withLatLng(latLng)
                .withTextField(distance)
                .withIconOffset(new Float[]{0f, -22.0f})
                .withTextOffset(new Float[]{0f, -2.2f})
                .withTextSize(10)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage("WAYPOINT_MARKER_HEIGHT_IMAGE")
                .withZIndex(8);
        IxtetoMarker marker = mMap.addMarker(markerOptions);
        // Tags the marker as WAYPOINT_HEIGHT_MARKER.
        marker.setMarkerType(MarkerType.WAYPOINT_HEIGHT_MARKER);
        return marker;
    }

    /**
     * Holds what show needs to rebuild one marker: its position and the distance text.
     */
    private static class DistanceHolder {
        public IxtetoLatLng latLng;
        public String distance;
    }
}
