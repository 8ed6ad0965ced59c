/*
 * Shows a tripod image that swings back and forth about a point near its left side. The bitmap is
 * decoded once at construction and drawn centered in onDraw. The view stays invisible until, 200
 * ms after it attaches, startAnim makes it visible and runs an endlessly repeating rotation.
 * Detaching cancels that rotation, and the cancel listener returns the angle to 0.
 */
package com.ixteto.modelb.view.aircraft.widget.visual.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;

public class DynamicTrackTripodModeAnimView extends AppCompatImageView{

    private Bitmap mBitmap;
    private AnimatorSet set;

    public DynamicTrackTripodModeAnimView(Context context) {
        super(context);
        init(context);
    }

    public DynamicTrackTripodModeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicTrackTripodModeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize 1 keeps full resolution, though decodeResource may still scale for screen
        // density; the two getters below report this decoded size.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_tripod, options);
        // INVISIBLE rather than GONE keeps the view in layout, so getWidth and getHeight are real
        // by the time startAnim reads them.
        setVisibility(View.INVISIBLE);
    }

    public int getBitmapWidth(){
        return mBitmap.getWidth();
    }

    public int getBitmapHieght(){
        return mBitmap.getHeight();
    }

    /**
     * Each call cancels any earlier set, then builds a new AnimatorSet and replaces the field, so
     * detach only needs to cancel the newest set.
     */
    private void startAnim(){
        if(set != null){
            set.cancel();
        }
        set = new AnimatorSet();
        // The pivot sits 44/344 of the way across: a 688-pixel-wide view turns about x = 88,
        // centered vertically.
        setPivotX(getWidth() * (44F / 344F));
        setPivotY(getHeight() / 2F);
        setRotation(0);
        setVisibility(View.VISIBLE);
        // Four evenly spaced keyframes over 6000 ms make three 2000 ms legs (0 to 45, 45 to -45,
        // -45 to 0), so the middle swing is twice as fast.
        ObjectAnimator rotate =  ObjectAnimator.ofFloat(this,"rotation", 0, 45, -45 ,0);
        rotate.setDuration(6000);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        set.play(rotate);
        set.addListener(new AnimListener(){
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel, from detach or a restart, puts the view back at its resting angle.
                setRotation(0);
            }
        });
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on the attaching thread's looper; the isAttachedToWindow check skips the start if
        // the view was detached during the 200 ms wait.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(isAttachedToWindow()){
                    startAnim();
                }
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(set != null){
            set.cancel();
        }
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division centers the bitmap over whatever super drew: a 101-pixel view with a
        // 50-pixel bitmap gives offset 25, and a view smaller than the bitmap gives a negative
        // offset that clips both sides.
        canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2, (getHeight() - mBitmap.getHeight()) / 2, null);
    }
}
