/*
 * A linear layout manager whose smooth scroll centers the target item in the visible area at an
 * adjustable speed, and which catches index errors during layout. smoothScrollToPosition builds a
 * CenterSmoothScroller that takes its direction from this manager and its speed from
 * MILLISECONDS_PER_INCH.
 */
package com.ixteto.modelb.view.camera.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    /**
     * The field is static, so setMillisecondsPerInch or clearToDefault on any instance changes the
     * speed for all instances. 50 is the value clearToDefault restores, and larger values scroll
     * more slowly.
     */
    private static float MILLISECONDS_PER_INCH = 50f;
    private static final String TAG = "ScrollSpeedLinearLayout";

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollSpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollSpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.MILLISECONDS_PER_INCH = millisecondsPerInch;
    }

    public void clearToDefault() {
        this.MILLISECONDS_PER_INCH = (float) 50;
    }

    private static float getMillisecondsPerInch() {
        return MILLISECONDS_PER_INCH;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses the centering scroller in place of the default one, so the target ends up centered
        // rather than just brought into view.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }




    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base layout pass is printed and not rethrown, so
        // that pass ends without crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    private class CenterSmoothScroller extends LinearSmoothScroller {


        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction toward the target comes from the enclosing LinearLayoutManager.
            return ScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }


        // 将目标项的中心对齐到可视区的中心
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that moves the item's center onto the box's center. With box
            // 0..1000 and view 100..300 it gives 500 - 200 = 300; snapPreference is not used.
            int centerVertical = boxStart + (boxEnd - boxStart) / 2;
            return centerVertical - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel. At the default of 50 on a 400 dpi screen, each pixel
            // takes 0.125 ms.
            return getMillisecondsPerInch() / displayMetrics.densityDpi;
        }


        // 水平方向吸附偏好设为起始位置
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
