// Part of the stand-in for Google Play services maps (the map view needs Play services and a native
// renderer): the markers and shapes that one map holds, in the order they were added.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Overlays {

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private int nextId;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextId++, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, "pl" + nextId++, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, "pg" + nextId++, options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, "ci" + nextId++, options);
        circles.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        groundOverlays.clear();
    }

    /** Anchor offset of a marker's icon, in pixels from its position: the icon's box is (left, top, right, bottom). */
    public static float[] iconBox(Marker marker, float x, float y, float defaultSize) {
        float w = marker.getIcon() != null && marker.getIcon().getBitmap() != null
                ? marker.getIcon().getBitmap().getWidth() : defaultSize;
        float h = marker.getIcon() != null && marker.getIcon().getBitmap() != null
                ? marker.getIcon().getBitmap().getHeight() : defaultSize;
        float left = x - marker.getAnchorU() * w;
        float top = y - marker.getAnchorV() * h;
        return new float[]{left, top, left + w, top + h};
    }
}
