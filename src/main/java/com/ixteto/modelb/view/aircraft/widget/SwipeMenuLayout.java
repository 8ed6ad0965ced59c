/*
 * Lays child 0 out as the row content and the remaining visible children in a line beyond its
 * right edge, then scrolls its own content horizontally between 0 and the menu width to bring them
 * into view. A horizontal move past the touch slop is intercepted, the drag tracks the finger with
 * scrollTo, and on release a Scroller animation runs that computeScroll advances frame by frame.
 * The static sOpened points at the row that was last snapped open. A new touch on another row
 * closes that row, and closing or detaching clears the reference. Everything here runs on the UI
 * thread.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to its right. Swiping left reveals the buttons; on release the row snaps open when dragged past
 * half the menu's width, else closed. Only one row is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by every instance and set only by smoothOpen; each close path clears it when it
     * points at itself.
     */
    private static SwipeMenuLayout sOpened;

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * The sum of the measured widths of the visible children after child 0, recomputed on every
     * measure; it is the largest scrollX allowed.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private boolean mSwipeEnable = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    /**
     * Any scroll counts as open, including a partial drag or a close animation still running.
     */
    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content is measured with the parent's specs, and only its size sets this
            // layout's size, so the menu lies outside the bounds until scrolled into view.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menu children take the content's height exactly and their own natural width. For
                // example, content 300x60 with buttons 80 and 100 wide gives mMenuWidth 180 and a
                // layout of 300x60 plus padding.
                int hSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hSpec);
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed side by side from the left padding, so the first menu child
            // starts at the content's right edge.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // Another open row is closed as soon as a touch lands here, before it is known
                // whether this touch becomes a swipe.
                if (sOpened != null && sOpened != this) {
                    sOpened.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point, and vertical movement is not
                // checked. Once horizontal travel passes the slop, the gesture is claimed and the
                // parent list is stopped from intercepting it.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children; until then, taps still
        // reach the content and the buttons.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN, which arrives here when no child handled it, keeps the
                // later events of the gesture coming to this view.
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroller.forceFinished(true);
                // Scrolls by the finger's movement since the last event, reversed so that moving
                // left increases scrollX, and clamps the result to 0..mMenuWidth. For example,
                // scrollX 50 with the finger going from 200 to 170 gives 80.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The snap point is half the menu width, in integer division: with mMenuWidth 180,
                // a release at 91 opens and a release at 90 closes.
                if (getScrollX() > mMenuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothOpen() {
        sOpened = this;
        // Animates over 200 ms from the current offset to mMenuWidth; invalidate leads to
        // computeScroll, which applies each step.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0, 200);
        invalidate();
    }

    public void smoothClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        // A delta of -scrollX brings the row back to 0 from wherever it is.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    /** Closes at once, without animation. */
    public void quickClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; invalidate schedules another
        // frame, which calls computeScroll again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the static reference so that a removed row is no longer the open one.
        if (sOpened == this) {
            sOpened = null;
        }
        super.onDetachedFromWindow();
    }
}
