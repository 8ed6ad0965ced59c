// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Symbol of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class Symbol extends Annotation<Point> {

    Symbol(long id, Point geometry) {
        super(id, geometry);
    }

    public LatLng getLatLng() {
        return new LatLng(geometry.latitude(), geometry.longitude());
    }

    public void setLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    /**
     * Clicks are matched here by distance alone: the point hits if it lies within tolerance × 2 ×
     * icon size (1 when unset) of the projected anchor, so tolerance 10 and no size give 20 px.
     * Icon image, offset, anchor and text are ignored, whereas the plugin queries the rendered
     * features of its layer.
     */
    @Override
    boolean hit(Projection projection, PointF point, float tolerance) {
        PointF p = projection.toScreenLocation(getLatLng());
        Float size = getIconSize();
        float r = tolerance * 2 * (size == null ? 1f : size);
        return Math.hypot(p.x - point.x, p.y - point.y) <= r;
    }

    public Float getSymbolSortKey() {
        return getFloat("symbol-sort-key");
    }

    public void setSymbolSortKey(Float value) {
        put("symbol-sort-key", value);
    }

    public Float getIconSize() {
        return getFloat("icon-size");
    }

    public void setIconSize(Float value) {
        put("icon-size", value);
    }

    public String getIconImage() {
        return getString("icon-image");
    }

    public void setIconImage(String value) {
        put("icon-image", value);
    }

    public Float getIconRotate() {
        return getFloat("icon-rotate");
    }

    public void setIconRotate(Float value) {
        put("icon-rotate", value);
    }

    public PointF getIconOffset() {
        return toPointF(properties.get("icon-offset"));
    }

    public void setIconOffset(PointF value) {
        put("icon-offset", fromPointF(value));
    }

    public String getIconAnchor() {
        return getString("icon-anchor");
    }

    public void setIconAnchor(String value) {
        put("icon-anchor", value);
    }

    public String getTextField() {
        return getString("text-field");
    }

    public void setTextField(String value) {
        put("text-field", value);
    }

    public String[] getTextFont() {
        return (String[]) properties.get("text-font");
    }

    public void setTextFont(String[] value) {
        put("text-font", value);
    }

    public Float getTextSize() {
        return getFloat("text-size");
    }

    public void setTextSize(Float value) {
        put("text-size", value);
    }

    public Float getTextMaxWidth() {
        return getFloat("text-max-width");
    }

    public void setTextMaxWidth(Float value) {
        put("text-max-width", value);
    }

    public Float getTextLetterSpacing() {
        return getFloat("text-letter-spacing");
    }

    public void setTextLetterSpacing(Float value) {
        put("text-letter-spacing", value);
    }

    public String getTextJustify() {
        return getString("text-justify");
    }

    public void setTextJustify(String value) {
        put("text-justify", value);
    }

    public Float getTextRadialOffset() {
        return getFloat("text-radial-offset");
    }

    public void setTextRadialOffset(Float value) {
        put("text-radial-offset", value);
    }

    public String getTextAnchor() {
        return getString("text-anchor");
    }

    public void setTextAnchor(String value) {
        put("text-anchor", value);
    }

    public Float getTextRotate() {
        return getFloat("text-rotate");
    }

    public void setTextRotate(Float value) {
        put("text-rotate", value);
    }

    public String getTextTransform() {
        return getString("text-transform");
    }

    public void setTextTransform(String value) {
        put("text-transform", value);
    }

    public PointF getTextOffset() {
        return toPointF(properties.get("text-offset"));
    }

    public void setTextOffset(PointF value) {
        put("text-offset", fromPointF(value));
    }

    public Float getIconOpacity() {
        return getFloat("icon-opacity");
    }

    public void setIconOpacity(Float value) {
        put("icon-opacity", value);
    }

    public String getIconColor() {
        return getString("icon-color");
    }

    public int getIconColorAsInt() {
        return getColorAsInt("icon-color");
    }

    public void setIconColor(int color) {
        putColor("icon-color", color);
    }

    public void setIconColor(String color) {
        put("icon-color", color);
    }

    public String getIconHaloColor() {
        return getString("icon-halo-color");
    }

    public int getIconHaloColorAsInt() {
        return getColorAsInt("icon-halo-color");
    }

    public void setIconHaloColor(int color) {
        putColor("icon-halo-color", color);
    }

    public void setIconHaloColor(String color) {
        put("icon-halo-color", color);
    }

    public Float getIconHaloWidth() {
        return getFloat("icon-halo-width");
    }

    public void setIconHaloWidth(Float value) {
        put("icon-halo-width", value);
    }

    public Float getIconHaloBlur() {
        return getFloat("icon-halo-blur");
    }

    public void setIconHaloBlur(Float value) {
        put("icon-halo-blur", value);
    }

    public Float getTextOpacity() {
        return getFloat("text-opacity");
    }

    public void setTextOpacity(Float value) {
        put("text-opacity", value);
    }

    public String getTextColor() {
        return getString("text-color");
    }

    public int getTextColorAsInt() {
        return getColorAsInt("text-color");
    }

    public void setTextColor(int color) {
        putColor("text-color", color);
    }

    public void setTextColor(String color) {
        put("text-color", color);
    }

    public String getTextHaloColor() {
        return getString("text-halo-color");
    }

    public int getTextHaloColorAsInt() {
        return getColorAsInt("text-halo-color");
    }

    public void setTextHaloColor(int color) {
        putColor("text-halo-color", color);
    }

    public void setTextHaloColor(String color) {
        put("text-halo-color", color);
    }

    public Float getTextHaloWidth() {
        return getFloat("text-halo-width");
    }

    public void setTextHaloWidth(Float value) {
        put("text-halo-width", value);
    }

    public Float getTextHaloBlur() {
        return getFloat("text-halo-blur");
    }

    public void setTextHaloBlur(Float value) {
        put("text-halo-blur", value);
    }
}
