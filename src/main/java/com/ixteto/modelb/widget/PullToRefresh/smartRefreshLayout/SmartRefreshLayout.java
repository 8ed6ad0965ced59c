/*
 * Pulls move the content view only through translationY, revealing the header spinner placed at
 * the top or the footer placed at the bottom beneath it. mState drives everything: touch
 * interception starts only in None, a drag moves through the pull and release states, and a
 * successful release or an auto call enters Refreshing or Loading. The matching finish call, or an
 * unsuccessful release, returns to None through reset. Each real state change is forwarded to the
 * footer, which comes from a static creator shared by all instances.
 */
package com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.ixteto.modelb.widget.PullToRefresh.emptylayout.DisplayUtil;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.DefaultRefreshFooterCreator;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshFooter;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant.RefreshState;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnLoadMoreListener;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.listener.OnRefreshListener;

/**
 * Wraps one scrolling content view. Pulling the content down past its top (and releasing beyond
 * the header's height) refreshes; pulling it up past its end loads more. Both also start from
 * code (autoRefresh, autoLoadMore) and end with finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * This is read only in the constructor, so it must be set before any layout is created, or
     * that layout has no footer.
     */
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final ProgressBar mHeader;
    /**
     * This may stay null (no creator, or the creator returned null); every use checks for that.
     */
    private RefreshFooter mFooter;
    /**
     * Cached on first lookup by content(), so the content child is resolved only once.
     */
    private View mContent;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DisplayUtil.dp2px(context, 60);
        mFooterHeight = DisplayUtil.dp2px(context, 50);
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        int size = DisplayUtil.dp2px(context, 28);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (mHeaderHeight - size) / 2;
        // Added in the constructor, before any XML children, so the header and the footer come
        // ahead of the content in child order. The top margin centres the spinner within the
        // header height that the pull reveals.
        addView(mHeader, lp);
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(context, this);
            if (mFooter != null) {
                mFooter.getView().setVisibility(GONE);
                addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
            }
        }
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The first child that is neither header nor footer becomes the content; any later
                // children are never moved.
                if (child != mHeader && (mFooter == null || child != mFooter.getView())) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        // Listeners are told only of real changes, so repeated MOVE events in the same pull state
        // do not flood the footer.
        if (mFooter != null && old != state) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would; false while refresh is off or another pull is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        // Setting the state right away, before the posted startRefresh runs, makes a second
        // autoRefresh or a touch in between see a non-None state and be refused.
        setState(RefreshState.Refreshing);
        // as the library's refresh animation does, the refresh runs once the view's queue does, not inside the caller
        post(this::startRefresh);
        return true;
    }

    /** Starts loading more as a pull would; false while off, after the last page or during another pull. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        mHeader.setVisibility(VISIBLE);
        offsetContent(mHeaderHeight);
        // setNoMoreData is called only when the flag is set, so the footer is not told of a change
        // that did not happen.
        if (mNoMoreData) {
            // a fresh first page may have more after it
            setNoMoreData(false);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.getView().setVisibility(VISIBLE);
        }
        offsetContent(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // A refresh that was never started, or a load in progress, is left alone.
        if (mState == RefreshState.Refreshing || mState.isDragging()) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    /** Ends loading more after delayed ms; noMoreData marks the last page. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            // The state is checked when the runnable runs, not when it is posted, so a delayed
            // finish acts on whatever state holds at that moment. The no-more-data flag is applied
            // even when no reset happens.
            if (mState == RefreshState.Loading || mState.isDragging()) {
                reset();
            }
            setNoMoreData(noMoreData);
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    private void reset() {
        mHeader.setVisibility(GONE);
        if (mFooter != null) {
            mFooter.getView().setVisibility(GONE);
        }
        // The translation goes back to 0 before the state returns to None, so the footer sees None
        // only once the content is back in place.
        offsetContent(0);
        setState(RefreshState.None);
    }

    private void offsetContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // While refreshing, loading or mid-drag, no new pull can begin, and events pass through
        // normally.
        if (content == null || mState != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A pull begins only past the touch slop, and only when the content cannot scroll
                // further in that direction (-1 means it is at its top, 1 at its bottom), so
                // normal scrolling inside the content wins until it hits an edge.
                if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                    mDragging = true;
                    mDragDown = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !content.canScrollVertically(1)) {
                    mDragging = true;
                    mDragDown = false;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the content, so later events come
        // to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        // The content moves half the finger distance. At density 2 the header is 120 px, so the
        // finger must travel 240 px down before the state becomes ReleaseToRefresh.
        float offset = (ev.getY() - mDownY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragDown) {
                    // If the finger moves back past where it went down, the content is clamped at
                    // 0 instead of being pushed the other way.
                    offset = Math.max(offset, 0);
                    offsetContent(offset);
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(offset, 0);
                    offsetContent(offset);
                    setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                RefreshState state = mState;
                // The state is dropped to None first, so the footer sees the release state, then
                // None, then Refreshing or Loading.
                setState(RefreshState.None);
                // Only a real ACTION_UP in a release state starts work. CANCEL, or a release short
                // of the threshold, goes to reset and snaps the content back.
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed so they do not reach the
                // content mid-drag.
                return true;
        }
    }
}
