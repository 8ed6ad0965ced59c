/*
 * Callback set with setOnRefreshListener; it receives the non-null layout, so it can call
 * finishRefresh.
 */
package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener;

import androidx.annotation.NonNull;

import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
