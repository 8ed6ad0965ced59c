// Stand-in for com.amap.api.maps.MapView of the AMap 3D map SDK, whose map needs its native
// renderer: a plain FrameLayout that owns one AMap, hands it out through getMap and turns taps,
// long presses and drags into marker/map clicks and camera moves. Nothing is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;
    private GestureDetector gestureDetector;

    public MapView(Context context) {
        super(context);
        init(context, new AMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, new AMapOptions());
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, new AMapOptions());
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        init(context, options == null ? new AMapOptions() : options);
    }

    private void init(Context context, AMapOptions options) {
        map = new AMap(this, options);
        setClickable(true);
        // Pinch zoom, rotation and tilt gestures of the SDK do nothing here; only taps, long
        // presses and drags reach the map.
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

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; in the SDK these lifecycle calls create, pause and release the native map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
