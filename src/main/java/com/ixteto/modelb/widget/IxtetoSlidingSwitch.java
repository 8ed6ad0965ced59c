package com.ixteto.modelb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it and reports
 * (view id, new state, false); setState reports (view id, state, true), so listeners can tell a
 * user's change from one set by code.
 */
public class IxtetoSlidingSwitch extends View {

    public interface SlidingSwitchListener {
        /**
         * @param index            the switch's view id
         * @param newStateIsCheck  the state after the change
         * @param isSetByCode      true when the change came from setState, false for a click
         */
        void onCheckChanged(int index, boolean newStateIsCheck, boolean isSetByCode);
    }

    private static final int COLOR_ON = Color.parseColor("#2D7DF6");
    private static final int COLOR_OFF = Color.parseColor("#4DFFFFFF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpen;
    /** Thumb position, 0 = off side, 1 = on side. */
    private float mFraction;
    private ValueAnimator mAnimator;
    private SlidingSwitchListener mListener;

    public IxtetoSlidingSwitch(Context context) {
        this(context, null);
    }

    public IxtetoSlidingSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IxtetoSlidingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggleByUser());
    }

    private void toggleByUser() {
        if (!isEnabled()) {
            return;
        }
        mOpen = !mOpen;
        animateThumb();
        if (mListener != null) {
            mListener.onCheckChanged(getId(), mOpen, false);
        }
    }

    /** Sets the state without a click and reports it to the listener with isSetByCode true. */
    public void setState(boolean open) {
        boolean changed = mOpen != open;
        mOpen = open;
        if (changed) {
            animateThumb();
        }
        if (mListener != null) {
            mListener.onCheckChanged(getId(), mOpen, true);
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setListener(SlidingSwitchListener listener) {
        mListener = listener;
    }

    private void animateThumb() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = mOpen ? 1f : 0f;
        if (!isAttachedToWindow()) {
            mFraction = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (40 * density), widthMeasureSpec);
        int h = resolveSize((int) (22 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mOpen ? COLOR_ON : COLOR_OFF);
        if (!isEnabled()) {
            mPaint.setAlpha(110);
        }
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h * 0.1f;
        float cx = left + radius + (w - 2 * radius) * mFraction;
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(isEnabled() ? 255 : 160);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
