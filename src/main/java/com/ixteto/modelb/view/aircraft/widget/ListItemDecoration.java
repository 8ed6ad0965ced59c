/*
 * Draws a divider drawable after each visible child of a RecyclerView, below a vertical list's
 * items or beside a horizontal list's. Its thickness comes from the drawable's intrinsic height,
 * and the vertical divider can be inset from the left and right.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_ORIENTATION = RecyclerView.VERTICAL;

    private final Drawable mDrawable;
    private final int mOrientation;
    private int mLeftSpace;
    private int mRightSpace;

    /**
     * Any orientation other than HORIZONTAL or VERTICAL falls back to VERTICAL.
     */
    public ListItemDecoration(Context context, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
            case RecyclerView.VERTICAL:
                mOrientation = orientation;
                break;
            default:
                mOrientation = DEFAULT_ORIENTATION;
        }

        mDrawable = context.getResources().getDrawable(R.drawable.shape_aircraft_setting_divider);
    }

    /**
     * Runs before the children are drawn, so the divider is painted beneath the item content.
     */
    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == RecyclerView.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Draws a full-height strip just right of each child's right margin.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getRight() + params.rightMargin;
            int right = left + mDrawable.getIntrinsicHeight();

            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }

    /**
     * Spans the list width minus padding and both insets. With width 400, no padding and 20 px
     * insets, left is 20 and right is 380. Each divider starts just below its child's bottom
     * margin.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft() + mLeftSpace;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightSpace;

        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDrawable.getIntrinsicHeight();

            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }

    /**
     * Calls the base method, which reserves no space, so the dividers do not push items apart.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * Only drawVertical applies the insets, and they are in pixels.
     */
    public void setLeftSpace(int leftSpace) {
        this.mLeftSpace = leftSpace;
    }

    public void setRightSpace(int rightSpace) {
        this.mRightSpace = rightSpace;
    }
}
