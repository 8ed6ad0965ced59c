package com.ixteto.modelb.overscroll.adapters;

import android.view.View;

/**
 * For views that scroll on their own (RecyclerView, ScrollView, ViewPager): the view is at an end
 * when it cannot scroll further that way.
 */
public class ScrollingViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final View mView;
    private final boolean mVertical;

    public ScrollingViewOverScrollDecorAdapter(View view, boolean vertical) {
        mView = view;
        mVertical = vertical;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return mVertical ? !mView.canScrollVertically(-1) : !mView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return mVertical ? !mView.canScrollVertically(1) : !mView.canScrollHorizontally(1);
    }
}
