/*
 * Adds equal spacing on all four sides of every RecyclerView item. The size comes from a dimension
 * resource converted to whole pixels.
 */
package com.ixteto.modelb.view.modelchoice.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    private ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(Context context, int id) {
        // getDimensionPixelOffset truncates the dimension to an integer pixel count.
        this(context.getResources().getDimensionPixelOffset(id));
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set. Because both neighbours add their own offset, an
        // offset of 8 px leaves 16 px between two adjacent items.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
