/*
 * Combines a SmartRefreshLayout, a RecyclerView and a FrameEmptyLayout, all inflated from one
 * layout, into a single FrameLayout. The refresh layout's pull-down and load-more callbacks come
 * back into this class and are passed on to simple no-argument listeners. Other methods switch the
 * empty layout between content, empty, loading and error states, or drive and finish refresh and
 * load-more from code. Every constructor runs init, which binds the views and then sets a default
 * vertical linear layout. Null checks turn calls into no-ops once unbind has cleared the fields.
 */
package com.ixteto.modelb.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.FrameEmptyLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnLoadMoreListener;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnRefreshListener;

/**
 * The container registers itself as both listener types, so gestures reach the caller's listeners
 * only through onRefresh and onLoadMore below.
 */
public class PullToRefreshRecyclerView extends FrameLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These fields are package-private so the binding class can assign them. They are null until
     * init binds them.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView       mRecyclerView;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout mEmptyLayout;
    /**
     * Null until set; while null, the matching callback below does nothing.
     */
    private OnPullRefreshListener refreshListener;
    private OnPullLoadMoreListener loadMoreListener;

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnPullLoadMoreListener {
        void onLoadMore();
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        loadMoreListener = listener;
    }


    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int def, int defStyleRes) {
        super(context, attrs, def, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The layout's views become children of this container, and bind looks them up there.
        View view = inflate(context, R.layout.layout_refresh_recyclerview, this);
        ButterKnife.bind(this, view);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Must run after bind, because setDefault uses mRecyclerView without a null check.
        setDefault();

    }


    /**
     * LinearLayoutManager with only a context lays items out vertically. Callers can swap it with
     * setLayoutManager.
     */
    private void setDefault() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
        }
    }

    // Applies the color to the list instead of this container
    @Override
    public void setBackgroundColor(int color) {
        // The container's own background is not changed by this override.
        if (mRecyclerView != null) {
            mRecyclerView.setBackgroundColor(color);
        }
    }

    /**
     * Default empty state with a fixed icon and the no-data string; the overload below takes both
     * as arguments.
     */
    public void showEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty(R.mipmap.icon_album_toast_no_more,getResources().getString(R.string.srl_no_data));
        }
    }

    public void showEmpty(int iconRes,String text) {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty(iconRes,text);
        }
    }

    /**
     * Loading reuses the empty-state display of FrameEmptyLayout, with a loading icon and text
     * instead of the no-data ones.
     */
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty(R.mipmap.icon_activate_loading,getResources().getString(R.string.srl_loading));
        }
    }

    public void showLoading(int iconRes,String text) {
        if (mEmptyLayout != null) {
            mEmptyLayout.showEmpty(iconRes,text);
        }
    }


    public void showContent() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showContent();
        }
    }


    public void showError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.showError(R.mipmap.ic_net_error,getResources().getString(R.string.srl_error), getResources().getString(R.string.srl_try_again));
            // Retry only starts a refresh. The error view stays until the caller switches state,
            // for example with showContent.
            mEmptyLayout.setRetryListener(()->{
                    setRefreshing();
            });
        }
    }


    public void showError(int iconRes,String text) {
        if (mEmptyLayout != null) {
            // Only the icon and message are custom; the retry text is always the shared try-again
            // string.
            mEmptyLayout.showError(iconRes,text, getResources().getString(R.string.srl_try_again));
            mEmptyLayout.setRetryListener(()->{
                setRefreshing();
            });
        }
    }


    public void setEnableLoadMore(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    public void setEnableRefresh(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enabled);
        }
    }

    public void setRefreshing(){
        if(mRefreshLayout !=null){
            // autoRefresh starts a refresh from code, as if the user had pulled down.
            mRefreshLayout.autoRefresh();
        }
    }

    public void loadMore(){
        if(mRefreshLayout !=null){
            // autoLoadMore starts a load-more from code, as if the user had pulled up.
            mRefreshLayout.autoLoadMore();
        }
    }

    public void finishRefresh(){
        if(mRefreshLayout !=null){
            mRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore(boolean noMoreData){
        if(mRefreshLayout !=null){
            // No delay, reported as successful; noMoreData true marks the end of the data, so
            // further load-more is not offered.
            mRefreshLayout.finishLoadMore(0,true,noMoreData);
        }
    }

    public void finishLoadMoreWithNoMoreData(){
        if(mRefreshLayout !=null){
            // Only sets the no-more-data state; unlike finishLoadMore, it does not end a load that
            // is in progress.
            mRefreshLayout.setNoMoreData(true);
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        if (loadMoreListener !=null){
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshListener !=null){
            refreshListener.onRefresh();
        }
    }
}
