// Stand-in for com.mapbox.mapboxsdk.maps.MapView of the Mapbox Maps SDK, whose map needs a native
// OpenGL renderer: a plain FrameLayout that owns one MapboxMap, hands it out through getMapAsync on
// the main looper, follows the host's lifecycle calls and turns taps, long presses and drags into
// map clicks and camera moves. Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapboxMap mapboxMap;
    private boolean destroyed;
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private GestureDetector gestureDetector;

    public MapView(Context context) {
        super(context);
        initialize(context, MapboxMapOptions.createFromAttributes(context));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs argument is never read and the options are the defaults, unlike the SDK, which
        // takes map options from the XML attributes.
        initialize(context, MapboxMapOptions.createFromAttributes(context));
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, MapboxMapOptions.createFromAttributes(context));
    }

    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        initialize(context, options == null ? MapboxMapOptions.createFromAttributes(context) : options);
    }

    private void initialize(Context context, MapboxMapOptions options) {
        mapboxMap = new MapboxMap(this, options);
        setClickable(true);
        setLongClickable(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mapboxMap.notifyOnMapClick(mapboxMap.getProjection()
                        .fromScreenLocation(new android.graphics.PointF(e.getX(), e.getY())));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapboxMap.notifyOnMapLongClick(mapboxMap.getProjection()
                        .fromScreenLocation(new android.graphics.PointF(e.getX(), e.getY())));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mapboxMap.getUiSettings().isScrollGesturesEnabled()) {
                    mapboxMap.scrollBy(distanceX, distanceY);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * The callback is always posted to the main looper, even though the map exists from
     * construction, whereas the SDK calls it at once when the map is already ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void onDidFinishLoadingStyle(Style style) {
        for (OnDidFinishLoadingStyleListener l : new ArrayList<>(styleListeners)) {
            l.onDidFinishLoadingStyle();
        }
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.remove(listener);
    }

    /**
     * This and the other lifecycle calls up to onLowMemory do nothing here, unlike the SDK, where
     * they start, pause and stop the renderer and save the camera state.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        styleListeners.clear();
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }
}
