package com.ixteto.modelb.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixteto.modelb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed bar of the visual fly screen, as its layout places it (or built in code): the progress its
 * thumb shows is what each drawing reports to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class IxtetoSeekBarTest {

    private final List<Integer> drawn = new ArrayList<>();

    private float sentSpeed;

    private final IxtetoSeekBar.OnSeekBarChangeListener listener = new IxtetoSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(IxtetoSeekBar seekBar, float progress) {
            drawn.add((int) progress);
        }

        @Override
        public void onProgressBefore() {
        }

        @Override
        public void onProgressAfter(float speed) {
            sentSpeed = speed;
        }
    };

    /** The progress the bar shows once the screen has laid it out and drawn it. */
    private int shown(IxtetoSeekBar bar) {
        shadowOf(Looper.getMainLooper()).idle();
        bar.draw(new Canvas(Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()), Bitmap.Config.ARGB_8888)));
        return drawn.get(drawn.size() - 1);
    }

    /** The bar in the fly screen's layout, with the range the fly screen gives a speed of 1 to 11. */
    private IxtetoSeekBar speedBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_aircraft_codec_view_point_layout);
        IxtetoSeekBar bar = activity.findViewById(R.id.seek_bar);
        bar.setOnSeekBarChangeListener(listener);
        bar.setMinValue(1);
        bar.setMaxValue(11);
        bar.setProgress(0.0f);
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    @Test
    public void aBarBuiltInCodeDrawsItsThumb() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IxtetoSeekBar bar = new IxtetoSeekBar(activity);
        bar.setOnSeekBarChangeListener(listener);
        activity.setContentView(bar, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));

        assertEquals(0, shown(bar));
        assertTrue(bar.getHeight() > 0);
    }

    @Test
    public void progressSetOnALaidOutBarMovesTheThumb() {
        IxtetoSeekBar bar = speedBar();
        assertEquals(0, shown(bar));

        // Half the range: 6 of 1..11, drawn as 5 steps past the start.
        bar.setProgress(6);
        assertEquals(5, shown(bar));
    }

    @Test
    public void progressSetBeforeTheRangeLeavesTheThumbInPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_aircraft_codec_view_point_layout);
        IxtetoSeekBar bar = activity.findViewById(R.id.seek_bar);
        bar.setOnSeekBarChangeListener(listener);
        // The fly screen's first tap passes the aircraft's speed before the coordinate result sets
        // the range.
        bar.setProgress(5);
        assertEquals(0, shown(bar));
    }

    @Test
    public void draggedThumbStaysWhereItWasLeftAfterALayoutPass() {
        IxtetoSeekBar bar = speedBar();
        int thumb = bar.getContext().getDrawable(R.mipmap.ixteto_seekbar_thumb).getIntrinsicWidth();
        int y = bar.getHeight() - bar.getContext().getDrawable(R.mipmap.ixteto_seekbar_thumb).getIntrinsicHeight();
        // The thumb, at the start of the track, dragged to its middle.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, thumb / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, thumb / 2f + (bar.getWidth() - thumb) / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, thumb / 2f + (bar.getWidth() - thumb) / 2f, y, 0));
        assertEquals(5, shown(bar));

        // The fly screen hides the bar and shows it again.
        bar.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        bar.setVisibility(View.VISIBLE);
        assertEquals(5, shown(bar));
    }

    @Test
    public void aCancelledDragSendsTheSpeedShown() {
        IxtetoSeekBar bar = speedBar();
        int thumb = bar.getContext().getDrawable(R.mipmap.ixteto_seekbar_thumb).getIntrinsicWidth();
        int y = bar.getHeight() - bar.getContext().getDrawable(R.mipmap.ixteto_seekbar_thumb).getIntrinsicHeight();
        // The thumb dragged to the middle of the track, then the gesture taken over by a parent.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, thumb / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, thumb / 2f + (bar.getWidth() - thumb) / 2f, y, 0));
        assertEquals(5, shown(bar));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, thumb / 2f + (bar.getWidth() - thumb) / 2f, y, 0));
        assertEquals(1.5f, sentSpeed, 0.01f);
    }
}
