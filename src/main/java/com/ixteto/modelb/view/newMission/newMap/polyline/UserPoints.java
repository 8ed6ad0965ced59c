/*
 * hide removes each marker and appends its position to userAddPointLatLng, and show builds a
 * marker for each saved position, then empties that list. mCurrentSelectIndex is kept across hide
 * and show, so the marker at that index is rebuilt with the selected icon.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户在地图上添加的点，隐藏时保存其坐标以便再次显示
 */
public class UserPoints extends PolyLineMapInfo {
    private final List<IxtetoMarker> userAddPoint = new ArrayList<>();
    private final List<IxtetoLatLng> userAddPointLatLng = new ArrayList<>();
    /**
     * Index into userAddPoint of the selected marker, or -1 for none; reset to -1 by clear.
     */
    private int mCurrentSelectIndex = -1;

    public UserPoints(IIxtetoMap map) {
        super(map);
    }

    @Override
    public void show() {
        if (isShow()) {
            return;
        }
        for (int i = 0; i < userAddPointLatLng.size(); i++) {
            IxtetoLatLng latLng = userAddPointLatLng.get(i);
            // Example: with three saved positions and index 1, the second marker gets the select
            // icon and the other two get the normal vertex icon.
            if (mCurrentSelectIndex == i) {
                userAddPoint.add(addMarker(latLng, MarkerType.POLY_LINE_POINT_USER,
                        "MAPPING_VERTEX_MARKER_SELECT_IMAGE",
                        8.0F));
            } else {
                userAddPoint.add(addMarker(latLng, MarkerType.POLY_LINE_POINT_USER,
                        "MAPPING_VERTEX_MARKER_IMAGE",
                        8.0F));
            }
        }
        userAddPointLatLng.clear();
    }

    @Override
    public void hide() {
        // Positions are appended rather than replacing the list; show empties it after rebuilding,
        // so a hide followed by show does not duplicate points.
        for (IxtetoMarker marker : userAddPoint) {
            removeMarker(marker);
            userAddPointLatLng.add(marker.getLatLng());
        }
        userAddPoint.clear();
    }

    @Override
    public boolean isShow() {
        return userAddPoint.size() > 0;
    }

    @Override
    public void clear() {
        for (IxtetoMarker marker : userAddPoint) {
            removeMarker(marker);
        }
        userAddPointLatLng.clear();
        userAddPoint.clear();
        mCurrentSelectIndex = -1;
    }

    public int getCurrentSelectIndex() {
        return mCurrentSelectIndex;
    }

    /**
     * Resets every marker to the normal icon, then gives the passed marker the select or normal
     * icon; the stored index is that marker's position in the list even when isSelect is false,
     * and -1 if it is not in the list.
     */
    public int select(IxtetoMarker startMarker, boolean isSelect) {
        for (IxtetoMarker marker : userAddPoint) {
            updateMarkerIcon(marker, "MAPPING_VERTEX_MARKER_IMAGE");
        }

        updateMarkerIcon(startMarker, isSelect ? "MAPPING_VERTEX_MARKER_SELECT_IMAGE" :
                "MAPPING_VERTEX_MARKER_IMAGE");
        mCurrentSelectIndex = userAddPoint.indexOf(startMarker);
        return mCurrentSelectIndex;
    }

    /**
     * Gives the last marker the select icon and resets the rest; with no markers nothing changes,
     * including the stored index.
     */
    public void selectLastOne() {
        for (int i = 0; i < userAddPoint.size(); i++) {
            IxtetoMarker userMarker = userAddPoint.get(i);
            if (i == userAddPoint.size() - 1) {
                mCurrentSelectIndex = userAddPoint.size() - 1;
                updateMarkerIcon(userMarker, "MAPPING_VERTEX_MARKER_SELECT_IMAGE");
            } else {
                updateMarkerIcon(userMarker, "MAPPING_VERTEX_MARKER_IMAGE");
            }
        }
    }

    public List<IxtetoMarker> getUserAddPoint() {
        return userAddPoint;
    }
}
