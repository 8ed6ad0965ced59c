/*
 * Wraps a single polygon from whichever map backend is active, and sends each call to one of three
 * held objects according to MapTypeManager.getMapType(): an IIxtetoPolygon delegate for GOOGLE, a
 * Mapbox annotation Fill for MAPBOX, and a Polygon for GAODE. Each constructor sets only one of
 * those three fields. So when the active map type does not match the constructor that was used,
 * setters do nothing and getters return fixed defaults (an empty list, 1.0f, black, or null).
 * Coordinates and colors are converted on the way in and out by MapboxUtils, AMapUtils and
 * ColorUtils.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Color;

import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoPolygon;
import com.ixteto.modelb.ixtetoMap.utils.AMapUtils;
import com.ixteto.modelb.ixtetoMap.utils.ColorUtils;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.google.android.gms.maps.model.Polygon;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;

import java.util.ArrayList;
import java.util.List;

public class IxtetoPolygon implements IIxtetoPolygon {

    /**
     * Used only in the GOOGLE branches; id stays null when the object is built around it.
     */
    private IIxtetoPolygon mPolygon;
    private String id;
    private Fill mMapboxPolygon;

    private Polygon mAMapPolygon;

    public IxtetoPolygon(IIxtetoPolygon polygon) {
        mPolygon = polygon;
    }

    public IxtetoPolygon(Fill mapboxPolygon) {
        this.mMapboxPolygon = mapboxPolygon;
        // Fill ids are longs, so they are turned into text to give both the Fill and Polygon
        // constructors a String id.
        id = Long.toString(mapboxPolygon.getId());
    }

    public IxtetoPolygon(Polygon AMapPolygon) {
        this.mAMapPolygon = AMapPolygon;
        id = AMapPolygon.getId();
    }

    @Override
    public void setLatLngs(List<IxtetoLatLng> latlngs) {
        // Mapbox takes a list of rings, so the flat list is wrapped by the double-list converter;
        // the GAODE Polygon takes the flat point list directly.
        switch (MapTypeManager.getMapType()) {
            case GOOGLE:
                if (mPolygon != null) {
                    mPolygon.setLatLngs(latlngs);
                }
                break;
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setLatLngs(MapboxUtils.convertToMBLatlngDoubleListWithList(latlngs));
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.setPoints(AMapUtils.convertToGDLatlngList(latlngs));
                }
                break;
            default:
        }
    }

    @Override
    public List<List<IxtetoLatLng>> getLatLngList() {
        // Only MAPBOX answers with rings; every other case returns a new empty list rather than
        // null.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxPolygon != null ? MapboxUtils.convertToIxtetoLatlngDoubleList(mMapboxPolygon.getLatLngs()) : new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public List<IxtetoLatLng> getLatLngs() {
        // Only the GAODE case returns points here; a MAPBOX polygon reports an empty list and its
        // points come from getLatLngList.
        switch (MapTypeManager.getMapType()) {
            case GAODE:
                return mAMapPolygon != null ? AMapUtils.convertToIxtetoLatlngList(mAMapPolygon.getPoints()) : new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public Float getFillOpacity() {
        // The 1.0f fallback reports full opacity when no Fill is held or another backend is
        // active.
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillOpacity() : 1.0f;
                default:
                    return 1.0f;
        }
    }

    @Override
    public void setFillOpacity(Float fillOpacity) {
        // There is no GAODE branch, so opacity changes are ignored for that backend.
        switch (MapTypeManager.getMapType()) {
            case GOOGLE:
                if (mPolygon != null) {
                    mPolygon.setFillOpacity(fillOpacity);
                }
                break;
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillOpacity(fillOpacity);
                }
                break;
            default:
        }
    }

    @Override
    public int getFillColorAsInt() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillColorAsInt() : Color.BLACK;
            case GAODE:
                return mAMapPolygon != null ? mAMapPolygon.getFillColor() : Color.BLACK;
            default:
                return Color.BLACK;
        }
    }

    @Override
    public String getFillColor() {
        // "#FF000000" is opaque black in ARGB hex, which matches the Color.BLACK fallback of
        // getFillColorAsInt.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillColor() : "#FF000000";
            case GAODE:
                // The GAODE polygon stores its color as an int, so ColorUtils turns it into the
                // string form.
                return mAMapPolygon != null ? ColorUtils.colorToRgbaString(mAMapPolygon.getFillColor()) : "#FF000000";
            default:
                return "#FF000000";
        }
    }

    @Override
    public void setFillColor(int fillColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillColor(fillColor);
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.setFillColor(fillColor);
                }
                break;
            default:

        }
    }

    @Override
    public void setFillColor(String fillColor) {
        // Mapbox accepts the string as is, while the GAODE polygon needs it parsed to an int by
        // ColorUtils.rgbaToColor.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillColor(fillColor);
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.setFillColor(ColorUtils.rgbaToColor(fillColor));
                }
            default:

        }
    }

    @Override
    public int getStrokeColorAsInt() {
        // For Mapbox, "stroke" maps onto the Fill's outline color, because a Fill has no separate
        // stroke.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillOutlineColorAsInt() : Color.BLACK;
            case GAODE:
                return mAMapPolygon != null ? mAMapPolygon.getStrokeColor() : Color.BLACK;
            default:
                return Color.BLACK;
        }
    }

    @Override
    public String getStrokeColor() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillOutlineColor() : "#FF000000";
            case GAODE:
                return mAMapPolygon != null ? ColorUtils.colorToRgbaString(mAMapPolygon.getStrokeColor()) : "#FF000000";
            default:
                return "#FF000000";
        }
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillOutlineColor(strokeColor);
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.setStrokeColor(strokeColor);
                }
                break;
            default:
        }
    }

    @Override
    public void setStrokeColor(String strokeColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillOutlineColor(strokeColor);
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.setStrokeColor(ColorUtils.rgbaToColor(strokeColor));
                }
            default:
        }
    }

    @Override
    public String getFillPattern() {
        switch (MapTypeManager.getMapType()) {
            // Fill patterns exist only on the Mapbox Fill; all other cases return null.
            case MAPBOX:
                return mMapboxPolygon != null ? mMapboxPolygon.getFillPattern() : null;
            default:
                return null;
        }
    }

    @Override
    public void setFillPattern(String fillPattern) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxPolygon != null) {
                    mMapboxPolygon.setFillPattern(fillPattern);
                }
                break;
            default:
        }
    }

    @Override
    public void remove() {
        // Only the GOOGLE and GAODE cases remove anything; a call while MAPBOX is active leaves
        // the Fill in place.
        switch (MapTypeManager.getMapType()) {
            case GOOGLE:
                if (mPolygon != null) {
                    mPolygon.remove();
                }
                break;
            case GAODE:
                if (mAMapPolygon != null) {
                    mAMapPolygon.remove();
                }
            default:
        }
    }

    /**
     * Null when this object was built around an IIxtetoPolygon delegate.
     */
    public String getId() {
        return id;
    }

    /**
     * Null unless the object was built from a Fill.
     */
    public Fill getMapboxPolygon() {
        return mMapboxPolygon;
    }

    public Polygon getAMapPolygon() {
        return mAMapPolygon;
    }
}
