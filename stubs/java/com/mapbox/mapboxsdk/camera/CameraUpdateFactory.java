// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdateFactory of the Mapbox Maps SDK (native renderer,
// not run here): each update works out the new camera from the map's current one.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> merge(map.getCameraPosition(), cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).build();
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(zoom).build();
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{left, top, right, bottom});
    }

    public static CameraUpdate zoomTo(double zoom) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).zoom(zoom).build();
    }

    public static CameraUpdate zoomBy(double amount) {
        return map -> new CameraPosition.Builder(map.getCameraPosition())
                .zoom(map.getCameraPosition().zoom + amount).build();
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static CameraUpdate bearingTo(double bearing) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).bearing(bearing).build();
    }

    public static CameraUpdate tiltTo(double tilt) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).tilt(tilt).build();
    }

    /** Fields the new position leaves unset (-1 / null) keep the current camera's values. */
    private static CameraPosition merge(CameraPosition current, CameraPosition next) {
        CameraPosition.Builder b = new CameraPosition.Builder(current);
        if (next.target != null) {
            b.target(next.target);
        }
        if (next.zoom != -1) {
            b.zoom(next.zoom);
        }
        if (next.bearing != -1) {
            b.bearing(next.bearing);
        }
        if (next.tilt != -1) {
            b.tilt(next.tilt);
        }
        if (next.padding != null) {
            b.padding(next.padding);
        }
        return b.build();
    }
}
