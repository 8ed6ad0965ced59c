package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

/**
 * The thin line between the rows of a drop-down list (mission and setting spinners), not after the
 * last row; drawn over the row's bottom (or end) edge, so the rows keep the height the drop-downs
 * count for their popups. orientation is the list's (VERTICAL or HORIZONTAL).
 */
public class MissionDropViewListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mVertical;

    public MissionDropViewListItemDecoration(Context context, int orientation) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.shape_aircraft_setting_divider);
        mVertical = orientation != RecyclerView.HORIZONTAL;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(child) >= adapter.getItemCount() - 1;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = Math.max(1, mDivider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (mVertical) {
                int top = child.getBottom() - size;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() - size;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
