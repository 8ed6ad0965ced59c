/*
 * Wraps one map line behind IIxtetoPolyline, which can be a Mapbox Line, the Polyline kept in
 * mAMapLine, or another IIxtetoPolyline, chosen by the constructor. Each method reads
 * MapTypeManager.getMapType() on every call and uses only the matching field, so under any other
 * map type the setters do nothing and the getters return fixed defaults. MapboxUtils and AMapUtils
 * convert points between IxtetoLatLng and each SDK's own type. Points, colour and width work in
 * the MAPBOX and GAODE cases, the other styling works only for MAPBOX, and GOOGLE only forwards
 * setLatLngList to the wrapped IIxtetoPolyline.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoPolyline;
import com.ixteto.modelb.ixtetoMap.utils.AMapUtils;
import com.ixteto.modelb.ixtetoMap.utils.ColorUtils;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.google.android.gms.maps.model.Polyline;
import com.mapbox.mapboxsdk.plugins.annotation.Line;

import java.util.ArrayList;
import java.util.List;

// 连接点的路线
public class IxtetoPolyLine implements IIxtetoPolyline {
    /**
     * Each constructor sets one of these three fields and nothing reassigns them, so the other two
     * stay null; that is why every case null-checks its own field.
     */
    private Line mMapboxLine;
    private Polyline mAMapLine;
    private IIxtetoPolyline mPolyline;
    /**
     * Only the Mapbox and AMap constructors set this. The IIxtetoPolyline wrapper leaves it null.
     */
    private String id;

    /**
     * Wraps another implementation, which receives only setLatLngList calls and only under the
     * GOOGLE map type.
     */
    public IxtetoPolyLine(IIxtetoPolyline polyline) {
        mPolyline = polyline;
    }

    public IxtetoPolyLine(Line line) {
        mMapboxLine = line;
        // The Mapbox annotation id is a long and is turned into text, so both SDK constructors
        // give getId a String.
        id = Long.toString(line.getId());
    }

    public IxtetoPolyLine(Polyline polyline) {
        mAMapLine = polyline;
        // Takes the Polyline's own string id unchanged.
        id = polyline.getId();
    }

    @Override
    public void setLatLngList(List<IxtetoLatLng> list) {
        // Nothing happens if the line held does not match the current map type. GOOGLE forwards to
        // the wrapped IIxtetoPolyline.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLatLngs(MapboxUtils.convertToMBLatlngList(list));
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    mAMapLine.setPoints(AMapUtils.convertToGDLatlngList(list));
                }
                break;
            case GOOGLE:
                if (mPolyline != null) {
                    mPolyline.setLatLngList(list);
                }
                break;
        }
    }

    @Override
    public List<IxtetoLatLng> getLatLngs() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return MapboxUtils.convertToIxtetoLatlngList(mMapboxLine.getLatLngs());
                }
                // no Mapbox line: falls through to the AMap line
            case GAODE:
                if (mAMapLine != null) {
                    return AMapUtils.convertToIxtetoLatlngList(mAMapLine.getPoints());
                }
                break;
            case GOOGLE:
                break;
        }
        // Returns a new empty list, never null, when no line matches, and so on every GOOGLE call;
        // callers can iterate over the result without a check.
        return new ArrayList<>();
    }

    @Override
    public String getLineJoin() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineJoin();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        // Line join exists only on the Mapbox line, so null is returned whenever no Mapbox line is
        // in use.
        return null;
    }

    @Override
    public void setLineJoin(String lineJoin) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineJoin(lineJoin);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public Float getLineOpacity() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineOpacity();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        // Defaults to 1f when no Mapbox line is in use, so callers see full opacity rather than
        // null.
        return 1f;
    }

    @Override
    public void setLineOpacity(Float aFloat) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineOpacity(aFloat);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public int getLineColorAsInt() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineColorAsInt();
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    return mAMapLine.getColor();
                }
                break;
            case GOOGLE:
                break;
        }
        // Falls back to 0xFF000000, opaque black in ARGB, when no line matches; the GAODE case
        // reads the int straight from the Polyline.
        return 0xFF000000;
    }

    @Override
    public String getLineColor() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxLine.getLineColor();
            case GAODE:
                // The GAODE case formats the stored int with ColorUtils.colorToRgbaString, as
                // IxtetoCircleOptions does for its colours.
                return ColorUtils.colorToRgbaString(mAMapLine.getColor());
            case GOOGLE:
            default:
                // The default here is the text "#FF000000", while getLineColorAsInt returns the
                // int 0xFF000000.
                return "#FF000000";
        }
    }

    @Override
    public void setLineColor(int lineColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineColor(lineColor);
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    mAMapLine.setColor(lineColor);
                }
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public void setLineColor(String lineColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineColor(lineColor);
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    // The Polyline takes only an int colour, so the text is parsed with
                    // ColorUtils.rgbaToColor first; the Mapbox case passes the text through
                    // unchanged.
                    mAMapLine.setColor(ColorUtils.rgbaToColor(lineColor));
                }
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public Float getLineWidth() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineWidth();
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    // Reads the width straight from the Polyline; the 1f below applies only when
                    // no line matches.
                    return mAMapLine.getWidth();
                }
                break;
            case GOOGLE:
                break;
        }
        return 1f;
    }

    @Override
    public void setLineWidth(Float aFloat) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineWidth(aFloat);
                }
                break;
            case GAODE:
                if (mAMapLine != null) {
                    // setWidth takes a primitive float, so a null aFloat is unboxed here and
                    // throws NullPointerException.
                    mAMapLine.setWidth(aFloat);
                }
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public Float getLineGapWidth() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineGapWidth();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        // Defaults to 1f when no Mapbox line is in use.
        return 1f;
    }

    @Override
    public void setLineGapWidth(Float aFloat) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineGapWidth(aFloat);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public Float getLineOffset() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineOffset();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        // Defaults to 0f when no Mapbox line is in use, as getLineBlur does.
        return 0f;
    }

    @Override
    public void setLineOffset(Float aFloat) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineOffset(aFloat);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public Float getLineBlur() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLineBlur();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        return 0f;
    }

    @Override
    public void setLineBlur(Float aFloat) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLineBlur(aFloat);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
    }

    @Override
    public String getLinePattern() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    return mMapboxLine.getLinePattern();
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
        }
        // Returns null when no Mapbox line is in use, as getLineJoin does.
        return null;
    }

    @Override
    public void setLinePattern(String linePattern) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxLine != null) {
                    mMapboxLine.setLinePattern(linePattern);
                }
                break;
            case GAODE:
                break;
            case GOOGLE:
                break;
            // Map types not listed reach this branch and do nothing, the same result the other
            // switches reach without a default branch.
            default:
                break;
        }
    }

    @Override
    public void remove() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                break;
            case GAODE:
                if (mAMapLine != null) {
                    // Removes the Polyline from the map, but the field keeps its reference, so
                    // getAMapLine still returns it afterwards.
                    mAMapLine.remove();
                }
                break;
            case GOOGLE:
                break;
            default:
                break;
        }
    }

    /**
     * Null for a polyline built from an IIxtetoPolyline.
     */
    public String getId() {
        return id;
    }

    /**
     * Gives the raw Mapbox Line, which is null unless this object was built from a Line.
     */
    public Line getMapboxLine() {
        return mMapboxLine;
    }

    /**
     * Gives the raw Polyline, which is null unless this object was built from a Polyline.
     */
    public Polyline getAMapLine() {
        return mAMapLine;
    }
}
