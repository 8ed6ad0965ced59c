// Stand-in for com.amap.api.maps.Projection of the AMap 3D map SDK (the map view needs
// its native renderer): spherical Web Mercator with 256 px tiles, around the camera
// target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double lngToX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * worldSize(zoom);
    }

    static double latToY(double lat, double zoom) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double rx = point.x - map.getWidth() / 2.0;
        double ry = point.y - map.getHeight() / 2.0;
        // Camera tilt is ignored here, so the view is projected flat using bearing alone, while
        // the SDK's 3D map projects a tilted camera in perspective.
        double b = Math.toRadians(camera.bearing);
        double x = lngToX(camera.target.longitude, zoom) + rx * Math.cos(b) - ry * Math.sin(b);
        double y = latToY(camera.target.latitude, zoom) + rx * Math.sin(b) + ry * Math.cos(b);
        double n = Math.PI - 2.0 * Math.PI * y / worldSize(zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize(zoom) * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double dx = lngToX(location.longitude, zoom) - lngToX(camera.target.longitude, zoom);
        double dy = latToY(location.latitude, zoom) - latToY(camera.target.latitude, zoom);
        double b = Math.toRadians(-camera.bearing);
        return new Point((int) Math.round(map.getWidth() / 2.0 + dx * Math.cos(b) - dy * Math.sin(b)),
                (int) Math.round(map.getHeight() / 2.0 + dx * Math.sin(b) + dy * Math.cos(b)));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.getWidth();
        int h = map.getHeight();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight).include(farLeft)
                .include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
