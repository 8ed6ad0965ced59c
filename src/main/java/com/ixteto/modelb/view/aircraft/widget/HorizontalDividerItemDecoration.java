/*
 * Draws horizontal lines under the items of a vertical list. Each item gets bottom room equal to
 * its divider size, and the line fills that room, spanning the list width inside the padding less
 * the per-item margins. The Builder adds a margin provider to the base options; without one, both
 * margins are 0.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers under the items of a vertical list, inset by the margin provider's left and right
 * margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider != null ? builder.mMarginProvider : new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line starts just below the child's bottom margin and follows translationY, so it
        // moves with items during animations. For example, bottom 100, margin 4 and translation
        // 2.4 give a top of 106.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        // The right edge is the width less the right padding and the right margin, and the height
        // is the divider size, so the line matches the room given in setItemOffsets.
        return new Rect(parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent), top,
                parent.getWidth() - parent.getPaddingRight() - mMarginProvider.dividerRightMargin(position, parent),
                top + mSizeProvider.dividerSize(position, parent));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Only bottom room, sized the same as the line's height in getDividerBound, so the line
        // fills the gap exactly.
        outRect.set(0, 0, 0, mSizeProvider.dividerSize(position, parent));
    }

    /**
     * Insets of the divider under each item, in pixels.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
