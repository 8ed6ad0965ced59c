/*
 * Base for groups of map overlays that can be shown, hidden, checked and cleared, with helpers
 * that create markers, polylines and polygons on the shared map. Removal and updates depend on the
 * map type read from MapTypeManager at each call. For MAPBOX the map itself deletes or refreshes
 * the object; for other types the object's own remove is called, or its setter is all that runs.
 * Subclasses keep the returned objects so they can later pass them back to the remove helpers.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygonOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.List;

public abstract class PolyLineMapInfo {
    /**
     * Map used by every helper below; set once by the constructor.
     */
    protected IIxtetoMap mMap;

    public PolyLineMapInfo(IIxtetoMap map) {
        mMap = map;
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShow();

    public abstract void clear();

    protected void removeMarker(IxtetoMarker marker) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deleteMarker(marker);
        } else {
            marker.remove();
        }
    }

    /**
     * Builds a non-draggable marker with an icon offset; the marker type is set only when the map
     * returns a marker, so the result may be null and callers storing it should allow for that.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng latLng, MarkerType markerType,
                                    String resId, float zIndex, Float[] offset) {
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(latLng)
                .withIconImage(resId)
                .withIconOffset(offset)
                .withZIndex(zIndex);
        IxtetoMarker marker = mMap.addMarker(options);
        if (marker != null) {
            marker.setMarkerType(markerType);
        }
        return marker;
    }

    /**
     * Same as the five-argument overload except that no icon offset is set on the options.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng latLng, MarkerType markerType,
                                    String resId, float zIndex) {
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(latLng)
                .withIconImage(resId)
                .withZIndex(zIndex);
        IxtetoMarker marker = mMap.addMarker(options);
        if (marker != null) {
            marker.setMarkerType(markerType);
        }
        return marker;
    }

    protected void removePolyLine(IxtetoPolyLine polyLine) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deletePolyline(polyLine);
        } else {
            polyLine.remove();
        }
    }

    /**
     * Builds a non-draggable polyline with round joins in the given color and width.
     */
    protected IxtetoPolyLine addPolyline(List<IxtetoLatLng> allLatLng, int lineColor, float lineWidth) {
        IxtetoPolylineOptions polylineOptions = new IxtetoPolylineOptions()
                .withLatLngs(allLatLng)
                .withLineJoin("round")
                .withLineColor(lineColor)
                .withDraggable(false)
                .withLineWidth(lineWidth);
        // For the GAODE map type the width is multiplied by 8, so the 1.5 passed by callers
        // becomes 12.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            polylineOptions.withLineWidth(lineWidth * 8);
        }
        return mMap.addPolyline(polylineOptions);
    }

    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> allLatLng, int fillColor) {
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(allLatLng)
                .withFillColor(fillColor);
        return mMap.addPolygon(polygonOptions);
    }

    protected void removePolygon(IxtetoPolygon polygon) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deletePolygon(polygon);
        } else {
            polygon.remove();
        }
    }

    /**
     * Package-private; the fill color is set on the polygon first, and only for MAPBOX is the
     * map's updatePolygon also called with the changed object.
     */
    void updatePolygonBgColor(IxtetoPolygon polygon, int color) {
        polygon.setFillColor(color);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolygon(polygon);
        }
    }

    /**
     * Same pattern as updatePolygonBgColor: the icon is set on the marker, then passed to
     * updateMarker only for MAPBOX.
     */
    protected void updateMarkerIcon(IxtetoMarker marker, String resIcon) {
        marker.setIconImage(resIcon);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }
}
