/*
 * Declares the control surface of a pull-to-refresh layout: switches for refresh and load-more,
 * the two listeners, calls that start either operation from code, the finish calls that end them,
 * and a query for the current RefreshState. Setters return the layout itself so calls can be
 * chained.
 */
package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api;

import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant.RefreshState;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnLoadMoreListener;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnRefreshListener;

/** A layout that refreshes on pull-down and loads more on pull-up. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    RefreshState getState();
}
