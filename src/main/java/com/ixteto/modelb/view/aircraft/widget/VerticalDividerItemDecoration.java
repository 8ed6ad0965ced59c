/*
 * Draws vertical lines to the right of the items of a horizontal list. Each item gets right-side
 * room equal to its divider size, and the line fills that room, spanning the child's height plus
 * its vertical margins. The Builder adds no options of its own, so there are no margin insets.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers to the right of the items of a horizontal list or a grid's columns.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line starts past the child's right margin and follows translationX. For example,
        // right 200, margin 0 and translationX 3.6 round to a left of 204, and a 2 px size ends
        // the line at 206.
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        return new Rect(left, child.getTop() - params.topMargin,
                left + mSizeProvider.dividerSize(position, parent), child.getBottom() + params.bottomMargin);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Only right-side room, the same width getDividerBound gives the line.
        outRect.set(0, 0, mSizeProvider.dividerSize(position, parent), 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
