package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant;

/** Where a SmartRefreshLayout is in a pull: idle, dragging, released or working. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading;

    public boolean isOpening() {
        return this == Refreshing || this == Loading;
    }

    public boolean isDragging() {
        return this == PullDownToRefresh || this == PullUpToLoad || this == ReleaseToRefresh || this == ReleaseToLoad;
    }
}
