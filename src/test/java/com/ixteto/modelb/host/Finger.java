package com.ixteto.modelb.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** A user's finger: touches a view where the screen shows it, through its window. Shared by the tests and the start. */
public final class Finger {

    private Finger() {
    }

    /** Touches v where the screen shows it, through its window as a finger does (taps within 500 ms of the last are dropped). */
    public static void touch(View v) throws InterruptedException {
        Thread.sleep(600);
        // laid out as it now stands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // its top-left corner and centre as its own move, turn or scale puts them (a turned view's corner is not its top-left)
        float[] corner = {0, 0, v.getWidth() / 2f, v.getHeight() / 2f};
        v.getMatrix().mapPoints(corner);
        float x = at[0] - corner[0] + corner[2], y = at[1] - corner[1] + corner[3];
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
