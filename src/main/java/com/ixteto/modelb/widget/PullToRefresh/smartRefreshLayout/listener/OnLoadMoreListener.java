/*
 * Callback set with setOnLoadMoreListener; it receives the non-null layout, so it can call
 * finishLoadMore.
 */
package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener;

import androidx.annotation.NonNull;

import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
