/*
 * A small state machine driven by touch. onTouch reads the finger position on one axis and enters
 * a drag state when the adapter reports the view at that end. It then moves the view through
 * translate. On release, bounceBack animates the offset back to zero and returns to idle. Touch
 * handling and the animation share mOffset: translate keeps it equal to the view's translation and
 * reports every change, while setState notifies only real changes. The constructor takes over the
 * view's touch listener and its over-scroll mode, and detach hands both back.
 */
package com.ixteto.modelb.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixteto.modelb.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * The bounce effect along one axis. A drag that starts at an end and pulls further moves the view
 * by a third of the finger's travel; on release the view slides back to its place.
 */
public class OverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {

    /**
     * Example: a finger travel of 30 px moves the view 10 px.
     */
    private static final float DRAG_RATIO = 3f;
    /**
     * The bounce-back time grows with the offset relative to the view's size, kept between 200 and
     * 800 ms.
     */
    private static final long BOUNCE_BACK_MAX_DURATION = 800;
    private static final long BOUNCE_BACK_MIN_DURATION = 200;

    private final IOverScrollDecoratorAdapter mAdapter;
    private final boolean mVertical;
    private int mState = STATE_IDLE;
    /**
     * Only meaningful while mHasLast is true. It is cleared on up or cancel, and set on down (the
     * default branch) or on the first move.
     */
    private float mLastPos;
    private boolean mHasLast;
    /**
     * Current translation: positive on the start side, negative on the end side, 0 at rest.
     */
    private float mOffset;
    /**
     * Kept so that a new drag or detach can cancel a running bounce.
     */
    private ValueAnimator mBounceBack;
    /**
     * Empty stubs stand in for absent listeners, so callbacks never need a null check.
     */
    private IOverScrollStateListener mStateListener = new ListenerStubs.OverScrollStateListenerStub();
    private IOverScrollUpdateListener mUpdateListener = new ListenerStubs.OverScrollUpdateListenerStub();

    public OverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter, boolean vertical) {
        mAdapter = adapter;
        mVertical = vertical;
        View view = adapter.getView();
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(this);
        // Turns off the platform's own over-scroll glow so that only this effect shows.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float pos = mVertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A move with no earlier baseline only records the position, because there is no
                // delta to apply yet.
                if (!mHasLast) {
                    mLastPos = pos;
                    mHasLast = true;
                    return false;
                }
                float delta = pos - mLastPos;
                mLastPos = pos;
                // A new pull can begin while a bounce is running. The animation is cancelled and
                // dragging continues from the current mOffset.
                if (mState == STATE_IDLE || mState == STATE_BOUNCE_BACK) {
                    int side;
                    // Positive delta means the finger moves down or right, pulling past the start
                    // edge.
                    if (delta > 0 && mAdapter.isInAbsoluteStart()) {
                        side = STATE_DRAG_START_SIDE;
                    } else if (delta < 0 && mAdapter.isInAbsoluteEnd()) {
                        side = STATE_DRAG_END_SIDE;
                    } else {
                        // Not at the matching end, so the view scrolls normally.
                        return false;
                    }
                    if (mBounceBack != null) {
                        mBounceBack.cancel();
                    }
                    setState(side);
                }
                // Example: with mOffset 12 and delta 9, the new offset is 12 + 3 = 15.
                float offset = mOffset + delta / DRAG_RATIO;
                // Pulling back past the view's place ends the effect; the view scrolls again.
                if ((mState == STATE_DRAG_START_SIDE && offset <= 0) || (mState == STATE_DRAG_END_SIDE && offset >= 0)) {
                    translate(0);
                    setState(STATE_IDLE);
                    return false;
                }
                translate(offset);
                // Consuming the move keeps the view from scrolling while it is translated.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the baseline so the next gesture starts fresh.
                mHasLast = false;
                if (mState == STATE_DRAG_START_SIDE || mState == STATE_DRAG_END_SIDE) {
                    bounceBack();
                    return true;
                }
                return false;
            default:
                // Covers down and every other action; the position becomes the baseline for the
                // next move.
                mHasLast = true;
                mLastPos = pos;
                return false;
        }
    }

    private void bounceBack() {
        setState(STATE_BOUNCE_BACK);
        View view = mAdapter.getView();
        float size = mVertical ? view.getHeight() : view.getWidth();
        // Example: height 1000 and offset 150 give 800 × 0.15 = 120 ms, which is raised to the 200
        // ms minimum. An offset of 500 gives 400 ms. A size of 0 (not laid out) gives the minimum.
        long duration = size > 0 ? (long) (BOUNCE_BACK_MAX_DURATION * Math.min(1f, Math.abs(mOffset) / size)) : 0;
        mBounceBack = ValueAnimator.ofFloat(mOffset, 0f);
        mBounceBack.setDuration(Math.max(BOUNCE_BACK_MIN_DURATION, duration));
        mBounceBack.setInterpolator(new DecelerateInterpolator());
        mBounceBack.addUpdateListener(a -> translate((float) a.getAnimatedValue()));
        mBounceBack.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after a cancel as well. Without this flag, a
            // cancelled bounce would snap the view to 0 and set idle, undoing the drag that
            // cancelled it.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    translate(0);
                    setState(STATE_IDLE);
                }
            }
        });
        mBounceBack.start();
    }

    private void translate(float offset) {
        mOffset = offset;
        View view = mAdapter.getView();
        if (mVertical) {
            view.setTranslationY(offset);
        } else {
            view.setTranslationX(offset);
        }
        // The listener gets the state current at the moment of the move.
        mUpdateListener.onOverScrollUpdate(this, mState, offset);
    }

    private void setState(int state) {
        int old = mState;
        mState = state;
        // Setting the same state again sends no callback.
        if (old != state) {
            mStateListener.onOverScrollStateChange(this, old, state);
        }
    }

    @Override
    public View getView() {
        return mAdapter.getView();
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        // Passing null puts the empty stub back.
        mStateListener = listener != null ? listener : new ListenerStubs.OverScrollStateListenerStub();
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        mUpdateListener = listener != null ? listener : new ListenerStubs.OverScrollUpdateListenerStub();
    }

    @Override
    public int getCurrentState() {
        return mState;
    }

    @Override
    public void detach() {
        if (mBounceBack != null) {
            mBounceBack.cancel();
        }
        View view = mAdapter.getView();
        view.setOnTouchListener(null);
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Reports offset 0 with the old state. mState is then set directly, so no state-change
        // callback fires.
        translate(0);
        mState = STATE_IDLE;
    }
}
