// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Line of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class Line extends Annotation<LineString> {

    Line(long id, LineString geometry) {
        super(id, geometry);
    }

    public List<LatLng> getLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        for (Point p : geometry.coordinates()) {
            latLngs.add(new LatLng(p.latitude(), p.longitude()));
        }
        return latLngs;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        geometry = LineOptions.toLineString(latLngs);
    }

    /**
     * Clicks are matched here by screen geometry alone: the point hits if it lies within tolerance
     * plus half the line width (1 when unset) of any segment, so tolerance 10 and width 4 give 12
     * px. The plugin instead queries the rendered features of its layer.
     */
    @Override
    boolean hit(Projection projection, PointF point, float tolerance) {
        List<LatLng> latLngs = getLatLngs();
        Float width = getLineWidth();
        float limit = tolerance + (width == null ? 1f : width) / 2;
        for (int i = 0; i + 1 < latLngs.size(); i++) {
            PointF a = projection.toScreenLocation(latLngs.get(i));
            PointF b = projection.toScreenLocation(latLngs.get(i + 1));
            double dx = b.x - a.x, dy = b.y - a.y;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((point.x - a.x) * dx + (point.y - a.y) * dy) / len));
            if (Math.hypot(a.x + t * dx - point.x, a.y + t * dy - point.y) <= limit) {
                return true;
            }
        }
        return false;
    }

    public String getLineJoin() {
        return getString("line-join");
    }

    public void setLineJoin(String value) {
        put("line-join", value);
    }

    public Float getLineOpacity() {
        return getFloat("line-opacity");
    }

    public void setLineOpacity(Float value) {
        put("line-opacity", value);
    }

    public String getLineColor() {
        return getString("line-color");
    }

    public int getLineColorAsInt() {
        return getColorAsInt("line-color");
    }

    public void setLineColor(int color) {
        putColor("line-color", color);
    }

    public void setLineColor(String color) {
        put("line-color", color);
    }

    public Float getLineWidth() {
        return getFloat("line-width");
    }

    public void setLineWidth(Float value) {
        put("line-width", value);
    }

    public Float getLineGapWidth() {
        return getFloat("line-gap-width");
    }

    public void setLineGapWidth(Float value) {
        put("line-gap-width", value);
    }

    public Float getLineOffset() {
        return getFloat("line-offset");
    }

    public void setLineOffset(Float value) {
        put("line-offset", value);
    }

    public Float getLineBlur() {
        return getFloat("line-blur");
    }

    public void setLineBlur(Float value) {
        put("line-blur", value);
    }

    public String getLinePattern() {
        return getString("line-pattern");
    }

    public void setLinePattern(String value) {
        put("line-pattern", value);
    }
}
