/*
 * Adapts one map marker to the IIxtetoMarker interface, so callers can read and change position,
 * stacking order, icon and text styling without knowing which map backend is active. Each property
 * method switches on MapTypeManager.getMapType() at call time. It forwards to a Mapbox Symbol, a
 * Marker, or another IIxtetoMarker it wraps. When the matching object is absent, it falls back to
 * a fixed default for that property. Under GAODE only position, z-index, icon opacity, the icon
 * offset setter and removal reach the Marker; the other style calls do nothing there. The class
 * also carries per-marker mission data (marker type, action type, direction, an IxtetoCircle and
 * an IxtetoPolyLine) through plain accessors that the switch methods never read.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoMarker;
import com.ixteto.modelb.ixtetoMap.utils.AMapUtils;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.google.android.gms.maps.model.Marker;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

/**
 * Wraps one map marker behind IIxtetoMarker for three map backends. The backend is not fixed at
 * construction: every method reads MapTypeManager.getMapType() on each call and uses only the
 * field for that type. MAPBOX uses mMapboxMarker, GAODE uses mAMapMarker, and GOOGLE uses the
 * wrapped mMarker. If the wrapped object doesn't match the current map type, setters do nothing
 * and getters return their defaults.
 */
public class IxtetoMarker implements IIxtetoMarker {
    /**
     * Fallback that getZIndex returns when the current map type has no matching native object. For
     * example, a wrapper built from a Symbol and asked under GAODE returns 14.0f, because
     * mAMapMarker is null.
     */
    public static final float DEFAULT_Z_INDEX =14.0f;
    /**
     * Set only by the Symbol and Marker constructors. A marker built from an IIxtetoMarker keeps a
     * null id.
     */
    private String id;
    /**
     * Read and written only by the GAODE branches. Only the Marker constructor sets it; otherwise
     * it stays null.
     */
    private Marker mAMapMarker;
    /**
     * Read and written only by the GOOGLE branches. Only the IIxtetoMarker constructor sets it.
     * Calls go through the delegate's own implementation, so if it is itself an IxtetoMarker it
     * switches on the same map type again.
     */
    private IIxtetoMarker mMarker;
    /**
     * Read and written only by the MAPBOX branches, and set only by the Symbol constructor. None
     * of the three native fields is reassigned after construction, so a wrapper stays bound to the
     * one object it was built from.
     */
    private Symbol mMapboxMarker;
    /**
     * This field and the next two are plain state for callers. No map-type switch method reads or
     * writes them, and they start as null.
     */
    private MarkerType mMarkerType;
    private MissionActionType mMissionActionType;
    private Direction mDirection;
    /**
     * This and mCircleLine are stored alongside the marker, but this class only keeps the
     * references. It never draws, moves or removes these shapes, and remove() does not touch them.
     */
    private IxtetoCircle mCircle;
    private IxtetoPolyLine mCircleLine;
    /**
     * Only the GOOGLE branches can reach this wrapper's delegate. Both native fields stay null, so
     * under MAPBOX or GAODE every getter returns its default and every setter does nothing.
     */
    public IxtetoMarker(IIxtetoMarker marker) {
        mMarker = marker;
    }
    /**
     * Reads the Symbol's numeric id at once, so marker must be non-null or a NullPointerException
     * is thrown here. An id of 42 is stored as the string "42".
     */
    public IxtetoMarker(Symbol marker) {
        mMapboxMarker = marker;
        id = Long.toString(marker.getId());
    }

    /**
     * Copies the Marker's string id unchanged; marker must be non-null for the same reason as in
     * the Symbol constructor.
     */
    public IxtetoMarker(Marker marker) {
        mAMapMarker = marker;
        id = marker.getId();
    }

    /**
     * A new, empty IxtetoLatLng is returned whenever there is no native object to read. For GOOGLE
     * and unknown map types, every call returns one. Callers get a non-null value, never the real
     * position, in those cases.
     */
    @Override
    public IxtetoLatLng getLatLng() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker == null){
                    return new IxtetoLatLng();
                }
                // MapboxUtils converts the Symbol's Mapbox LatLng into IxtetoLatLng, so callers
                // see the same coordinate type whichever backend answers.
                return MapboxUtils.convertToIxtetoLatlng(mMapboxMarker.getLatLng());
            case GAODE:
                if(mAMapMarker == null){
                    return new IxtetoLatLng();
                }
                // AMapUtils converts the Marker's position in the same way as the Mapbox branch.
                return AMapUtils.convertToIxtetoLatlng(mAMapMarker.getPosition());
            case GOOGLE:
            default:
                return new IxtetoLatLng();
        }
    }

    /**
     * A GOOGLE call writes through mMarker. Reading back with getLatLng under GOOGLE still yields
     * an empty IxtetoLatLng.
     */
    @Override
    public void setLatLng(IxtetoLatLng latLng) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    // The IxtetoLatLng is converted to the Mapbox LatLng type before it is stored
                    // on the Symbol.
                    mMapboxMarker.setLatLng(MapboxUtils.convertToMBLatlng(latLng));
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setLatLng(latLng);
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    // AMapUtils.convertToGDLatlng produces the position value that setPosition
                    // takes. The GOOGLE branch above instead passes the IxtetoLatLng to the
                    // delegate unchanged.
                    mAMapMarker.setPosition(AMapUtils.convertToGDLatlng(latLng));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Under MAPBOX the z value becomes the Symbol's sort key, which orders the symbol among the
     * others in its layer. The Marker and the delegate take it directly as a z-index.
     */
    @Override
    public void setZIndex(float z) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setSymbolSortKey(z);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setZIndex(z);
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    mAMapMarker.setZIndex(z);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads back whatever setZIndex wrote for the active type; under MAPBOX that is the Symbol's
     * sort key. With no matching object the result is DEFAULT_Z_INDEX, not zero.
     */
    @Override
    public float getZIndex() {
        float defaultValue = DEFAULT_Z_INDEX;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getSymbolSortKey();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getZIndex();
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    defaultValue = mAMapMarker.getZIndex();
                }
                break;
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The value is held in a primitive float, so the returned Float is boxed and is never null.
     * The fallback is 0.0f, and every GAODE call gets it because the Marker has no size branch.
     */
    @Override
    public Float getIconSize() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconSize();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconSize();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Only the MAPBOX and GOOGLE branches apply the size. The boxed argument is passed on as
     * received, and a GAODE call returns with no effect.
     */
    @Override
    public void setIconSize(Float size) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconSize(size);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconSize(size);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Returns the icon's image name from the Symbol or delegate. The fallback is null, so callers
     * must handle null under GAODE or when the matching object is absent.
     */
    @Override
    public String getIconImage() {
        String defaultValue = null;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconImage();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconImage();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Selects the icon by its name string rather than by bitmap; GAODE ignores the call.
     */
    @Override
    public void setIconImage(String name) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconImage(name);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconImage(name);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        return null;
    }

    @Override
    public void setIconBitmap(Bitmap bmp) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
            case GOOGLE:
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Boxed from a primitive float like the other numeric getters. The 0.0f fallback looks the
     * same as an explicit zero rotation, so a caller cannot tell the two apart from the result.
     */
    @Override
    public Float getIconRotate() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconRotate();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconRotate();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Rotation reaches only the Symbol or the delegate; nothing happens under GAODE.
     */
    @Override
    public void setIconRotate(Float rotate) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconRotate(rotate);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconRotate(rotate);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Unlike most getters, the fallback here is null rather than an empty value. GAODE calls
     * always get null, because the anchor that setIconOffset gives the Marker is not read here.
     */
    @Override
    public PointF getIconOffset() {
        PointF defaultValue = null;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconOffset();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconOffset();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Under GAODE the PointF is not used as an offset; its x and y become the Marker's anchor
     * through setAnchor, as fractions of the icon's width and height. For example, (0.5, 1.0)
     * places the icon's bottom centre at the marker position. The GAODE branch reads offset.x and
     * offset.y, so offset must be non-null there.
     */
    @Override
    public void setIconOffset(PointF offset) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconOffset(offset);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconOffset(offset);
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    mAMapMarker.setAnchor(offset.x,offset.y);
                }
            default:
                break;
        }
    }

    /**
     * Falls back to the string "center" when no matching object exists, which includes every GAODE
     * call. Under MAPBOX it returns whatever anchor keyword the Symbol reports.
     */
    @Override
    public String getIconAnchor() {
        String defaultValue = "center";
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconAnchor();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconAnchor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The anchor is passed as a string keyword to the Symbol or delegate. The only way this class
     * changes a GAODE anchor is setIconOffset.
     */
    @Override
    public void setIconAnchor(String anchor) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconAnchor(anchor);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconAnchor(anchor);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is the empty string. When a Symbol exists, the break inside the if ends the
     * MAPBOX case before the GOOGLE code runs. For example, a wrapper built from an IIxtetoMarker
     * and asked under MAPBOX returns the delegate's text. No other getter in this class falls
     * through this way.
     */
    @Override
    public String getTextField() {
        String defaultValue = "";
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextField();
                    break;
                }
                // without a Mapbox symbol, fall back to the wrapped marker
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextField();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The MAPBOX case here does not fall through to GOOGLE. Under MAPBOX, a wrapper without a
     * Symbol ignores the text, even though getTextField would read it from the delegate.
     */
    @Override
    public void setTextField(String txt) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextField(txt);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextField(txt);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is a new empty array, so when nothing matches callers can loop over the result
     * without a null check.
     */
    @Override
    public String[] getTextFont() {
        String[] defaultValue = new String[0];
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextFont();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextFont();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The font names are handed over as one array, in the caller's order; GAODE ignores them.
     */
    @Override
    public void setTextFont(String[] font) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextFont(font);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextFont(font);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Boxed from a primitive float; 0.0f is returned under GAODE or when the matching object is
     * absent.
     */
    @Override
    public Float getTextSize() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextSize();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextSize();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Text size reaches only the Symbol or the delegate.
     */
    @Override
    public void setTextSize(Float size) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextSize(size);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextSize(size);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Same 0.0f fallback and boxing as the other numeric text getters.
     */
    @Override
    public Float getTextMaxWidth() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextMaxWidth();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextMaxWidth();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the maximum width unchanged; a GAODE call has no effect.
     */
    @Override
    public void setTextMaxWidth(Float maxWidth) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextMaxWidth(maxWidth);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextMaxWidth(maxWidth);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Letter spacing falls back to 0.0f, boxed from a primitive float.
     */
    @Override
    public Float getTextLetterSpacing() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextLetterSpacing();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextLetterSpacing();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the spacing unchanged to the Symbol or delegate only.
     */
    @Override
    public void setTextLetterSpacing(Float spacing) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextLetterSpacing(spacing);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextLetterSpacing(spacing);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is the empty string. This differs from getTextAnchor and getIconAnchor, which
     * fall back to "center".
     */
    @Override
    public String getTextJustify() {
        String defaultValue = "";
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextJustify();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextJustify();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The justify keyword is passed through as a string; GAODE ignores it.
     */
    @Override
    public void setTextJustify(String justify) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextJustify(justify);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextJustify(justify);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Falls back to "center", matching getIconAnchor's default.
     */
    @Override
    public String getTextAnchor() {
        String defaultValue = "center";
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextAnchor();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextAnchor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the text anchor keyword unchanged; a GAODE call does nothing.
     */
    @Override
    public void setTextAnchor(String anchor) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextAnchor(anchor);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextAnchor(anchor);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Text rotation is separate from getIconRotate and has the same 0.0f fallback.
     */
    @Override
    public Float getTextRotate() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextRotate();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextRotate();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Rotates only the label. The icon keeps the rotation set through setIconRotate.
     */
    @Override
    public void setTextRotate(Float rotate) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextRotate(rotate);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextRotate(rotate);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is null, unlike getTextField and getTextJustify, which fall back to the empty
     * string.
     */
    @Override
    public String getTextTransform() {
        String defaultValue = null;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextTransform();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextTransform();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the transform keyword as a string to the Symbol or delegate only.
     */
    @Override
    public void setTextTransform(String transform) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextTransform(transform);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextTransform(transform);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is a fresh PointF at (0, 0), created on every call, so changing it affects
     * nothing else. When a Symbol or delegate answers, its own result is returned instead.
     */
    @Override
    public PointF getTextOffset() {
        PointF defaultValue = new PointF();
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextOffset();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextOffset();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the offset to the Symbol or delegate; a GAODE call has no effect.
     */
    @Override
    public void setTextOffset(PointF offset) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextOffset(offset);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextOffset(offset);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The fallback is 1, meaning fully opaque. GAODE is handled here through the Marker's alpha,
     * so this getter gives an answer on all three map types.
     */
    @Override
    public Float getIconOpacity() {
        float defaultValue = 1;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconOpacity();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconOpacity();
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    defaultValue = mAMapMarker.getAlpha();
                }
                break;
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Under GAODE a null opacity is skipped: setAlpha takes a primitive float, so unboxing null
     * would throw a NullPointerException. The MAPBOX and GOOGLE branches pass the boxed value
     * through, null included.
     */
    @Override
    public void setIconOpacity(Float opacity) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconOpacity(opacity);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconOpacity(opacity);
                }
                break;
            case GAODE:
                if(mAMapMarker != null && opacity != null){
                    mAMapMarker.setAlpha(opacity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The fallback 0xff000000 is opaque black as an Android ARGB int. Under MAPBOX,
     * getIconColorAsInt returns the Symbol's colour in the same int form.
     */
    @Override
    public int getIconColor() {
        int defaultValue = 0xff000000;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconColorAsInt();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconColor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Takes an ARGB int; for example, 0xffff0000 is opaque red. GAODE ignores the call.
     */
    @Override
    public void setIconColor(int color) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconColor(color);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconColor(color);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Uses the same opaque-black fallback as getIconColor, and the same AsInt conversion under
     * MAPBOX.
     */
    @Override
    public int getIconHaloColor() {
        int defaultValue = 0xff000000;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconHaloColorAsInt();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconHaloColor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * The halo colour is an ARGB int passed to the Symbol or delegate unchanged.
     */
    @Override
    public void setIconHaloColor(int color) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconHaloColor(color);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconHaloColor(color);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The halo width falls back to 0.0f, boxed from a primitive float.
     */
    @Override
    public Float getIconHaloWidth() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconHaloWidth();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconHaloWidth();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the boxed width as received; a GAODE call has no effect.
     */
    @Override
    public void setIconHaloWidth(Float iconHaloWidth) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setIconHaloWidth(iconHaloWidth);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setIconHaloWidth(iconHaloWidth);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The halo blur falls back to 0.0f under GAODE or when the matching object is absent.
     */
    @Override
    public Float getIconHaloBlur() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getIconHaloBlur();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getIconHaloBlur();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the blur value unchanged to the Symbol or delegate only.
     */
    @Override
    public void setIconHaloBlur(Float iconHaloBlur) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxMarker != null) {
                    mMapboxMarker.setIconHaloBlur(iconHaloBlur);
                }
                break;
            case GOOGLE:
                if (mMarker != null) {
                    mMarker.setIconHaloBlur(iconHaloBlur);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Falls back to 1.0f, fully opaque. Unlike getIconOpacity, GAODE has no branch here and always
     * gets the fallback.
     */
    @Override
    public Float getTextOpacity() {
        float defaultValue = 1.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextOpacity();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextOpacity();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Text opacity reaches only the Symbol or delegate; the GAODE alpha path is only in
     * setIconOpacity.
     */
    @Override
    public void setTextOpacity(Float textOpacity) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextOpacity(textOpacity);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextOpacity(textOpacity);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Uses the opaque-black ARGB fallback. Under MAPBOX, getTextColorAsInt converts the Symbol's
     * colour to an int.
     */
    @Override
    public int getTextColor() {
        int defaultValue = 0xff000000;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextColorAsInt();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextColor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Takes an ARGB int and forwards it unchanged to the Symbol or delegate; GAODE ignores it.
     */
    @Override
    public void setTextColor(int textColor) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextColor(textColor);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextColor(textColor);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Uses the same opaque-black fallback and AsInt conversion as getTextColor.
     */
    @Override
    public int getTextHaloColor() {
        int defaultValue = 0xff000000;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextHaloColorAsInt();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextHaloColor();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the halo colour int to the Symbol or delegate only.
     */
    @Override
    public void setTextHaloColor(int textHaloColor) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextHaloColor(textHaloColor);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextHaloColor(textHaloColor);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The text halo width falls back to 0.0f, boxed from a primitive float.
     */
    @Override
    public Float getTextHaloWidth() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextHaloWidth();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextHaloWidth();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the width unchanged; a GAODE call has no effect.
     */
    @Override
    public void setTextHaloWidth(Float textHaloWidth) {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    mMapboxMarker.setTextHaloWidth(textHaloWidth);
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.setTextHaloWidth(textHaloWidth);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * The text halo blur falls back to 0.0f when nothing matches.
     */
    @Override
    public Float getTextHaloBlur() {
        float defaultValue = 0.0f;
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                if(mMapboxMarker != null){
                    defaultValue = mMapboxMarker.getTextHaloBlur();
                }
                break;
            case GOOGLE:
                if(mMarker != null){
                    defaultValue = mMarker.getTextHaloBlur();
                }
                break;
            case GAODE:
            default:
                break;
        }
        return defaultValue;
    }

    /**
     * Forwards the blur to the Symbol or delegate only, like setIconHaloBlur.
     */
    @Override
    public void setTextHaloBlur(Float textHaloBlur) {
        switch (MapTypeManager.getMapType()) {
            case MAPBOX:
                if (mMapboxMarker != null) {
                    mMapboxMarker.setTextHaloBlur(textHaloBlur);
                }
                break;
            case GOOGLE:
                if (mMarker != null) {
                    mMarker.setTextHaloBlur(textHaloBlur);
                }
                break;
            case GAODE:
            default:
                break;
        }
    }

    /**
     * Removes the delegate under GOOGLE and the Marker under GAODE. The native fields are not
     * cleared, so later calls still reach the same objects. The circle and circle line held here
     * are not removed by this call.
     */
    @Override
    public void remove() {
        switch (MapTypeManager.getMapType()){
            case MAPBOX:
                break;
            case GOOGLE:
                if(mMarker != null){
                    mMarker.remove();
                }
                break;
            case GAODE:
                if(mAMapMarker != null){
                    mAMapMarker.remove();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Null for markers built from an IIxtetoMarker. See the constructors.
     */
    public String getId(){
        return id;
    }

    /**
     * Null until setMarkerType is called, because no constructor sets it.
     */
    public MarkerType getMarkerType() {
        return mMarkerType;
    }

    /**
     * Stores the type only; it changes nothing on the map.
     */
    public void setMarkerType(MarkerType markerType) {
        mMarkerType = markerType;
    }

    /**
     * May be null when this wrapper was built from a Marker or an IIxtetoMarker.
     */
    public Symbol getMapboxMarker() {
        return mMapboxMarker;
    }

    /**
     * May be null when this wrapper was built from a Symbol or an IIxtetoMarker.
     */
    public Marker getAMapMarker(){
        return mAMapMarker;
    }

    /**
     * Null until setMissionActionType is called.
     */
    public MissionActionType getMissionActionType() {
        return mMissionActionType;
    }

    /**
     * Stores the action type only; no backend call uses it.
     */
    public void setMissionActionType(MissionActionType missionActionType) {
        mMissionActionType = missionActionType;
    }

    /**
     * Null until setCircle is called.
     */
    public IxtetoCircle getCircle() {
        return mCircle;
    }

    /**
     * Replaces the reference only; this call does not remove a previous circle from the map.
     */
    public void setCircle(IxtetoCircle circle) {
        mCircle = circle;
    }

    /**
     * Null until setCircleLine is called.
     */
    public IxtetoPolyLine getCircleLine() {
        return mCircleLine;
    }

    /**
     * Replaces the reference only, like setCircle.
     */
    public void setCircleLine(IxtetoPolyLine circleLine) {
        mCircleLine = circleLine;
    }

    /**
     * Stores the direction only; it does not change the icon or text rotation.
     */
    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    /**
     * Null until setDirection is called.
     */
    public Direction getDirection() {
        return mDirection;
    }
}
