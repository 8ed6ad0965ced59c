package com.ixteto.modelb.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.util.log.IxtetoLog;

/**
 * LinearLayoutManager for lists whose adapter data can change while a layout is running (the
 * camera mode lists, refreshed from camera events): the inconsistency RecyclerView then reports
 * is logged and the layout is dropped instead of crashing; the next layout pass catches up.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            IxtetoLog.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
