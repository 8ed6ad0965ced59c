// Stand-in for com.mapbox.mapboxsdk.maps.Projection of the Mapbox Maps SDK (native renderer, not run
// here): spherical Web Mercator with 512 px tiles, around the camera target at the view's centre.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class Projection {

    static final double TILE_SIZE = 512.0;
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    static double lngToX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * worldSize(zoom);
    }

    static double latToY(double lat, double zoom) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double xToLng(double x, double zoom) {
        return x / worldSize(zoom) * 360.0 - 180.0;
    }

    static double yToLat(double y, double zoom) {
        double n = Math.PI - 2.0 * Math.PI * y / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * Camera tilt is never read, so points come out as if the map were flat, unlike the SDK, whose
     * projection takes the camera's pitch into account; getVisibleBounds inherits the same flat
     * view.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double dx = lngToX(location.getLongitude(), zoom) - lngToX(camera.target.getLongitude(), zoom);
        double dy = latToY(location.getLatitude(), zoom) - latToY(camera.target.getLatitude(), zoom);
        double b = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(b) - dy * Math.sin(b);
        double ry = dx * Math.sin(b) + dy * Math.cos(b);
        return new PointF((float) (map.getWidth() / 2 + rx), (float) (map.getHeight() / 2 + ry));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double rx = point.x - map.getWidth() / 2;
        double ry = point.y - map.getHeight() / 2;
        double b = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(b) - ry * Math.sin(b);
        double dy = rx * Math.sin(b) + ry * Math.cos(b);
        double x = lngToX(camera.target.getLongitude(), zoom) + dx;
        double y = latToY(camera.target.getLatitude(), zoom) + dy;
        return new LatLng(yToLat(y, zoom), xToLng(x, zoom));
    }

    public LatLngBounds getVisibleBounds() {
        LatLng topLeft = fromScreenLocation(new PointF(0, 0));
        LatLng bottomRight = fromScreenLocation(new PointF(map.getWidth(), map.getHeight()));
        LatLng topRight = fromScreenLocation(new PointF(map.getWidth(), 0));
        LatLng bottomLeft = fromScreenLocation(new PointF(0, map.getHeight()));
        return new LatLngBounds.Builder().include(topLeft).include(bottomRight).include(topRight)
                .include(bottomLeft).build();
    }

    /** Metres per pixel at the given latitude and the current zoom. */
    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize(map.getCameraPosition().zoom);
    }
}
