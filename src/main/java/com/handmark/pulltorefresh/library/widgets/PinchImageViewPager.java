package com.handmark.pulltorefresh.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of PinchImageViews: while the current page's picture is zoomed, swipes pan the
 * picture instead of turning the page.
 */
public class PinchImageViewPager extends ViewPager {
    private PinchImageView mMainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture on the current page. */
    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mMainPinchImageView = pinchImageView;
    }

    public PinchImageView getMainPinchImageView() {
        return mMainPinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMainPinchImageView != null && mMainPinchImageView.getCurrentScale() > 1f) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException pointerOutOfRange) {
            // ViewPager can lose track of a pointer during a pinch
            return false;
        }
    }
}
