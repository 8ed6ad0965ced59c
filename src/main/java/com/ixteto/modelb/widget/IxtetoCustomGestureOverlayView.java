/*
 * Turns one finger stroke drawn on a GestureOverlayView into map waypoints. init sets up a
 * single-stroke overlay that intercepts events and leaves it disabled; enableGesture and
 * disableGesture then show or hide it. When a stroke finishes, samplePoints spreads up to the
 * callbacks' maximum number of points along it. Those points are then moved from overlay
 * coordinates into map-view coordinates. toMapPositions projects them through whichever Google
 * Maps, AMap or Mapbox MapView is found beside the overlay and passes the list to projectMarker
 * once.
 */
package com.ixteto.modelb.widget;

import android.app.Activity;
import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.presenter.map.GestureCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over the flight map on which the user draws a waypoint route with a finger.
 * While enabled it takes the touches and draws the stroke; when the stroke ends, up to
 * getRemainMax() points spread evenly along it are turned into map positions (through the map view
 * that shares this view's parent) and handed to the callbacks. While disabled, touches pass through
 * to the map.
 */
public class IxtetoCustomGestureOverlayView extends GestureOverlayView {

    /**
     * Holds a single receiver, and addGestureCallbacks replaces any earlier one. While it is null,
     * strokes are ignored.
     */
    private GestureCallbacks mGestureCallbacks;

    public IxtetoCustomGestureOverlayView(Context context) {
        super(context);
    }

    public IxtetoCustomGestureOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxtetoCustomGestureOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the layer up, disabled; the activity is the one showing the map.
     */
    public void init(Activity activity) {
        // With the single stroke type each finished stroke is handled alone, so strokes.get(0) is
        // the whole drawn path.
        setGestureStrokeType(GESTURE_STROKE_TYPE_SINGLE);
        setFadeEnabled(true);
        // Intercepting events stops a drawn stroke from also reaching the map underneath.
        setEventsInterceptionEnabled(true);
        addOnGesturePerformedListener((overlay, gesture) -> onStrokeDrawn(gesture));
        // The overlay starts disabled and gone, so the map gets touches until enableGesture is
        // called.
        disableGesture();
    }

    public void addGestureCallbacks(GestureCallbacks callbacks) {
        mGestureCallbacks = callbacks;
    }

    public void enableGesture() {
        setEnabled(true);
        setGestureVisible(true);
        setVisibility(VISIBLE);
    }

    public void disableGesture() {
        // The fade is cancelled and the stroke cleared without animation, so no old path shows
        // when the layer is enabled again.
        cancelClearAnimation();
        clear(false);
        setEnabled(false);
        setVisibility(GONE);
    }

    private void onStrokeDrawn(Gesture gesture) {
        GestureCallbacks callbacks = mGestureCallbacks;
        if (callbacks == null || gesture.getStrokesCount() == 0) {
            return;
        }
        List<PointF> points = samplePoints(gesture.getStrokes().get(0), callbacks.getRemainMax());
        if (points.isEmpty()) {
            return;
        }
        // The map is searched for among this view's siblings and their descendants, so the overlay
        // must share a parent with the map or with its container.
        View mapView = findMapView((ViewGroup) getParent());
        if (mapView == null) {
            return;
        }
        // The difference between the two screen positions moves points from overlay into map-view
        // coordinates. Example: overlay at (0, 100) and map at (0, 140) lower every point's y by
        // 40.
        int[] overlayOnScreen = new int[2];
        int[] mapOnScreen = new int[2];
        getLocationOnScreen(overlayOnScreen);
        mapView.getLocationOnScreen(mapOnScreen);
        for (PointF p : points) {
            p.offset(overlayOnScreen[0] - mapOnScreen[0], overlayOnScreen[1] - mapOnScreen[1]);
        }
        toMapPositions(mapView, points, callbacks);
    }

    /**
     * count points at equal distances along the stroke, its first and last point included.
     */
    static List<PointF> samplePoints(GestureStroke stroke, int count) {
        List<PointF> result = new ArrayList<>();
        float[] xy = stroke.points;
        // GestureStroke.points holds interleaved x and y values, so n is the number of points.
        int n = xy.length / 2;
        if (n == 0 || count <= 0) {
            return result;
        }
        // A single point or a single sample yields only the stroke's first point.
        if (n == 1 || count == 1) {
            result.add(new PointF(xy[0], xy[1]));
            return result;
        }
        // along[i] is the path length from the first point up to point i, so along[n - 1] is the
        // total length.
        float[] along = new float[n];
        for (int i = 1; i < n; i++) {
            along[i] = along[i - 1] + (float) Math.hypot(xy[2 * i] - xy[2 * i - 2], xy[2 * i + 1] - xy[2 * i - 1]);
        }
        float total = along[n - 1];
        int segment = 1;
        for (int k = 0; k < count; k++) {
            // Targets are evenly spaced from 0 up to the total length, so the first and last
            // samples fall on the stroke's ends. Example: count 3 on a path of length 100 gives
            // targets 0, 50 and 100.
            float target = total * k / (count - 1);
            // segment only moves forward because targets only grow. It stops at the first point
            // whose running length reaches the target, or at the last segment.
            while (segment < n - 1 && along[segment] < target) {
                segment++;
            }
            float length = along[segment] - along[segment - 1];
            // A zero-length segment from repeated points gives t = 0 instead of dividing by zero.
            // The clamp keeps t inside the segment despite float rounding.
            float t = length == 0 ? 0 : (target - along[segment - 1]) / length;
            t = Math.max(0, Math.min(1, t));
            // Interpolates linearly from point segment - 1 to point segment.
            result.add(new PointF(xy[2 * segment - 2] + t * (xy[2 * segment] - xy[2 * segment - 2]),
                    xy[2 * segment - 1] + t * (xy[2 * segment + 1] - xy[2 * segment - 1])));
        }
        return result;
    }

    private static View findMapView(ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The search is depth first in child order, and the first MapView of any of the three
            // libraries is returned.
            if (child instanceof com.google.android.gms.maps.MapView || child instanceof com.amap.api.maps.MapView
                    || child instanceof com.mapbox.mapboxsdk.maps.MapView) {
                return child;
            }
            // Overlays of this type are skipped and not searched.
            if (child instanceof ViewGroup && !(child instanceof IxtetoCustomGestureOverlayView)) {
                View found = findMapView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void toMapPositions(View mapView, List<PointF> points, GestureCallbacks callbacks) {
        List<IxtetoGPSLatLng> positions = new ArrayList<>();
        // The AMap projection is used at once. Google and Mapbox maps arrive through getMapAsync,
        // so for them projectMarker runs later, in that callback. The last branch handles Mapbox,
        // the only other type findMapView returns.
        if (mapView instanceof com.amap.api.maps.MapView) {
            com.amap.api.maps.Projection projection = ((com.amap.api.maps.MapView) mapView).getMap().getProjection();
            for (PointF p : points) {
                // AMap and Google take integer screen points, so coordinates are rounded. Mapbox
                // takes the PointF unchanged.
                com.amap.api.maps.model.LatLng latLng = projection.fromScreenLocation(new Point(Math.round(p.x), Math.round(p.y)));
                // The AMap LatLng is copied into a Google LatLng, the type passed to createFromMap
                // in all three branches.
                positions.add(IxtetoGPSLatLng.createFromMap(new LatLng(latLng.latitude, latLng.longitude)));
            }
            callbacks.projectMarker(positions);
        } else if (mapView instanceof com.google.android.gms.maps.MapView) {
            ((com.google.android.gms.maps.MapView) mapView).getMapAsync(map -> {
                for (PointF p : points) {
                    positions.add(IxtetoGPSLatLng.createFromMap(map.getProjection()
                            .fromScreenLocation(new Point(Math.round(p.x), Math.round(p.y)))));
                }
                callbacks.projectMarker(positions);
            });
        } else {
            ((com.mapbox.mapboxsdk.maps.MapView) mapView).getMapAsync(map -> {
                for (PointF p : points) {
                    com.mapbox.mapboxsdk.geometry.LatLng latLng = map.getProjection().fromScreenLocation(p);
                    positions.add(IxtetoGPSLatLng.createFromMap(new LatLng(latLng.getLatitude(), latLng.getLongitude())));
                }
                callbacks.projectMarker(positions);
            });
        }
    }
}
