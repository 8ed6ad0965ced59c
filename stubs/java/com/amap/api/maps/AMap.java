// Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK (the map view needs its native
// renderer): keeps the camera (within the zoom limits), map type, markers and shapes, and calls the
// camera, click, load and screenshot listeners as the SDK does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Overlays;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public final class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    private static final float MIN_ZOOM = 3.0f;
    private static final float MAX_ZOOM = 20.0f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Overlays overlays = new Overlays();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition cameraPosition;
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView, AMapOptions options) {
        this.mapView = mapView;
        if (options.getMapType() != 0) {
            mapType = options.getMapType();
        }
        cameraPosition = options.getCamera() != null ? options.getCamera()
                : new CameraPosition(new LatLng(39.924216, 116.3978653), 10, 0, 0);
        // The SDK reports the map loaded once it has drawn the first frame.
        handler.post(() -> {
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        });
    }

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    // camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomLevel(float zoomLevel) {
        maxZoom = Math.max(minZoom, Math.min(MAX_ZOOM, zoomLevel));
    }

    public void setMinZoomLevel(float zoomLevel) {
        minZoom = Math.min(maxZoom, Math.max(MIN_ZOOM, zoomLevel));
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    /**
     * Applies the update at once in this stub; the SDK animates the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    /**
     * durationMs is ignored in this stub, so the camera jumps and the callback finishes at once,
     * unlike the SDK, which animates over that duration.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    void applyCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.transform.apply(this);
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (onCameraChangeListener != null) {
            // Both callbacks fire back to back with the final position in this stub; the SDK calls
            // onCameraChange as the camera moves and onCameraChangeFinish only when it stops.
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    CameraPosition cameraForBounds(LatLngBounds bounds, int width, int height, int padding) {
        double w = Math.max(1, width - 2 * padding);
        double h = Math.max(1, height - 2 * padding);
        double dx = Projection.lngToX(bounds.northeast.longitude, 0) - Projection.lngToX(bounds.southwest.longitude, 0);
        if (dx < 0) {
            dx += 256;
        }
        double dy = Projection.latToY(bounds.southwest.latitude, 0) - Projection.latToY(bounds.northeast.latitude, 0);
        double zoom = maxZoom;
        if (dx > 0 || dy > 0) {
            zoom = Math.log(Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE)) / Math.log(2);
        }
        return new CameraPosition(bounds.getCenter(), (float) zoom, 0, 0);
    }

    /** Metres per screen pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        return (float) (Math.cos(Math.toRadians(cameraPosition.target.latitude)) * 2 * Math.PI * 6378137.0
                / Projection.worldSize(cameraPosition.zoom));
    }

    // overlays

    public Marker addMarker(MarkerOptions options) {
        return overlays.addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return overlays.addPolyline(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return overlays.addPolygon(options);
    }

    public Circle addCircle(CircleOptions options) {
        return overlays.addCircle(options);
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * The flag is ignored in this stub, so every overlay is cleared; the SDK keeps the my-location
     * overlay when the flag is true.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        overlays.clear();
    }

    /** What the map holds now (the SDK draws these; here they are only kept). */
    public Overlays getOverlays() {
        return overlays;
    }

    // settings

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        handler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                    Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    // listeners

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The view the info window adapter gives for the marker, or null. */
    public View getInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        return view != null ? view : infoWindowAdapter.getInfoContents(marker);
    }

    // gestures, fed by MapView

    void onTap(Point point) {
        List<Marker> markers = overlays.getMarkers();
        Marker hit = null;
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            float[] box = Overlays.iconBox(marker, p.x, p.y, 48);
            if (point.x >= box[0] && point.x <= box[2] && point.y >= box[1] && point.y <= box[3]
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
            return;
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    void onLongPress(Point point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(projection.fromScreenLocation(point));
        }
    }

    void onScroll(float dx, float dy) {
        if (uiSettings.isScrollGesturesEnabled()) {
            applyCamera(CameraUpdateFactory.scrollBy(dx, dy), null);
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
