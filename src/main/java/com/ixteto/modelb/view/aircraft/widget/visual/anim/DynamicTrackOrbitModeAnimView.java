/*
 * Shows one bitmap centered in the view. Once attached, it moves the whole view vertically from
 * below its parent to above it while spinning it a full turn, repeating every 6 s. The parent
 * height must be supplied through setParentHeight before the delayed start, since both ends of the
 * travel are derived from it.
 */
package com.ixteto.modelb.view.aircraft.widget.visual.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;

/**
 * 环绕动画View
 */
public class DynamicTrackOrbitModeAnimView extends View {

    private Bitmap mBitmap;

    private int parentHeight;
    private AnimatorSet set;

    public DynamicTrackOrbitModeAnimView(Context context) {
        super(context);
        init(context);
    }

    public DynamicTrackOrbitModeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicTrackOrbitModeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_orbit, options);
        // Stays invisible until startAnim has moved the view to its starting offset, so it never
        // shows at its laid-out position first.
        setVisibility(View.INVISIBLE);
    }

    public void setParentHeight(int height) {
        parentHeight = height;
    }

    public int getBitmapWidth() {
        return mBitmap.getWidth();
    }

    public int getBitmapHieght() {
        return mBitmap.getHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math centers the bitmap: a 200-wide view with a 120-wide bitmap draws it at x =
        // 40.
        canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2, (getHeight() - mBitmap.getHeight()) / 2, null);
    }

    private void startAnim() {
        if (set != null) {
            set.cancel();
        }
        set = new AnimatorSet();
        setRotation(0);
        // Starts just below the parent: with parentHeight 1000 and view height 200 the offset is
        // 500 + 100 = 600, and the animator runs to -600, fully above. If parentHeight is still 0,
        // the travel spans only the view's own height.
        setTranslationY(parentHeight / 2 + getHeight() / 2);
        setVisibility(VISIBLE);

        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -parentHeight / 2 - getHeight() / 2);
        translationYAnim.setDuration(6000);
        translationYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotationAnim.setDuration(6000);
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.setInterpolator(new LinearInterpolator());

        set = new AnimatorSet();
        set.play(translationYAnim).with(rotationAnim);
        // On cancel the view returns to its start pose. On each repeat, rotation is reset to 0 to
        // match the rotation animator's own restart.
        set.addListener(new AnimListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setRotation(0);
                setTranslationY(parentHeight / 2 + getHeight() / 2);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setRotation(0);
            }
        });
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts 200 ms after attaching, and only if the view is still attached, so a view removed
        // within that window never starts. getHeight is read at that moment for the offsets.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttachedToWindow()) {
                    startAnim();
                }
            }
        }, 200);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling fires the listener's onAnimationCancel, which puts rotation and offset back
        // at the start pose.
        if (set != null) {
            set.cancel();
        }
        clearAnimation();
    }
}
