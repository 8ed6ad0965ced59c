// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of the Mapbox Maps SDK (native renderer, not run
// here): keeps the camera (clamped to the zoom preferences), the style and the listeners, and calls
// them back as the SDK does: camera moves notify the move and then the idle listeners, a style
// reports loaded on the main looper, getStyle(callback) waits for it.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

    public static final double DEFAULT_MIN_ZOOM = 0;
    public static final double DEFAULT_MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition cameraPosition;
    private double minZoom;
    private double maxZoom;
    private Style style;
    private Style.OnStyleLoaded styleLoadedCallback;
    private final List<Style.OnStyleLoaded> awaitingStyleGetters = new ArrayList<>();

    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> onMapLongClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveStartedListener> onCameraMoveStartedListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> onCameraMoveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> onCameraIdleListeners = new CopyOnWriteArrayList<>();

    MapboxMap(MapView mapView, MapboxMapOptions options) {
        this.mapView = mapView;
        minZoom = options.getMinZoomPreference();
        maxZoom = options.getMaxZoomPreference();
        CameraPosition start = options.getCamera();
        cameraPosition = new CameraPosition.Builder()
                .target(start != null && start.target != null ? start.target : new LatLng(0, 0))
                .zoom(start != null && start.zoom >= 0 ? start.zoom : minZoom)
                .bearing(start != null && start.bearing >= 0 ? start.bearing : 0)
                .tilt(start != null && start.tilt >= 0 ? start.tilt : 0)
                .padding(new double[]{0, 0, 0, 0})
                .build();
    }

    // style

    public void setStyle(String style) {
        setStyle(new Style.Builder().fromUri(style), null);
    }

    public void setStyle(String style, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(style), callback);
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        styleLoadedCallback = callback;
        if (style != null) {
            style.clear();
        }
        final Style loading = builder.build();
        style = loading;
        // The SDK loads the style asynchronously and reports it on the main thread.
        handler.post(() -> {
            if (style != loading || mapView.isDestroyed()) {
                return;
            }
            loading.onDidFinishLoadingStyle();
            mapView.onDidFinishLoadingStyle(loading);
            Style.OnStyleLoaded cb = styleLoadedCallback;
            styleLoadedCallback = null;
            if (cb != null) {
                cb.onStyleLoaded(loading);
            }
            List<Style.OnStyleLoaded> getters = new ArrayList<>(awaitingStyleGetters);
            awaitingStyleGetters.clear();
            for (Style.OnStyleLoaded getter : getters) {
                getter.onStyleLoaded(loading);
            }
        });
    }

    public Style getStyle() {
        if (style == null || !style.isFullyLoaded()) {
            return null;
        }
        return style;
    }

    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null && style.isFullyLoaded()) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyleGetters.add(onStyleLoaded);
        }
    }

    // camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(map -> cameraPosition, null);
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    /**
     * The camera jumps to the new position at once and durationMs is ignored, unlike the SDK,
     * which eases it over that time.
     */
    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update, null);
    }

    /**
     * No animation runs here: the duration is ignored, onFinish is called before this method
     * returns and onCancel never is, whereas the SDK calls back when its animation ends or is
     * cancelled.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update, callback);
    }

    void applyCamera(CameraUpdate update, int reason, CancelableCallback callback) {
        CameraPosition next = update.getCameraPosition(this);
        if (next != null) {
            CameraPosition.Builder b = new CameraPosition.Builder(cameraPosition);
            if (next.target != null) {
                b.target(next.target);
            }
            if (next.zoom >= 0) {
                b.zoom(Math.max(minZoom, Math.min(maxZoom, next.zoom)));
            }
            if (next.bearing >= 0) {
                b.bearing(next.bearing);
            }
            if (next.tilt >= 0) {
                b.tilt(next.tilt);
            }
            if (next.padding != null) {
                b.padding(next.padding);
            }
            for (OnCameraMoveStartedListener l : onCameraMoveStartedListeners) {
                l.onCameraMoveStarted(reason);
            }
            cameraPosition = b.build();
            for (OnCameraMoveListener l : onCameraMoveListeners) {
                l.onCameraMove();
            }
            for (OnCameraIdleListener l : onCameraIdleListeners) {
                l.onCameraIdle();
            }
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The camera that shows the bounds inside the view less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double w = Math.max(1, getWidth() - padding[0] - padding[2]);
        double h = Math.max(1, getHeight() - padding[1] - padding[3]);
        double dx = Projection.lngToX(bounds.getLonEast(), 0) - Projection.lngToX(bounds.getLonWest(), 0);
        double dy = Projection.latToY(bounds.getLatSouth(), 0) - Projection.latToY(bounds.getLatNorth(), 0);
        double zoom = maxZoom;
        if (dx > 0 || dy > 0) {
            double scale = Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE);
            zoom = Math.log(scale) / Math.log(2);
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        return new CameraPosition.Builder(cameraPosition).target(bounds.getCenter()).zoom(zoom).bearing(0).tilt(0)
                .build();
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = Math.max(DEFAULT_MIN_ZOOM, minZoom);
        if (cameraPosition.zoom < this.minZoom) {
            cameraPosition = new CameraPosition.Builder(cameraPosition).zoom(this.minZoom).build();
        }
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = Math.min(DEFAULT_MAX_ZOOM, maxZoom);
        if (cameraPosition.zoom > this.maxZoom) {
            cameraPosition = new CameraPosition.Builder(cameraPosition).zoom(this.maxZoom).build();
        }
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    // view

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public float getWidth() {
        return mapView.getWidth();
    }

    public float getHeight() {
        return mapView.getHeight();
    }

    /** Old-style annotations (markers, polylines added on the map itself): none are kept here. */
    public void clear() {
    }

    /**
     * The bitmap holds only what the plain view draws, which is no map imagery, unlike the SDK,
     * which captures the rendered map.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        handler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                    Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    // gestures, fed by MapView

    boolean notifyOnMapClick(LatLng point) {
        for (OnMapClickListener l : onMapClickListeners) {
            if (l.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    boolean notifyOnMapLongClick(LatLng point) {
        for (OnMapLongClickListener l : onMapLongClickListeners) {
            if (l.onMapLongClick(point)) {
                return true;
            }
        }
        return false;
    }

    void scrollBy(float dx, float dy) {
        PointF center = new PointF(getWidth() / 2 + dx, getHeight() / 2 + dy);
        LatLng target = projection.fromScreenLocation(center);
        applyCamera(map -> new CameraPosition.Builder(cameraPosition).target(target).build(),
                OnCameraMoveStartedListener.REASON_API_GESTURE, null);
    }

    // listeners

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListeners.add(listener);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListeners.remove(listener);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListeners.remove(listener);
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
