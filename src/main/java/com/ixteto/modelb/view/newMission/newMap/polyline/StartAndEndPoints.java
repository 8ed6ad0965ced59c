/*
 * Holds the start and end markers of a route, which are passed in already built through
 * setStartAndEndMarker. hide saves each marker's position and removes it, and show rebuilds both
 * markers from the saved positions. clear removes the markers and also forgets the saved
 * positions.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * 地图上的起点和终点
 */
public class StartAndEndPoints extends PolyLineMapInfo {
    private IxtetoMarker mStartMarker;
    private IxtetoLatLng mStartLatLng;
    private IxtetoMarker mEndMarker;
    private IxtetoLatLng mEndMarkerLatLng;

    public StartAndEndPoints(IIxtetoMap map) {
        super(map);
    }

    @Override
    public void show() {
        if (isShow()) {
            return;
        }

        // Both saved positions are needed; if only one marker was ever set and then hidden, show
        // draws nothing.
        if (mStartLatLng != null && mEndMarkerLatLng != null) {
            mStartMarker = makeStartMarker(mStartLatLng);
            mEndMarker = makeEndMarker(mEndMarkerLatLng);
        }
    }

    @Override
    public void hide() {
        if (mStartMarker != null) {
            mStartLatLng = mStartMarker.getLatLng();
            removeMarker(mStartMarker);
            mStartMarker = null;
        }

        if (mEndMarker != null) {
            mEndMarkerLatLng = mEndMarker.getLatLng();
            removeMarker(mEndMarker);
            mEndMarker = null;
        }
    }

    @Override
    public boolean isShow() {
        // True only when both markers exist, so a single marker counts as not shown.
        return mStartMarker != null && mEndMarker != null;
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

        mStartLatLng = null;
        mEndMarkerLatLng = null;
    }

    /**
     * Clears first so any previous markers are removed from the map and stale saved positions are
     * dropped before the new pair is taken over.
     */
    public void setStartAndEndMarker(IxtetoMarker startMarker, IxtetoMarker endMarker) {
        clear();
        mStartMarker = startMarker;
        mEndMarker = endMarker;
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
