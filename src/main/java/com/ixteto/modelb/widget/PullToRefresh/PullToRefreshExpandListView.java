/*
 * Combines a SmartRefreshLayout, an ExpandableListView and a FrameEmptyLayout, all inflated from
 * one layout, into a single FrameLayout. The refresh layout's pull-down and load-more callbacks
 * come back into this class, which passes them on to simple no-argument listeners set by the
 * caller. Other methods switch the empty layout between content, empty and error states. Every
 * constructor runs init, which binds the three fields before any other method can use them. The
 * later null checks turn calls into no-ops if unbind has cleared the fields.
 */
package com.ixteto.modelb.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.FrameEmptyLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnLoadMoreListener;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnRefreshListener;

/**
 * The container registers itself as both refresh and load-more listener, so every gesture on the
 * refresh layout comes back through onRefresh and onLoadMore below.
 */
public class PullToRefreshExpandListView extends FrameLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These fields are package-private so the binding class in this package can assign them. They
     * stay null until ButterKnife.bind runs in init.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout mEmptyLayout;
    @BindView(R.id.expandableListView)
    ExpandableListView mExpandListView;
    /**
     * Null until a setter is called; while null, the matching callback below does nothing.
     */
    private OnPullRefreshListener refreshListener;
    private OnPullLoadMoreListener loadMoreListener;

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    /**
     * Replaces any earlier listener; passing null turns off refresh forwarding.
     */
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnPullLoadMoreListener {
        void onLoadMore();
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        loadMoreListener = listener;
    }


    /**
     * Every constructor ends with init, so views and listeners are ready however the view is
     * created, from code or from XML.
     */
    public PullToRefreshExpandListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this one may only be
     * used there.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PullToRefreshExpandListView(Context context, AttributeSet attrs, int def, int defStyleRes) {
        super(context, attrs, def, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout's views as children of this container. The
        // returned view is this container, and bind searches it.
        View view = inflate(context, R.layout.layout_refresh_expand_listview, this);
        // Binding must come before the next two lines, because mRefreshLayout is null until then.
        ButterKnife.bind(this, view);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Returns the bound ExpandableListView, for example so the caller can set its adapter.
     */
    public ExpandableListView getRecyclerView() {
        return mExpandListView;
    }

    public FrameEmptyLayout getEmptyLayout() {
        return mEmptyLayout;
    }


    /**
     * Uses a fixed icon and the no-data string, with no text or icon options.
     */
    public void showEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty(R.mipmap.ic_net_error,getResources().getString(R.string.srl_no_data));
        }
    }

    public void showContent() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showContent();
        }
    }


    public void showError() {
        if (mEmptyLayout != null) {
            // The third argument is the text for the retry control.
            mEmptyLayout.showError(R.mipmap.ic_net_error,getResources().getString(R.string.srl_error), getResources().getString(R.string.srl_try_again));
            // On retry, the content is shown again first so the list is visible, and then
            // setRefreshing starts a refresh, which should reach refreshListener through
            // onRefresh.
            mEmptyLayout.setRetryListener(new FrameEmptyLayout.OnRetryClickListener() {
                @Override
                public void onClick() {
                    showContent();
                    setRefreshing();
                }
            });
        }
    }


    public void setEnableLoadMore(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * autoRefresh starts a refresh from code, as if the user had pulled down.
     */
    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore(boolean noMoreData) {
        if (mRefreshLayout != null) {
            // No delay, reported as successful; noMoreData true marks the end of the data, so
            // further load-more is not offered.
            mRefreshLayout.finishLoadMore(0, true, noMoreData);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


}
