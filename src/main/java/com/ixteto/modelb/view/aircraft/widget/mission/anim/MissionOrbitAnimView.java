/*
 * Spins a bitmap around the view's centre, using a repeating full-turn rotation animation whose
 * lifetime follows window attachment. Attaching schedules the start 200 ms later; detaching drops
 * any pending start and cancels the running animation. The view stays invisible until the
 * animation actually starts.
 */
package com.ixteto.modelb.view.aircraft.widget.mission.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;

public class MissionOrbitAnimView extends View {

    /**
     * Bound to the main looper, so the delayed start runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap mBitmap;
    /**
     * Kept so that onDetachedFromWindow can cancel the running animation.
     */
    private AnimatorSet set;
    private int parentHeight;

    public MissionOrbitAnimView(Context context) {
        super(context);
        init(context);
    }

    public MissionOrbitAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MissionOrbitAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Decodes the bitmap once at construction, so the size getters and onDraw can rely on it. The
     * view starts hidden until startAnim shows it.
     */
    private void init(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mission_anim_orbit, options);
        setVisibility(INVISIBLE);
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    public int getBitmapWidth() {
        return mBitmap.getWidth();
    }

    public int getBitmapHieght() {
        return mBitmap.getHeight();
    }

    private void startAnim() {
        set = new AnimatorSet();
        setRotation(0f);
        setVisibility(VISIBLE);

        // One turn per 6000 ms (60 degrees a second). The linear interpolator keeps that speed
        // even, and a repeat count of -1 repeats forever.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotation.setDuration(6000);
        rotation.setRepeatCount(-1);
        rotation.setInterpolator(new LinearInterpolator());

        set = new AnimatorSet();
        set.play(rotation);
        set.addListener(new AnimListener() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Snaps rotation back to 0 at each repeat and on cancel, so the view never sits at
                // an odd angle after stopping.
                setRotation(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setRotation(0f);
            }
        });

        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The 200 ms delay defers the start. The attachment check skips it if the view was
        // detached in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MissionOrbitAnimView.this.isAttachedToWindow()) {
                    startAnim();
                }
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a start that is still pending, so no animation begins after detaching.
        handler.removeCallbacksAndMessages(null);
        if (set != null) {
            set.cancel();
        }
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the bitmap with integer division. For example, a 300 px wide view and a 200 px
        // wide bitmap give x = 50.
        canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2,
                (getHeight() - mBitmap.getHeight()) / 2, null);
    }
}
