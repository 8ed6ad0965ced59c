/*
 * Draws a copy of the current section header over the top of a RecyclerView and sets per-item
 * spacing. On each draw pass, onDrawOver finds the nearest title row at or above the first visible
 * child, then creates and binds a fresh holder for it through the adapter. It measures that view
 * if needed and paints it at the top, shifted upward while the next title row reaches it. The
 * drawn area and header position are kept for callers through IPinnedHeaderDecorationEvo.
 */
package com.ixteto.modelb.view.newMissionEvo.home.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class PinnedHeaderItemDecorationEvo extends RecyclerView.ItemDecoration implements IPinnedHeaderDecorationEvo{

    private int mLeftItemOffset;
    private int mBottomItemOffset;

    private Rect mPinnedHeaderRect = null;
    private int mPinnedHeaderPosition = RecyclerView.NO_POSITION;


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // With another adapter type or no children, nothing is drawn and the previous rect and
        // position are left unchanged.
        if ((parent.getAdapter() instanceof MissionListAdapterEvo) && parent.getChildCount() > 0) {
            MissionListAdapterEvo adapter = (MissionListAdapterEvo) parent.getAdapter();
            int topViewPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
            int pH_position = getPinnedHeaderViewPosition(topViewPosition, adapter);
            mPinnedHeaderPosition = pH_position;

            if (pH_position != RecyclerView.NO_POSITION) {
                int viewType = adapter.getItemViewType(pH_position);
                // A new holder is created and bound on every draw pass, so the pinned copy is
                // separate from the scrolling row at that position.
                BaseViewHolder pinHeaderViewHolder = adapter.onCreateViewHolder(parent, viewType);
                adapter.onBindViewHolder(pinHeaderViewHolder, pH_position);
                View pH_view = pinHeaderViewHolder.itemView;
                ensurePinnedHeaderViewLayout(pH_view, parent);

                // Push the pinned header up when the next header scrolls into it
                int nearestTop = 0;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                    if (adapter.isPinnedPosition(adapterPos)) {
                        int top = parent.getChildAt(i).getTop();
                        int bottomMargin = pH_view.getHeight();
                        // Example: a header height of 100 and an incoming title row at top 40 give
                        // nearestTop -60, so the pinned header draws from -60 to 40 and ends where
                        // the new title begins. If several rows qualify, the last child checked
                        // wins.
                        if (top < bottomMargin && top > 0) {
                            nearestTop = top - bottomMargin;
                        }
                    }
                }

                final int saveCount = c.save();
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) pH_view.getLayoutParams();
                Objects.requireNonNull(param, "PinnedHeaderItemDecorationEvo");
                c.translate(param.leftMargin, nearestTop);
                c.clipRect(0, 0, parent.getWidth(), pH_view.getMeasuredHeight());
                pH_view.draw(c);
                c.restoreToCount(saveCount);

                if (null == mPinnedHeaderRect) {
                    mPinnedHeaderRect = new Rect();
                }
                // The rect's bottom shrinks with the push, to 40 in the example above; the same
                // Rect object is reused and overwritten on later draws.
                mPinnedHeaderRect.set(0, 0, parent.getWidth(), pH_view.getMeasuredHeight() + nearestTop);
            }else {
                mPinnedHeaderRect = null;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        // Positions 0 and 4 get no offsets; every other row gets mLeftItemOffset on both sides and
        // mBottomItemOffset below.
        if (position == 0 || position == 4) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(mLeftItemOffset, 0, mLeftItemOffset, mBottomItemOffset);
        }
    }


    private int getPinnedHeaderViewPosition(int topViewPosition, MissionListAdapterEvo adapter) {
        // Scans backwards from the first visible position; a NO_POSITION start skips the loop and
        // returns NO_POSITION.
        for (int i = topViewPosition; i >=0; i--) {
            if (adapter.isPinnedPosition(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private void ensurePinnedHeaderViewLayout(View view, RecyclerView parent) {
        // Skips work if no layout is pending. Width is forced to the parent's measured width minus
        // horizontal margins, a positive fixed height is kept exactly, and otherwise the view
        // measures its own height unconstrained.
        if (view.isLayoutRequested()) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
            Objects.requireNonNull(param, "PinnedHeaderItemDecorationEvo");
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.getMeasuredWidth() - param.leftMargin - param.rightMargin, View.MeasureSpec.EXACTLY);

            int heightSpec;
            if (param.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(param.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }


    @Override
    public Rect getPinnedHeaderRect() {
        return this.mPinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return this.mPinnedHeaderPosition;
    }


    public void setLeftItemOffset(int leftItemOffset) {
        this.mLeftItemOffset = leftItemOffset;
    }

    public void setBottomItemOffset(int bottomItemOffset) {
        this.mBottomItemOffset = bottomItemOffset;
    }
}
