/*
 * Adds spacing around list items from the fourth adapter position onward and reports that no
 * header is pinned. getItemOffsets gives the first three positions no offset and the rest a side
 * inset and a bottom gap, set through the two setters.
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    /**
     * Never assigned in this class, so getPinnedHeaderRect returns null.
     */
    private Rect mPinnedHeaderRect = null;
    private int mLeftItemOffset;
    private int mBottomItemOffset;

    public PinnedHeaderItemDecoration() {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        // Positions 0 to 2 get no spacing. Position 3 onward gets mLeftItemOffset on both left and
        // right, and mBottomItemOffset below.
        if (position < 3) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(mLeftItemOffset, 0, mLeftItemOffset, mBottomItemOffset);
        }

    }


    @Override
    public int getPinnedHeaderPosition() {
        // -1 reports that no header position is pinned.
        return -1;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return mPinnedHeaderRect;
    }

    /**
     * Used for both the left and right inset; the value applies the next time item offsets are
     * computed.
     */
    public void setLeftItemOffset(int mLeftItemOffset) {
        this.mLeftItemOffset = mLeftItemOffset;
    }

    public void setBottomItemOffset(int mBottomItemOffset) {
        this.mBottomItemOffset = mBottomItemOffset;
    }
}
