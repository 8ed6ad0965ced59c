package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api;

import android.view.View;

import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant.RefreshState;

/** The view shown under the content while loading more. */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** @return true if the footer shows the no-more-data state */
    boolean setNoMoreData(boolean noMoreData);
}
