/*
 * Shows a touch-point marker that the caller places with showPhotoMetry. The point is clamped into
 * a centred valid area, the marker zooms in, and then it pulses in opacity until hidden. While
 * unlocked, a single-finger long press vibrates, scales the marker up and then asks the listener
 * to lock focus; while locked, a quick single-finger tap asks it to unlock. The flag
 * photoMetryIsLock changes only in showPhotoMetry, the two lock setters and forceHide, and it
 * decides both which touch path runs and whether hide() has any effect. setValidSize should be
 * called before showPhotoMetry, because the clamping reads validWidth and validHeight.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.PhotoMetryViewSizeUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.util.log.IxtetoLog;

public class FocusView extends RelativeLayout {
    /**
     * True when the last requested point, before clamping, was exactly the middle of the real
     * screen; because of integer division an odd width of 1081 needs x of 540.
     */
    private boolean isCenter;
    private boolean photoMetryIsLock;
    private ImageView ivPhotometryLock;
    private OnFocusViewListener listener;
    /**
     * Read once when the view is built; the clamping and the centre test in showPhotoMetry use
     * these fixed values.
     */
    private int screenWidth = ScreenUtils.getScreenRealWidth();
    private int screenHeight = ScreenUtils.getScreenRealHeight();
    private Vibrator mVibrator;
    /**
     * One animator shared by every show. It pulses the icon between full and half opacity until
     * hide() or forceHide() cancels it.
     */
    private ValueAnimator mAlphaValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);

    private static final String TAG = "FocusView";
    /**
     * Time of the last single-finger ACTION_DOWN while locked; an ACTION_UP less than 800 ms later
     * counts as a tap.
     */
    private long lastClickTime = 0;
    /**
     * Size of the centred area the marker must stay inside, set through setValidSize; it is zero
     * until then.
     */
    private int validWidth;
    private int validHeight;
    /**
     * Receives only single-pointer events while unlocked; taps and double taps are claimed but do
     * nothing, and only a long press has an effect.
     */
    private final GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The vibrator is fetched from the application context on the first long press and
            // cached for later ones.
            if (mVibrator == null) {
                mVibrator = (Vibrator) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            mVibrator.vibrate(200);

            float currentScale = 1f;
            float targetScale = 2f;
            // Grows from 1x to 2x around the view's own centre, given in absolute pixels as half
            // the current width and height.
            ScaleAnimation animation = new ScaleAnimation(currentScale, targetScale, currentScale, targetScale, Animation.ABSOLUTE, getWidth() / 2f, Animation.ABSOLUTE, getHeight() / 2f);
            animation.setDuration(500);
            animation.setFillBefore(true);
            startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The lock request goes out only if the view is still visible when the 500 ms
                    // zoom ends, so a hide during the zoom drops it.
                    if (listener != null && getVisibility() == View.VISIBLE) {
                        listener.lockFocus();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    });

    private static final float HALF_SCREEN = 2.0f;

    public FocusView(Context context) {
        super(context);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        IxtetoLog.d("showPhotoMetry, onSizeChanged (" + w + ", " + h + ")");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires a RelativeLayout parent; the size comes from PhotoMetryViewSizeUtils,
        // the same size showPhotoMetry uses to centre the view on the point.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.width = PhotoMetryViewSizeUtils.getWidth();
        lp.height = PhotoMetryViewSizeUtils.getHeight();
        setLayoutParams(lp);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_focus, this, true);
        ivPhotometryLock = findViewById(R.id.iv_photometry_lock);
    }

    public void setValidSize(int w, int h) {
        this.validWidth = w;
        this.validHeight = h;
    }

    public void setOnFocusViewListener(OnFocusViewListener listener) {
        this.listener = listener;
    }

    public interface OnFocusViewListener {
        void lockFocus();

        void unLockFocus();
    }

    public void showPhotoMetry(int x, int y) {
        // Tested on the raw point, before the clamps below can move it.
        isCenter = x == screenWidth / 2 && y == screenHeight / 2;
        // Every new point starts unlocked with the touch icon, whatever the previous state was.
        photoMetryIsLock = false;
        ivPhotometryLock.setImageResource(R.mipmap.camera_icon_touch);
        setVisibility(View.VISIBLE);

        int lpWidth = PhotoMetryViewSizeUtils.getWidth();
        int realVirtualWidth = ScreenUtils.getScreenRealWidthFix();
        int realWidth = ScreenUtils.getScreenRealWidth();

        int lpHeight = PhotoMetryViewSizeUtils.getHeight();
        int realVirtualHeight = ScreenUtils.getScreenRealHeightFix();
        int realHeight = ScreenUtils.getScreenRealHeight();

        IxtetoLog.d("showPhotoMetry, start (" + x + ", " + y + "), (" + realWidth + ", " + realHeight + "), (" + realVirtualWidth + ", " + realVirtualHeight + ")");

        // keep the view inside the valid area
        x = Math.max(x, (screenWidth - validWidth) / 2 + PhotoMetryViewSizeUtils.getWidth() / 2);
        // Example: screenWidth 1920, validWidth 1600 and view width 200 give a side margin of 160,
        // so x is held between 260 and 1660; a tap at x 100 is moved to 260.
        x = Math.min(x, screenWidth - (screenWidth - validWidth) / 2 - PhotoMetryViewSizeUtils.getWidth() / 2);

        y = Math.max(y, (screenHeight - validHeight) / 2 + PhotoMetryViewSizeUtils.getHeight() / 2);
        y = Math.min(y, screenHeight - (screenHeight - validHeight) / 2 - PhotoMetryViewSizeUtils.getHeight() / 2);

        IxtetoLog.d("showPhotoMetry, center (" + x + ", " + y + ")");

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Margins place the view's top-left corner so that its centre lands on the clamped point,
        // less half the gap between the two ScreenUtils sizes; for example x 260, width 200, 2000
        // versus 1920 gives 260 - 100 - 40 = 120.
        lp.leftMargin = (int)(x - lpWidth / 2f - (realVirtualWidth - realWidth) / 2f);
        lp.topMargin = (int)(y - lpHeight / 2f - (realVirtualHeight - realHeight) / 2f);

        IxtetoLog.d("showPhotoMetry, lp (" + lp.leftMargin + ", " + lp.topMargin + "), size: (" + lpWidth + ", " + lpHeight + "), realFix: (" + realVirtualWidth + ", " + realVirtualHeight + "), real: (" + realWidth + ", " + realHeight + ")");
        setLayoutParams(lp);

        // Shrinks from 1.3x to 1x around the view's centre over 500 ms; when it ends, the opacity
        // pulse starts.
        ScaleAnimation animation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAlphaAnimate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clearing first stops any running scale, such as a long-press zoom, before the new one
        // begins.
        clearAnimation();
        startAnimation(animation);
    }

    private void startAlphaAnimate() {
        // With REVERSE and INFINITE, alpha goes from 1.0 to 0.5 and back every 1.2 s; old update
        // listeners are removed first so that repeated shows attach only one.
        mAlphaValueAnimator.setDuration(600);
        mAlphaValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAlphaValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAlphaValueAnimator.removeAllUpdateListeners();
        mAlphaValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ivPhotometryLock.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        mAlphaValueAnimator.start();
    }

    /**
     * Changes only the flag and the icon; the listener is not called from here.
     */
    public void setPhotoMetryLock() {
        photoMetryIsLock = true;
        ivPhotometryLock.setImageResource(R.mipmap.camera_icon_lock);
    }


    public void setPhotoMetryUnLock() {
        photoMetryIsLock = false;
        ivPhotometryLock.setImageResource(R.mipmap.camera_icon_touch);
    }

    public boolean isCenter() {
        return isCenter;
    }

    public boolean isLocked() {
        return photoMetryIsLock;
    }


    /**
     * Does nothing while locked, so a locked marker stays on screen until it is unlocked or
     * forceHide runs; otherwise it also restores full opacity and stops the pulse.
     */
    public void hide() {
        IxtetoLog.debug_i(TAG, "hide()");
        if (!photoMetryIsLock) {
            setVisibility(View.GONE);
            clearAnimation();
            if (ivPhotometryLock != null) {
                ivPhotometryLock.setAlpha(1.0f);
            }
            if (mAlphaValueAnimator != null) {
                mAlphaValueAnimator.cancel();
            }
        }
    }

    /**
     * Same teardown as hide, but it ignores the lock and clears it.
     */
    public void forceHide() {
        IxtetoLog.debug_i(TAG, "forceHide()");
        setVisibility(View.GONE);
        photoMetryIsLock = false;
        clearAnimation();
        ivPhotometryLock.setAlpha(1.0f);
        mAlphaValueAnimator.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IxtetoLog.debug_i(TAG, "onTouchEvent:" + event.getAction());
        int pointerDownCount = event.getPointerCount();
        // With two or more pointers neither branch runs, but the event is still consumed.
        if (pointerDownCount == 1 && !photoMetryIsLock) {
            mGestureDetector.onTouchEvent(event);
            IxtetoLog.debug_i(TAG, "onTouchEvent:pointerDownCount == 1 && !photoMetryIsLock");
        }
        if (pointerDownCount == 1 && photoMetryIsLock) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                IxtetoLog.debug_i(TAG, "onTouchEvent:event.getAction() == MotionEvent.ACTION_DOWN");
                lastClickTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: a down at 1000 ms and an up at 1500 ms give 500 < 800 and unlock; an up
                // at 1900 ms does not.
                if (listener != null && System.currentTimeMillis() - lastClickTime < 800) {
                    IxtetoLog.debug_i(TAG, "onTouchEvent:listener.unLockFocus()");
                    listener.unLockFocus();
                }
            }
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }
}
