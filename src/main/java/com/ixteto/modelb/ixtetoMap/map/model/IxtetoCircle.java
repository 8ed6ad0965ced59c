/*
 * Presents one circle through IIxtetoCircle, whether it is drawn by Mapbox or by another
 * IIxtetoCircle implementation. Every setter switches on MapTypeManager.getMapType(). In MAPBOX
 * mode it forwards to the Mapbox Circle, converting coordinates with MapboxUtils, and in GOOGLE
 * mode it forwards to the wrapped delegate. The getters are uneven. getLatLng reads from either
 * backing object, but the radius, color, blur, opacity and stroke getters read only the Mapbox
 * Circle and return fixed defaults in every other case, even in GOOGLE mode with a delegate
 * present. The id and waypointId fields live on the wrapper itself.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Color;

import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoCircle;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Circle;

/**
 * Wraps either a Mapbox Circle or another IIxtetoCircle. Each call picks a branch from
 * MapTypeManager.getMapType() at call time, not from the constructor used. A wrapper whose backing
 * object does not match the current map type ignores setters and returns defaults from getters.
 */
public class IxtetoCircle implements IIxtetoCircle {

    /**
     * Set only by the Mapbox constructor, from the Circle's numeric id written as a decimal
     * string.
     */
    private String id;
    /**
     * Each constructor sets only one of mMapboxCircle and mCircle and leaves the other null, so
     * every branch below checks for null before use.
     */
    private Circle mMapboxCircle;
    private IIxtetoCircle mCircle;
    /**
     * A number assigned by the caller, defaulting to 0; it is never passed to either backing
     * circle.
     */
    private int waypointId;

    public IxtetoCircle(IIxtetoCircle mCircle) {
        this.mCircle = mCircle;
    }

    /**
     * Calls getId() on the argument at once, so a null Circle throws here, whereas the other
     * constructor accepts null.
     */
    public IxtetoCircle(Circle mapboxCircle) {
        this.mMapboxCircle = mapboxCircle;
        this.id = Long.toString(mapboxCircle.getId());
    }

    @Override
    public void setLatLng(IxtetoLatLng latLng) {
        // In MAPBOX mode the position is converted to the Mapbox LatLng type before it is applied;
        // in GOOGLE mode it is passed on unchanged.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setLatLng(MapboxUtils.convertToMBLatlng(latLng));
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setLatLng(latLng);
                }
                break;
        }
    }

    @Override
    public IxtetoLatLng getLatLng() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // A missing backing object yields a new default IxtetoLatLng rather than null.
                return mMapboxCircle == null ? new IxtetoLatLng() : MapboxUtils.convertToIxtetoLatlng(mMapboxCircle.getLatLng());
            // Unlike the style getters, this one reads the delegate in GOOGLE mode.
            case GOOGLE:
                return mCircle == null ? new IxtetoLatLng() : mCircle.getLatLng();
        }

        // Reached for any map type other than MAPBOX or GOOGLE.
        return new IxtetoLatLng();
    }

    @Override
    public double getCircleRadius() {
        switch (MapTypeManager.getMapType()) {
            // The Mapbox radius is read through floatValue(), so the returned double carries at
            // most float precision; every other case returns 1.
            case MAPBOX: return mMapboxCircle != null ? mMapboxCircle.getCircleRadius().floatValue() : 1;
        }

        return 1;
    }

    @Override
    public void setCircleRadius(Float circleRadius) {
        // In GOOGLE mode this forwards to the delegate, while getCircleRadius in that mode returns
        // the fixed 1.
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleRadius(circleRadius);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleRadius(circleRadius);
                    return;
                }
                break;
        }
    }

    @Override
    public int getCircleColorAsInt() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // Color.BLACK is the opaque black int 0xFF000000.
                return mMapboxCircle != null ? mMapboxCircle.getCircleColorAsInt() : Color.BLACK;
        }

        return Color.BLACK;
    }

    @Override
    public String getCircleColor() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // "#FF000000" is the same opaque black in ARGB hex, matching the int fallback of
                // getCircleColorAsInt.
                return mMapboxCircle != null ? mMapboxCircle.getCircleColor() : "#FF000000";
        }

        return "#FF000000";
    }

    @Override
    public void setCircleColor(int color) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleColor(color);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleColor(color);
                }
                break;
        }
    }

    /**
     * The color text is handed to the backing circle unchanged; no parsing happens in this class.
     */
    @Override
    public void setCircleColor(String color) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleColor(color);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleColor(color);
                }
                break;
        }
    }

    @Override
    public Float getCircleBlur() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // The conditional promotes the int literal 1 to float, so the fallback is 1.0f,
                // the same as the 1f returned below.
                return mMapboxCircle != null ? mMapboxCircle.getCircleBlur().floatValue() : 1;
        }

        return 1f;
    }

    @Override
    public void setCircleBlur(Float circleBlur) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleBlur(circleBlur);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleBlur(circleBlur);
                }
                break;
        }
    }

    @Override
    public Float getCircleOpacity() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // A missing Mapbox Circle reports full opacity, 1f.
                return mMapboxCircle != null ? mMapboxCircle.getCircleOpacity().floatValue() : 1f;
        }

        return 1f;
    }

    @Override
    public void setCircleOpacity(Float circleOpacity) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleOpacity(circleOpacity);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleOpacity(circleOpacity);
                }
                break;
        }
    }

    @Override
    public Float getCircleStrokeWidth() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // A missing Mapbox Circle reports a stroke width of 1f.
                return mMapboxCircle != null ? mMapboxCircle.getCircleStrokeWidth().floatValue() : 1f;
        }

        return 1f;
    }

    @Override
    public void setCircleStrokeWidth(Float circleStrokeWidth) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleStrokeWidth(circleStrokeWidth);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleStrokeWidth(circleStrokeWidth);
                }
                break;
        }
    }

    @Override
    public int getCircleStrokeColorAsInt() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // Like the fill color getters, these stroke color getters fall back to opaque
                // black in both int and string form.
                return mMapboxCircle != null ? mMapboxCircle.getCircleStrokeColorAsInt() : Color.BLACK;
        }

        return Color.BLACK;
    }

    @Override
    public String getCircleStrokeColor() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                return mMapboxCircle != null ? mMapboxCircle.getCircleStrokeColor() : "#FF000000";
        }

        return "#FF000000";
    }

    @Override
    public void setCircleStrokeColor(int circleStrokeColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleStrokeColor(circleStrokeColor);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleStrokeColor(circleStrokeColor);
                }
                break;
        }
    }

    @Override
    public void setCircleStrokeColor(String circleStrokeColor) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleStrokeColor(circleStrokeColor);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleStrokeColor(circleStrokeColor);
                }
                break;
        }
    }

    @Override
    public Float getCircleStrokeOpacity() {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                // A missing Mapbox Circle reports a stroke opacity of 1f.
                return mMapboxCircle != null ? mMapboxCircle.getCircleStrokeOpacity().floatValue() : 1f;
        }

        return 1f;
    }

    @Override
    public void setCircleStrokeOpacity(Float circleStrokeOpacity) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxCircle != null) {
                    mMapboxCircle.setCircleStrokeOpacity(circleStrokeOpacity);
                    return;
                }
                break;
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.setCircleStrokeOpacity(circleStrokeOpacity);
                }
                break;
        }
    }

    @Override
    public void remove() {
        // Only GOOGLE mode removes anything; in MAPBOX mode the call does nothing and the Circle
        // stays reachable through getMapboxCircle().
        switch (MapTypeManager.getMapType()) {
            case GOOGLE:
                if (mCircle != null) {
                    mCircle.remove();
                }
                break;
        }
    }

    /**
     * Null when built from an IIxtetoCircle.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns null for a wrapper built from an IIxtetoCircle.
     */
    public Circle getMapboxCircle() {
        return mMapboxCircle;
    }

    public int getWaypointId() {
        return waypointId;
    }

    /**
     * Only stores the value on the wrapper, with no effect on what is drawn.
     */
    public void setWaypointId(int waypointId) {
        this.waypointId = waypointId;
    }
}
