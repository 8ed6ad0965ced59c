// Stand-in for com.google.android.gms.maps.MapView of Google Play services maps, whose map needs Play
// services and a native renderer: a plain FrameLayout that owns one GoogleMap, hands it out through
// getMapAsync on the main looper and turns taps, long presses and drags into marker/map clicks and
// camera moves. Nothing is drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private GestureDetector gestureDetector;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init(context, new GoogleMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, new GoogleMapOptions());
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, new GoogleMapOptions());
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        init(context, options == null ? new GoogleMapOptions() : options);
    }

    private void init(Context context, GoogleMapOptions options) {
        map = new GoogleMap(this, options);
        setClickable(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onTap(new Point(Math.round(e.getX()), Math.round(e.getY())));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongPress(new Point(Math.round(e.getX()), Math.round(e.getY())));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.onScroll(distanceX, distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Posts the map to the main looper even if onCreate was never called; the Play services view
     * first needs onCreate forwarded.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * This and the lifecycle methods below are empty here, except onDestroy, which only blocks
     * later callbacks; the Play services view does its setup, state saving and teardown in them.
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
    }
}
