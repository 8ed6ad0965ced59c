/*
 * Animates a bar's layout width between zero and a cached full width to open and close it.
 * startOpen and startClose flip mOpen at once and run animateTo. animateTo cancels any running
 * animation, shows the bar when opening, and reports the start, each width step and the end to the
 * listener. The bar is hidden again only when a close animation finishes without being cancelled,
 * and a tap on the open bar closes it.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The map search bar, hidden until opened: it slides open from zero width to its full width and
 * closes back when tapped while open. The listener follows the animation: its start, each width step (px) and end.
 */
public class SearchBarView extends FrameLayout {

    public interface OnSearchViewListener {
        void onAnimatorStart(boolean open);

        void onAnimatorUpdate(int px);

        void onAnimatorEnd(boolean open);
    }

    private static final long DURATION = 250;

    /**
     * Holds the target state, set when an animation starts, so isOpen answers true for the whole
     * opening animation.
     */
    private boolean mOpen;
    private int mOpenWidth;
    private ValueAnimator mAnimator;
    private OnSearchViewListener mListener;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taps on a closed bar are ignored.
        setOnClickListener(v -> {
            if (mOpen) {
                startClose();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the bar starts closed
        setVisibility(INVISIBLE);
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        mListener = listener;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public boolean isClose() {
        return !mOpen;
    }

    public void startOpen() {
        if (!mOpen) {
            animateTo(true);
        }
    }

    public void startClose() {
        if (mOpen) {
            animateTo(false);
        }
    }

    private int openWidth() {
        // The full width is worked out once and cached: a fixed positive layout width wins,
        // otherwise the parent's width minus its side padding is used. A result of zero or less is
        // not kept, so the next call tries again, and 0 is returned in the meantime.
        if (mOpenWidth <= 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.width > 0) {
                mOpenWidth = lp.width;
            } else if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                mOpenWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            }
        }
        return Math.max(0, mOpenWidth);
    }

    private void animateTo(final boolean open) {
        if (mAnimator != null) {
            // Cancelling the old animator runs its cancel and then its end callback; its cancelled
            // flag keeps it from hiding the bar or reporting an end.
            mAnimator.cancel();
        }
        int full = openWidth();
        // Set before the animation runs, so a second startOpen or startClose during it is ignored
        // unless it reverses direction.
        mOpen = open;
        if (open) {
            setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onAnimatorStart(open);
        }
        // With a full width of 600 px, opening steps the width from 0 to 600 over 250 ms, and
        // closing steps it from 600 back to 0.
        mAnimator = open ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(a -> {
            int px = (int) a.getAnimatedValue();
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.width = px;
                setLayoutParams(lp);
            }
            if (mListener != null) {
                mListener.onAnimatorUpdate(px);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a close that runs to its end hides the bar.
                if (!cancelled && !open) {
                    setVisibility(INVISIBLE);
                }
                if (!cancelled && mListener != null) {
                    mListener.onAnimatorEnd(open);
                }
            }
        });
        mAnimator.start();
    }
}
