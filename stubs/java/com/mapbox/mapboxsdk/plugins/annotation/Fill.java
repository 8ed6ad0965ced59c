// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Fill of the Mapbox annotation plugin (drawn by the
// SDK's native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.geojson.Polygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class Fill extends Annotation<Polygon> {

    Fill(long id, Polygon geometry) {
        super(id, geometry);
    }

    public List<List<LatLng>> getLatLngs() {
        List<List<LatLng>> rings = new ArrayList<>();
        for (List<Point> ring : geometry.coordinates()) {
            List<LatLng> latLngs = new ArrayList<>();
            for (Point p : ring) {
                latLngs.add(new LatLng(p.latitude(), p.longitude()));
            }
            rings.add(latLngs);
        }
        return rings;
    }

    public void setLatLngs(List<List<LatLng>> latLngs) {
        geometry = FillOptions.toPolygon(latLngs);
    }

    @Override
    boolean hit(Projection projection, PointF point, float tolerance) {
        List<List<LatLng>> rings = getLatLngs();
        if (rings.isEmpty()) {
            return false;
        }
        boolean inside = false;
        // Only the outer ring is tested and the tolerance argument is ignored, so a tap inside a
        // hole still counts as a hit, unlike the drawn fill, which leaves holes empty.
        List<LatLng> ring = rings.get(0);
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            PointF a = projection.toScreenLocation(ring.get(i));
            PointF b = projection.toScreenLocation(ring.get(j));
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public Float getFillOpacity() {
        return getFloat("fill-opacity");
    }

    public void setFillOpacity(Float value) {
        put("fill-opacity", value);
    }

    public String getFillColor() {
        return getString("fill-color");
    }

    public int getFillColorAsInt() {
        return getColorAsInt("fill-color");
    }

    public void setFillColor(int color) {
        putColor("fill-color", color);
    }

    public void setFillColor(String color) {
        put("fill-color", color);
    }

    public String getFillOutlineColor() {
        return getString("fill-outline-color");
    }

    public int getFillOutlineColorAsInt() {
        return getColorAsInt("fill-outline-color");
    }

    public void setFillOutlineColor(int color) {
        putColor("fill-outline-color", color);
    }

    public void setFillOutlineColor(String color) {
        put("fill-outline-color", color);
    }

    public String getFillPattern() {
        return getString("fill-pattern");
    }

    public void setFillPattern(String value) {
        put("fill-pattern", value);
    }
}
